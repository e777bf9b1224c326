package app.report;

/** Stand-in for Play Billing's event-to-bytes transformer handed to the datatransport transport. */
public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
}
