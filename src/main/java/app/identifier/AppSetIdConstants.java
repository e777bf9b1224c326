package app.identifier;

import features.ApiFeature;

public abstract class AppSetIdConstants {
    public static final ApiFeature[] ALL_FIELDS;
    public static final ApiFeature APP_SET_ID;

    static {
        ApiFeature appSetIdField = new ApiFeature("app_set_id");
        APP_SET_ID = appSetIdField;
        // ALL_FIELDS holds the same instance as APP_SET_ID, not a copy.
        ALL_FIELDS = new ApiFeature[]{appSetIdField};
    }
}
