/*
 * Plan kinds a paywall can select. The click listener sets only ANNUAL, MONTHLY and ONE_TIME.
 */
package app.upgrade;

public enum PurchaseType {
    ANNUAL,
    MONTHLY,
    ONE_TIME,
    ANNUAL_MONTHLY,
    ONE_TIME_STRIKETHROUGH;
}
