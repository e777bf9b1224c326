package shape;

import com.google.android.material.shape.CutCornerTreatment;

/** Material's CutCornerTreatment under the name AppGraph uses. */
public final class CutCorner extends CutCornerTreatment {
}
