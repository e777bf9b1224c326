package app.parcel;

import androidx.collection.ArrayMap;

/**
 * The part of androidx.versionedparcelable's VersionedParcel that VersionedParcelParcel builds on
 * (the library's class would want all its abstract readers and writers): the three reflection
 * caches a child parcel shares, and the field calls.
 */
public abstract class VersionedParcel {
    public final ArrayMap readCache;
    public final ArrayMap writeCache;
    public final ArrayMap parcelizerCache;

    public VersionedParcel(ArrayMap readCache, ArrayMap writeCache, ArrayMap parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    public abstract VersionedParcel createSubParcel();

    public abstract boolean readField(int fieldId);

    public abstract void setOutputField(int fieldId);
}
