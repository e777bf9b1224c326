package com.google.android.gms.internal.ads;

/** Stand-in for the ExoPlayer VorbisUtil.CommentHeader bundled in Mobile Ads. */
public final class m90 {
    public final String vendor;
    public final String[] comments;

    public m90(String vendor, String[] comments) {
        this.vendor = vendor;
        this.comments = comments;
    }
}
