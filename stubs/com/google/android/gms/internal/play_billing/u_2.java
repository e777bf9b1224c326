package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's string hash function (u_2.a.a(text).a() gives an int). */
public final class u_2 {
    public static final u_2 a = new u_2(0);
    public final int hash;

    public u_2(int hash) {
        this.hash = hash;
    }

    public u_2 a(String text) {
        return new u_2(text.hashCode());
    }

    public int a() {
        return hash;
    }
}
