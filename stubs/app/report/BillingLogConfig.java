package app.report;

/** Stand-in for Play Billing's logging sample setting. */
public final class BillingLogConfig {
    public static int value;
}
