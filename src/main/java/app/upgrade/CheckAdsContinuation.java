package app.upgrade;

public final class CheckAdsContinuation extends l9.c_2 {
    public final PaywallFragment paywall;
    public Object result;
    public PaywallFragment fragment;
    public int label;

    public CheckAdsContinuation(PaywallFragment paywall, j9.e_2 continuation) {
        super(continuation);
        this.paywall = paywall;
    }

    @Override
    public final Object j(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object value = paywall.queryInAppProducts(this);
        return value;
    }
}
