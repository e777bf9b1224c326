package rollout;

import java.util.Objects;

/** Stand-in for Firebase's RolloutAssignment value: equal when all five fields are. */
public final class RolloutAssignment {
    public static int schemaVersion = 1;
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    /**
     * This constructor takes null ids, while Firebase's AutoValue builder setters throw on null.
     */
    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RolloutAssignment)) return false;
        RolloutAssignment r = (RolloutAssignment) o;
        return rolloutId.equals(r.rolloutId) && variantId.equals(r.variantId) && parameterKey.equals(r.parameterKey)
                && Objects.equals(parameterValue, r.parameterValue) && templateVersion == r.templateVersion;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
