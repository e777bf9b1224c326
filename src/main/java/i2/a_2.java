package i2;

import androidx.collection.ArrayMap;

/**
 * The part of androidx.versionedparcelable's VersionedParcel that b_2 builds on (the library's
 * class would want all its abstract readers and writers): the three reflection caches a child
 * parcel shares, and the field calls.
 */
public abstract class a_2 {
    public final ArrayMap a;
    public final ArrayMap b;
    public final ArrayMap c;

    public a_2(ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        this.a = readCache;
        this.b = writeCache;
        this.c = parcelizerCache;
    }

    public abstract a_2 a();

    public abstract boolean e(int fieldId);

    public abstract void h(int fieldId);
}
