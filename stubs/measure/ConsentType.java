package measure;

/** Stand-in for measurement's consent types, in the order the consent string lists them. */
public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
