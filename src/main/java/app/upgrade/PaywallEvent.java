package app.upgrade;

/** An event the SubscriptionViewModel sends to the paywall sheet. */
public abstract class PaywallEvent {
}
