package rollout;

/** Stand-in for the builder of Firebase's RolloutAssignment; setFlags bit 1 marks templateVersion set. */
public final class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public int setFlags;

    public RolloutAssignment build() {
        if (setFlags != 1) {
            throw new IllegalStateException("Missing required properties: templateVersion");
        }
        return new RolloutAssignment(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
