package com.google.android.gms.internal.ads;

import java.util.List;

/** Stand-in for the ExoPlayer Metadata bundled in Mobile Ads: a list of entries. */
public final class vq {
    public final List entries;

    public vq(List entries) {
        this.entries = entries;
    }
}
