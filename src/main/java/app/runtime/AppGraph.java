package app.runtime;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.motion.MotionHelper;
import com.google.android.material.shape.CornerTreatment;

import com.google.android.gms.internal.ads.bv0;
import com.google.android.gms.internal.ads.cv0;
import com.google.android.gms.internal.ads.dc;
import com.google.android.gms.internal.ads.g70;
import com.google.android.gms.internal.ads.uk1;
import com.google.android.gms.internal.ads.up0;
import com.google.android.gms.internal.ads.wu0;
import com.google.android.gms.internal.ads.zt0;
import com.google.android.gms.internal.play_billing.p1_2;

import future.PendingValue;

import java.util.List;
import java.util.Objects;

import report.Session;
import report.SessionApp;
import report.SessionDevice;
import report.SessionOs;
import report.SessionUser;

import shape.CornerSizing;
import shape.CutCorner;
import shape.EdgeStyle;
import shape.FixedCornerSize;
import shape.RoundCorner;
import shape.ShapeModel;

/**
 * The twelve fields are untyped slots. build() reads them as session properties, toShapeModel() as
 * corners and edges, and the graph methods as providers. Each method casts, so a slot must hold
 * the type that method expects.
 */
public final class AppGraph {
    /**
     * Assigned only inside getInstance, under the lock on AppGraph.class.
     */
    public static AppGraph sInstance;

    public Object cornerTopLeft;
    public Object cornerTopRight;
    public Object cornerBottomRight;
    public Object cornerBottomLeft;
    public Object cornerSizeTopLeft;
    public Object cornerSizeTopRight;
    public Object cornerSizeBottomRight;
    public Object cornerSizeBottomLeft;
    public Object edgeTop;
    public Object edgeRight;
    public Object edgeBottom;
    public Object edgeLeft;

