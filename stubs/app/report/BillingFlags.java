package app.report;

/** Stand-in for Play Billing's one-time flags initialisation guard. */
public final class BillingFlags {
    public static boolean initialized;
}
