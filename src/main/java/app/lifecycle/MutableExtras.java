/*
 * Creation extras whose entries are copied from another set once, at construction; get reads the
 * same internal map and returns null for a missing key.
 */
package app.lifecycle;

public final class MutableExtras extends androidx.lifecycle.viewmodel.CreationExtras {
    public MutableExtras(androidx.lifecycle.viewmodel.CreationExtras initialExtras) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        this.getMap$lifecycle_viewmodel_release().putAll(initialExtras.getMap$lifecycle_viewmodel_release());
    }

    @Override
    public Object get(androidx.lifecycle.viewmodel.CreationExtras.Key key) {
        return this.getMap$lifecycle_viewmodel_release().get(key);
    }
}
