package shape;

import com.google.android.material.shape.EdgeTreatment;

/** Material's EdgeTreatment under the name AppGraph uses. */
public final class EdgeStyle extends EdgeTreatment {
}
