package shape;

import com.google.android.material.shape.CornerTreatment;

/** The shape AppGraph builds: four corner treatments, four corner sizes and four edges. */
public final class ShapeModel {
    public CornerTreatment topLeftCorner;
    public CornerTreatment topRightCorner;
    public CornerTreatment bottomRightCorner;
    public CornerTreatment bottomLeftCorner;
    public CornerSizing topLeftSize;
    public CornerSizing topRightSize;
    public CornerSizing bottomRightSize;
    public CornerSizing bottomLeftSize;
    public EdgeStyle topEdge;
    public EdgeStyle rightEdge;
    public EdgeStyle bottomEdge;
    public EdgeStyle leftEdge;

    public ShapeModel(int unused) {
    }
}
