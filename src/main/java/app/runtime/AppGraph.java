/*
 * Gives twelve untyped Object slots several unrelated uses, and what they mean depends on whoever
 * fills them. When they hold Material corner treatments, corner sizes and edge treatments,
 * toShapeModel copies them into a ShapeAppearanceModel. When they hold session properties, build
 * checks six of them and constructs a Session. When MultiAdapter.buildGraph fills them with
 * providers wired from an Application, they form the process-wide instance that getInstance
 * creates once under the class lock. getSignals and getRequestParcel then cast several of those
 * slots to other types to chain pending values.
 */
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

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class AppGraph {
    /**
     * Assigned only inside getInstance while holding the AppGraph class lock, and returned
     * unchanged by every later call.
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
     * Each required slot that is still null adds its property name to str, so the exception lists
     * every missing property at once. For example, if only the identifier slot is empty, the
     * message is "Missing required properties: identifier".
     */
    public final Session build() {
        String str = "";
        if (this.cornerTopLeft == null) {
            // This is the first check, so plain assignment is enough here; the later checks must
            // append to whatever earlier checks wrote.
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
        // Only six slots are required. The other six may stay null, because casting null succeeds.
        // A slot holding the wrong type still fails here with ClassCastException.
        if (str.isEmpty()) {
            // Slots map to Session arguments in declaration order. The third and fifth through
            // eleventh arguments come from the slots that build does not check.
            return new Session((String) this.cornerTopLeft, (String) this.cornerTopRight, (String) this.cornerBottomRight, (Long) this.cornerBottomLeft, (Long) this.cornerSizeTopLeft, (Boolean) this.cornerSizeTopRight, (SessionApp) this.cornerSizeBottomRight, (SessionUser) this.cornerSizeBottomLeft, (SessionOs) this.edgeTop, (SessionDevice) this.edgeRight, (List) this.edgeBottom, (Integer) this.edgeLeft);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    // Only kind 3 starts out with default corners, corner sizes and edges.
    public AppGraph(int kind) {
        // Any other kind leaves every slot null, so the caller must fill them before calling
        // toShapeModel or build.
        if (kind != 3) {
            return;
        }
        // Kind 3 starts with rounded corners of size zero and default edge treatments on all four
        // sides.
        this.cornerTopLeft = new RoundedCornerTreatment();
        this.cornerTopRight = new RoundedCornerTreatment();
        this.cornerBottomRight = new RoundedCornerTreatment();
        this.cornerBottomLeft = new RoundedCornerTreatment();
        this.cornerSizeTopLeft = new AbsoluteCornerSize(0.0f);
        this.cornerSizeTopRight = new AbsoluteCornerSize(0.0f);
        this.cornerSizeBottomRight = new AbsoluteCornerSize(0.0f);
        this.cornerSizeBottomLeft = new AbsoluteCornerSize(0.0f);
        this.edgeTop = new EdgeTreatment();
        this.edgeRight = new EdgeTreatment();
        this.edgeBottom = new EdgeTreatment();
        this.edgeLeft = new EdgeTreatment();
    }

    /**
     * Leaves every slot null. MultiAdapter.buildGraph uses this form and then assigns every slot
     * itself.
     */
    public AppGraph() {
    }

    /**
     * Each slot is cast to the builder's expected Material type, so a slot holding anything else
     * throws ClassCastException before the model is built.
     */
    public final ShapeAppearanceModel toShapeModel() {
        ShapeAppearanceModel.Builder shapeAppearanceModel = ShapeAppearanceModel.builder();
        // Corners go in before sizes, so the sizes held here are the ones the model keeps.
        shapeAppearanceModel.setTopLeftCorner((CornerTreatment) this.cornerTopLeft);
        shapeAppearanceModel.setTopRightCorner((CornerTreatment) this.cornerTopRight);
        shapeAppearanceModel.setBottomRightCorner((CornerTreatment) this.cornerBottomRight);
        shapeAppearanceModel.setBottomLeftCorner((CornerTreatment) this.cornerBottomLeft);
        shapeAppearanceModel.setTopLeftCornerSize((CornerSize) this.cornerSizeTopLeft);
        shapeAppearanceModel.setTopRightCornerSize((CornerSize) this.cornerSizeTopRight);
        shapeAppearanceModel.setBottomRightCornerSize((CornerSize) this.cornerSizeBottomRight);
        shapeAppearanceModel.setBottomLeftCornerSize((CornerSize) this.cornerSizeBottomLeft);
        shapeAppearanceModel.setTopEdge((EdgeTreatment) this.edgeTop);
        shapeAppearanceModel.setRightEdge((EdgeTreatment) this.edgeRight);
        shapeAppearanceModel.setBottomEdge((EdgeTreatment) this.edgeBottom);
        shapeAppearanceModel.setLeftEdge((EdgeTreatment) this.edgeLeft);
        return shapeAppearanceModel.build();
    }

    /**
     * Replaces all four sizes with new AbsoluteCornerSize values of f pixels. Corner treatments
     * and edges are left as they are.
     */
    public final void setAllCornerSizes(float f) {
        this.cornerSizeTopLeft = new AbsoluteCornerSize(f);
        this.cornerSizeTopRight = new AbsoluteCornerSize(f);
        this.cornerSizeBottomRight = new AbsoluteCornerSize(f);
        this.cornerSizeBottomLeft = new AbsoluteCornerSize(f);
    }

    public static void clearCornerTreatment(CornerTreatment shapeAppearanceCornerTreatment) {
        if (shapeAppearanceCornerTreatment instanceof RoundedCornerTreatment) {
            ((RoundedCornerTreatment) shapeAppearanceCornerTreatment).getClass();
            return;
        }
        if (shapeAppearanceCornerTreatment instanceof CutCornerTreatment) {
            ((CutCornerTreatment) shapeAppearanceCornerTreatment).getClass();
        }
    }

    /**
     * Only works on an instance whose edgeLeft, edgeTop and cornerTopLeft slots hold a g70, an up0
     * and a cv0. It calls a() on edgeLeft first, then gives edgeTop a fresh empty Bundle and hands
     * the result to zt0.Z0 with stage SIGNALS.
     */
    public final wu0 getSignals() {
        ((g70) this.edgeLeft).a();
        bv0 stage = bv0.SIGNALS;
        Bundle bundle = new Bundle();
        return zt0.Z0(((up0) this.edgeTop).a(bundle), stage, (cv0) this.cornerTopLeft).f();
    }

    /**
     * Starts from getSignals, then passes the signals value together with the value from g() on
     * cornerSizeBottomRight to cornerTopLeft under stage REQUEST_PARCEL. The dc continuation
     * receives this graph and the same signals value.
     */
    public final wu0 getRequestParcel() {
        wu0 signals = getSignals();
        bv0 stage = bv0.REQUEST_PARCEL;
        PendingValue[] inputs = {signals, (PendingValue) ((uk1) this.cornerSizeBottomRight).g()};
        return ((cv0) this.cornerTopLeft).a(stage, inputs).f(new dc(this, 3, signals)).f();
    }

    /**
     * Locking the class means two threads making the first call cannot build two graphs. Later
     * calls return the cached graph and ignore their context argument.
     */
    public static AppGraph getInstance(Context context) {
        synchronized (AppGraph.class) {
            if (sInstance == null) {
                MultiAdapter builder = new MultiAdapter((Object) null);
                // Only the application context is kept, whatever kind of Context the caller
                // passes. That context must be an Application, or the cast throws.
                Application application = (Application) context.getApplicationContext();
                // Fails here with NullPointerException if there is no application context, before
                // buildGraph sees a missing delegate.
                Objects.requireNonNull(application);
                builder.delegate = application;
                sInstance = builder.buildGraph();
            }
            return sInstance;
        }
    }
}
