/*
 * Skips width, height, depth and colour count, which the library's PictureFrame keeps as fields.
 */
package com.google.android.gms.internal.ads;

/** Stand-in for the ExoPlayer PictureFrame bundled in Mobile Ads, read from a FLAC picture block. */
public final class k2_2 {
    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final byte[] pictureData;

    public k2_2(int pictureType, String mimeType, String description, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.pictureData = pictureData;
    }

    public static k2_2 a(yw0 block) {
        int type = block.q();
        String mime = block.a(block.q(), h01.c);
        String description = block.a(block.q(), h01.c);
        block.j(16);
        byte[] data = new byte[block.q()];
        System.arraycopy(block.a, block.b, data, 0, data.length);
        block.j(data.length);
        return new k2_2(type, mime, description, data);
    }
}
