/*
 * Declares one Play services Feature, "app_set_id" at version 1, and an array that lists it as the
 * only entry.
 */
package app.identifier;

import com.google.android.gms.common.Feature;

public abstract class AppSetIdConstants {
    public static final Feature[] ALL_FIELDS;
    public static final Feature APP_SET_ID;

    static {
        Feature appSetIdField = new Feature("app_set_id", 1L);
        APP_SET_ID = appSetIdField;
        ALL_FIELDS = new Feature[]{appSetIdField};
    }
}