    /**
     * Every missing required property is reported in one exception. cornerBottomRight,
     * cornerSizeTopLeft, cornerSizeBottomLeft, edgeTop, edgeRight and edgeBottom may stay null.
     * For example, with cornerTopLeft and edgeLeft unset, the message reads "Missing required
     * properties: generator generatorType".
     */
    public final Session build() {
        String str = "";
        if (this.cornerTopLeft == null) {
            str = " generator";
        }
        if (this.cornerTopRight == null) {
            str = str.concat(" identifier");
        }
        if (this.cornerBottomLeft == null) {
            str = p1_2.l(str, " startedAt");
        }
        if (this.cornerSizeTopRight == null) {
            str = p1_2.l(str, " crashed");
        }
        if (this.cornerSizeBottomRight == null) {
            str = p1_2.l(str, " app");
        }
        if (this.edgeLeft == null) {
            str = p1_2.l(str, " generatorType");
        }
        if (str.isEmpty()) {
            return new Session((String) this.cornerTopLeft, (String) this.cornerTopRight, (String) this.cornerBottomRight, (Long) this.cornerBottomLeft, (Long) this.cornerSizeTopLeft, (Boolean) this.cornerSizeTopRight, (SessionApp) this.cornerSizeBottomRight, (SessionUser) this.cornerSizeBottomLeft, (SessionOs) this.edgeTop, (SessionDevice) this.edgeRight, (List) this.edgeBottom, (Integer) this.edgeLeft);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    // Only kind 3 starts out with default corners, corner sizes and edges.
    public AppGraph(int kind) {
        if (kind != 3) {
            return;
        }
        this.cornerTopLeft = new RoundCorner();
        this.cornerTopRight = new RoundCorner();
        this.cornerBottomRight = new RoundCorner();
        this.cornerBottomLeft = new RoundCorner();
        this.cornerSizeTopLeft = new FixedCornerSize(0.0f);
        this.cornerSizeTopRight = new FixedCornerSize(0.0f);
        this.cornerSizeBottomRight = new FixedCornerSize(0.0f);
        this.cornerSizeBottomLeft = new FixedCornerSize(0.0f);
        this.edgeTop = new EdgeStyle();
        this.edgeRight = new EdgeStyle();
        this.edgeBottom = new EdgeStyle();
        this.edgeLeft = new EdgeStyle();
    }

    /**
     * Leaves every slot null, for buildGraph to fill with providers.
     */
    public AppGraph() {
    }

    /**
     * A null slot passes through as a null corner or edge.
     */
    public final ShapeModel toShapeModel() {
        ShapeModel shapeAppearanceModel = new ShapeModel(0);
        shapeAppearanceModel.topLeftCorner = (CornerTreatment) this.cornerTopLeft;
        shapeAppearanceModel.topRightCorner = (CornerTreatment) this.cornerTopRight;
        shapeAppearanceModel.bottomRightCorner = (CornerTreatment) this.cornerBottomRight;
        shapeAppearanceModel.bottomLeftCorner = (CornerTreatment) this.cornerBottomLeft;
        shapeAppearanceModel.topLeftSize = (CornerSizing) this.cornerSizeTopLeft;
        shapeAppearanceModel.topRightSize = (CornerSizing) this.cornerSizeTopRight;
        shapeAppearanceModel.bottomRightSize = (CornerSizing) this.cornerSizeBottomRight;
        shapeAppearanceModel.bottomLeftSize = (CornerSizing) this.cornerSizeBottomLeft;
        shapeAppearanceModel.topEdge = (EdgeStyle) this.edgeTop;
        shapeAppearanceModel.rightEdge = (EdgeStyle) this.edgeRight;
        shapeAppearanceModel.bottomEdge = (EdgeStyle) this.edgeBottom;
        shapeAppearanceModel.leftEdge = (EdgeStyle) this.edgeLeft;
        return shapeAppearanceModel;
    }

    /**
     * Each corner gets its own instance, so no two corners share a size object. Treatments and
     * edges are left as they are.
     */
    public final void setAllCornerSizes(float f) {
        this.cornerSizeTopLeft = new FixedCornerSize(f);
        this.cornerSizeTopRight = new FixedCornerSize(f);
        this.cornerSizeBottomRight = new FixedCornerSize(f);
        this.cornerSizeBottomLeft = new FixedCornerSize(f);
    }

    public static void clearCornerTreatment(CornerTreatment shapeAppearanceCornerTreatment) {
        if (shapeAppearanceCornerTreatment instanceof RoundCorner) {
            ((RoundCorner) shapeAppearanceCornerTreatment).getClass();
            return;
        }
        if (shapeAppearanceCornerTreatment instanceof CutCorner) {
            ((CutCorner) shapeAppearanceCornerTreatment).getClass();
        }
    }

    public final wu0 getSignals() {
        ((g70) this.edgeLeft).a();
        bv0 stage = bv0.SIGNALS;
        Bundle bundle = new Bundle();
        return zt0.Z0(((up0) this.edgeTop).a(bundle), stage, (cv0) this.cornerTopLeft).f();
    }

    public final wu0 getRequestParcel() {
        // Each call starts a new signals pipeline. That same signals value is both an input and
        // captured by the continuation.
        wu0 signals = getSignals();
        bv0 stage = bv0.REQUEST_PARCEL;
        PendingValue[] inputs = {signals, (PendingValue) ((uk1) this.cornerSizeBottomRight).g()};
        return ((cv0) this.cornerTopLeft).a(stage, inputs).f(new dc(this, 3, signals)).f();
    }

    /**
     * Any Context works, because only its application context is kept. That application context
     * must not be null.
     */
    public static AppGraph getInstance(Context context) {
        synchronized (AppGraph.class) {
            // The check and the assignment share one lock, so at most one graph is ever built.
            if (sInstance == null) {
                MultiAdapter builder = new MultiAdapter((Object) null);
                Application application = (Application) context.getApplicationContext();
                Objects.requireNonNull(application);
                builder.delegate = application;
                sInstance = builder.buildGraph();
            }
            return sInstance;
        }
    }
}
