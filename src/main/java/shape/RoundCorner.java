package shape;

import com.google.android.material.shape.RoundedCornerTreatment;

/** Material's RoundedCornerTreatment under the name AppGraph uses. */
public final class RoundCorner extends RoundedCornerTreatment {
}
