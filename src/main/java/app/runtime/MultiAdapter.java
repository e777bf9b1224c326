/*
 * Serves many unrelated roles from one class: the constructor picks the role, records it in type,
 * and stores the object that role works on in delegate. Each method casts delegate to the type it
 * needs, so calling a method that belongs to another role throws ClassCastException. Type 4 holds
 * a consent map that fromString and toString turn into text and back. Type 2 wraps an s5_2 output
 * for writing protobuf-style tagged fields, and type 7 holds a latch that any task outcome
 * releases. With an Application in delegate, buildGraph wires the providers of an AppGraph. Other
 * methods use delegate as a crash controller, a measurement context, a JSON config, a bottom-sheet
 * dialog, an event connector or a config getter.
 */
package app.runtime;

import analytics.EventReceiver;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import binding.InstanceHolder;

import callback.ListenerReceiver;

import com.google.android.gms.internal.measurement.b7_2;
import com.google.android.gms.internal.measurement.d6_2;
import com.google.android.gms.internal.measurement.n7_2;
import com.google.android.gms.internal.measurement.r5_2;
import com.google.android.gms.internal.measurement.s5_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.CollapsedSize;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import config.ConfigGetter;
import config.FetchedConfig;

import connector.ConnectorClient;
import connector.EventConnector;

import crash.ConfigLoader;
import crash.SettingsContext;
import crash.TaskAwaiter;

import errors.ConfigException;

import fab.FabSize;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import json.JsonConfig;
import json.JsonValueWriter;

import measure.ConsentSource;
import measure.ConsentType;
import measure.LevelMapping;
import measure.LogChannel;
import measure.MeasurementContext;
import measure.ResponseListener;
import measure.ResponseProcessor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rollout.RolloutAssignment;
import rollout.RolloutBuilder;
import rollout.RolloutsSnapshot;

import settings.SettingsProvider;

import sheet.SheetInsetsCallback;
import sheet.SubscriptionDialog;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import wiring.Tuple;

public final class MultiAdapter implements ListenerReceiver, ResponseListener, OnSuccessListener, OnFailureListener, OnCanceledListener, OnApplyWindowInsetsListener, FabSize, EventReceiver {
    /**
     * Fixed by the constructor: 0 for the graph builder, 2 for the field writer, 4 for the consent
     * map, 7 for the latch, 12 for the overlay and 13 for the swipe setup. The two-argument
     * constructor accepts any value. Only toString and getFieldOrder branch on it.
     */
    public final int type;
    /**
     * Holds the object the current role works on. Each method casts it to the type it expects,
     * with no check of type first.
     */
    public Object delegate;

    // Format: '1' followed by one source code per consent type.
    public static MultiAdapter fromString(String str) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        // Input that is too short, or that does not start with '1', gives an empty map instead of
        // an error. toString then prints UNSET's code for every consent type.
        if (str.length() < ConsentType.values().length + 1 || str.charAt(0) != '1') {
            return new MultiAdapter();
        }
        int i = 1;
        // Reads one character per consent type, in enum order, starting at index 1. Any characters
        // after the last consent type are ignored.
        for (ConsentType consentType : ConsentType.values()) {
            int i2 = i + 1;
            char charAt = str.charAt(i);
            ConsentSource[] values = ConsentSource.values();
            ConsentSource source;
            int i3 = 0;
            // Searches the sources in order for the first one whose code equals the character. A
            // character that matches no source records UNSET instead of failing.
            while (true) {
                if (i3 >= values.length) {
                    source = ConsentSource.UNSET;
                    break;
                }
                source = values[i3];
                if (source.code == charAt) {
                    break;
                }
                i3++;
            }
            enumMap.put(consentType, source);
            i = i2;
        }
        return new MultiAdapter(enumMap);
    }

    /**
     * Writes the raw IEEE bits of d as a 64-bit value under wire type 1, so -0.0 and NaN payloads
     * survive exactly.
     */
    public final void writeDoubleField(int i, double d) {
        s5_2 output = (s5_2) this.delegate;
        output.getClass();
        long doubleToRawLongBits = Double.doubleToRawLongBits(d);
        output.r(i, 1);
        output.d(doubleToRawLongBits);
    }

    /**
     * Writes the same tag and bytes as writeFixed64FieldUnsigned, because a Java long carries the
     * same 64 bits whether it is read as signed or unsigned.
     */
    public final void writeFixed64Field(int i, long j) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 1);
        output.d(j);
    }

    /**
     * Writes the raw bits of f as a 32-bit value under wire type 5, so the value is kept bit for
     * bit.
     */
    public final void writeFloatField(int i, float f) {
        s5_2 output = (s5_2) this.delegate;
        output.getClass();
        int floatToRawIntBits = Float.floatToRawIntBits(f);
        output.r(i, 5);
        output.c(floatToRawIntBits);
    }

    /**
     * Passes j to n unchanged under wire type 0. writeInt64FieldUnsigned produces the same output,
     * so the name is the only difference.
     */
    public final void writeInt64Field(int i, long j) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 0);
        output.n(j);
    }

    public final void writeInt64FieldUnsigned(int i, long j) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 0);
        output.n(j);
    }

    /**
     * Has the same body as writeFixed32Pair: a wire-type-5 tag followed by the four bytes of i2.
     */
    public final void writeFixed32Field(int i, int i2) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 5);
        output.c(i2);
    }

    /**
     * Uses m for the value, whereas writeInt32Field uses q. Both write under wire type 0.
     */
    public final void writeUInt32Field(int i, int i2) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 0);
        output.m(i2);
    }

    public final void writeInt32Field(int i, int i2) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 0);
        output.q(i2);
    }

    /**
     * Writes true as byte 1 and false as byte 0 under wire type 0. A single byte below 128 is
     * already a complete varint.
     */
    public final void writeBoolField(int i, boolean value) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 0);
        output.b(value ? (byte) 1 : 0);
    }

    /**
     * Writes a nested message as a length-delimited field. The tag comes first, then the size from
     * a(schema), then the body. The size must be written before the body, because a reader uses it
     * to find where the nested message ends. schema.c writes the body through output.b, which the
     * s5_2 constructor pointed back at this adapter, so nested fields come back through these same
     * methods.
     */
    public final void writeGroupField(int i, n7_2 schema, Object obj) {
        s5_2 output = (s5_2) this.delegate;
        b7_2 message = (b7_2) obj;
        output.r(i, 2);
        output.q(((com.google.android.gms.internal.measurement.i5_2) message).a(schema));
        schema.c(message, output.b);
    }

    /**
     * Writes a nested message as a group, which has no size. A start tag (wire type 3) and an end
     * tag (wire type 4) that share field number i enclose the body, and the two numbers must match
     * for a reader to close the group.
     */
    public final void writeGroupFieldEnd(int i, n7_2 schema, Object obj) {
        s5_2 output = (s5_2) this.delegate;
        b7_2 message = (b7_2) obj;
        output.r(i, 3);
        schema.c(message, output.b);
        output.r(i, 4);
    }

    /**
     * ZigZag maps signed values to unsigned values so that small magnitudes stay small. The
     * arithmetic shift gives all ones for a negative input and all zeros otherwise. For example, 0
     * becomes 0, -1 becomes 1, 1 becomes 2 and -2 becomes 3.
     */
    public final void writeSInt32Field(int i, int i2) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 0);
        output.q((i2 >> 31) ^ (i2 << 1));
    }

    /**
     * Uses the same ZigZag mapping as the 32-bit form, with a 63-bit shift, so -1L becomes 1 and
     * 1L becomes 2.
     */
    public final void writeSInt64Field(int i, long j) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 0);
        output.n((j >> 63) ^ (j << 1));
    }

    /**
     * Writes already-encoded bytes under the length-delimited wire type, so no schema is involved.
     */
    public final void writeMessageField(int i, r5_2 bytes) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 2);
        output.e(bytes);
    }

    /**
     * Writes only a tag with wire type 4, the end-group marker, and no value.
     */
    public final void writeStartGroup(int i) {
        ((s5_2) this.delegate).r(i, 4);
    }

    public final void writeFixed32Pair(int i, int i2) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 5);
        output.c(i2);
    }

    /**
     * Has the same body as writeUInt32Field, so both produce identical output for the same
     * arguments.
     */
    public final void writeUInt32FieldUnsigned(int i, int i2) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 0);
        output.m(i2);
    }

    /**
     * Has the same body as writeFixed64Field.
     */
    public final void writeFixed64FieldUnsigned(int i, long j) {
        s5_2 output = (s5_2) this.delegate;
        output.r(i, 1);
        output.d(j);
    }

    @Override
    public final String toString() {
        // Only the consent role has its own text form; every other type falls back to
        // Object.toString.
        switch (this.type) {
            case 4:
                // Produces the format fromString reads: '1' followed by one code per consent type
                // in enum order. A missing entry prints as UNSET, so the string always has one
                // more character than there are consent types.
                StringBuilder sb = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) this.delegate).get(consentType);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
        }
        return super.toString();
    }

    /**
     * Type 2 always reports 1. Every other type calls z() on delegate as an r5_2, so this throws
     * ClassCastException for roles whose delegate is something else.
     */
    public final int getFieldOrder() {
        switch (this.type) {
            case 2:
                return 1;
            default:
                return ((r5_2) this.delegate).z();
        }
    }

    /**
     * Overwrites any source already recorded for that consent type. The EnumMap keeps one entry
     * per type.
     */
    public final void setConsent(ConsentType consentType, ConsentSource source) {
        ((EnumMap) this.delegate).put(consentType, source);
    }

    // Maps a priority value to the source it came from; unknown values stay UNSET.
    public final void setConsentSource(ConsentType consentType, int priority) {
        ConsentSource source;
        // Both -20 and 0 map to API. For example, a priority of 30 records INITIALIZATION, and 10
        // records UNSET.
        switch (priority) {
            case -30:
                source = ConsentSource.TCF;
                break;
            case -20:
            case 0:
                source = ConsentSource.API;
                break;
            case -10:
                source = ConsentSource.MANIFEST;
                break;
            case 30:
                source = ConsentSource.INITIALIZATION;
                break;
            default:
                source = ConsentSource.UNSET;
                break;
        }
        ((EnumMap) this.delegate).put(consentType, source);
    }

    /**
     * Replaces any listener held before, so only the most recent one is kept.
     */
    @Override
    public final void setListener(AppAlertDialog listener) {
        ((AtomicReference) this.delegate).set(listener);
    }

    /**
     * Gives the same collapsed padding as getEndPadding for the button in delegate.
     */
    @Override
    public final int getExpandedPadding() {
        return CollapsedSize.padding((ExtendedFloatingActionButton) this.delegate);
    }

    @Override
    public final int getEndPadding() {
        return CollapsedSize.padding((ExtendedFloatingActionButton) this.delegate);
    }

    /**
     * Calls getWidth and getHeight, which both return the collapsed size, so the layout params are
     * square.
     */
    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(getWidth(), getHeight());
    }

    @Override
    public final int getHeight() {
        return CollapsedSize.size((ExtendedFloatingActionButton) this.delegate);
    }

    @Override
    public final int getWidth() {
        return CollapsedSize.size((ExtendedFloatingActionButton) this.delegate);
    }

    /**
     * With the type-7 latch count of 1, whichever of success, failure or cancellation arrives
     * first releases anyone waiting. A countDown on a latch already at zero does nothing.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void onSuccess(Object obj) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Wires every provider slot of a new AppGraph from the Application in delegate. If delegate
     * was never set, this throws IllegalStateException with the message "android.app.Application
     * must be set".
     */
    public final AppGraph buildGraph() {
        Object object = this.delegate;
        if (((Application) object) != null) {
            Application application = (Application) object;
            AppGraph graph = new AppGraph();
            // Slots are filled in dependency order. Several later factories are built from
            // providers read back out of slots assigned just above them, so moving an assignment
            // can hand a factory a null.
            graph.cornerTopLeft = graph;
            if (application != null) {
                InstanceHolder applicationBinding = new InstanceHolder(application);
                graph.cornerTopRight = applicationBinding;
                // The provider stored here is the one later passed to ContextFactory, AppFactory,
                // ProductDetailsInfo, GraphFactory and the edgeLeft tuple, so they all share it.
                graph.cornerBottomRight = ScopedProviders.cached(new ItemClickListener(1, applicationBinding));
                graph.cornerBottomLeft = ScopedProviders.cached(DefaultBindings.instance);
                ItemClickListener graphListener = new ItemClickListener(0, graph);
                graph.cornerSizeTopLeft = graphListener;
                // LinkedFactory and IndexedFactory share this single ModuleBinding instance.
                ModuleBinding module = ModuleHolder.instance;
                graph.cornerSizeTopRight = ScopedProviders.cached(new LinkedFactory(graphListener, module));
                ScopedProvider stateProvider = (ScopedProvider) graph.cornerBottomRight;
                graph.cornerSizeBottomRight = new ContextFactory(applicationBinding, stateProvider);
                ScopedProvider indexedProvider = ScopedProviders.cached(new IndexedFactory(module, 1));
                graph.cornerSizeBottomLeft = indexedProvider;
                AppFactory appFactory = new AppFactory(applicationBinding, stateProvider);
                graph.edgeTop = appFactory;
                ProductDetailsInfo productDetails = new ProductDetailsInfo(indexedProvider, appFactory, stateProvider);
                graph.edgeRight = productDetails;
                ScopedProvider defaultsProvider = (ScopedProvider) graph.cornerBottomLeft;
                ScopedProvider linkedProvider = (ScopedProvider) graph.cornerSizeTopRight;
                ScopedProvider contextProvider = (ScopedProvider) graph.cornerSizeBottomRight;
                GraphFactory graphFactory = new GraphFactory(applicationBinding, defaultsProvider, stateProvider, linkedProvider, contextProvider, productDetails, indexedProvider);
                graph.edgeBottom = graphFactory;
                // Carries tag 22, while AppFactory's tuples carry tag 21.
                graph.edgeLeft = ScopedProviders.cached(new Tuple(stateProvider, graphFactory, linkedProvider, 22, 0));
                return graph;
            }
            throw new NullPointerException("instance cannot be null");
        }
        throw new IllegalStateException(String.valueOf(Application.class.getCanonicalName()).concat(" must be set"));
    }

    @Override
    public final void onFailure(Exception exc) {
        ((CountDownLatch) this.delegate).countDown();
    }

    /**
     * Ignores its argument and leaves delegate null. The caller must set delegate before
     * buildGraph, as getInstance does.
     */
    public MultiAdapter(Object obj) {
        this.type = 0;
    }

    public MultiAdapter(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Ignores its argument. The latch starts at 1, so a single countDown from any task callback
     * releases waiters.
     */
    public MultiAdapter(int i) {
        this.type = 7;
        this.delegate = new CountDownLatch(1);
    }

    /**
     * Points output.b back at this adapter so schema writers can reach the field methods. A null
     * output throws NullPointerException with the message "output".
     */
    public MultiAdapter(s5_2 output) {
        this.type = 2;
        Charset charset = d6_2.a;
        if (output != null) {
            this.delegate = output;
            output.b = this;
            return;
        }
        throw new NullPointerException("output");
    }

    /**
     * Starts with an empty map, so every consent type reads as UNSET until it is set.
     */
    public MultiAdapter() {
        this.type = 4;
        this.delegate = new EnumMap(ConsentType.class);
    }

    /**
     * Copies the entries into a map owned by this adapter, so later setConsent calls do not change
     * the caller's map and the caller's changes do not reach this one.
     */
    public MultiAdapter(EnumMap enumMap) {
        this.type = 4;
        EnumMap enumMap2 = new EnumMap(ConsentType.class);
        this.delegate = enumMap2;
        enumMap2.putAll(enumMap);
    }

    /**
     * Stores the ViewGroupOverlay of the group, not the group itself.
     */
    public MultiAdapter(ViewGroup viewGroup) {
        this.type = 12;
        this.delegate = viewGroup.getOverlay();
    }

    /**
     * Keeps no delegate and only configures the behavior. Fading starts at 10% and ends at 60% of
     * the swipe distance, and direction 0 allows swiping from start to end. Both constants already
     * lie in [0, 1], so the clamps leave them as they are.
     */
    public MultiAdapter(SwipeDismissBehavior swipeDismissBehavior) {
        this.type = 13;
        swipeDismissBehavior.getClass();
        swipeDismissBehavior.setStartAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.1f), 1.0f));
        swipeDismissBehavior.setEndAlphaSwipeDistance(Math.min(Math.max(0.0f, 0.6f), 1.0f));
        swipeDismissBehavior.setSwipeDirection(0);
    }

    /**
     * Holds the controller's monitor for the whole of the handling, so a second thread crashing at
     * the same time waits until the first one is done. The crashing thread blocks in
     * TaskAwaiter.await. A TimeoutException or any other exception is logged and not rethrown.
     */
    public final void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable th) {
        ConfigLoader controller = (ConfigLoader) this.delegate;
        synchronized (controller) {
            StringBuilder sb = new StringBuilder();
            sb.append("Handling uncaught exception \"");
            sb.append(th);
            sb.append("\" from thread ");
            sb.append(thread.getName());
            String message = sb.toString();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // The time is taken before the task is submitted, so queueing delay in the background
            // worker does not shift the recorded crash time.
            long currentTimeMillis = System.currentTimeMillis();
            Task task = controller.backgroundWorker.submitTask(new SettingsContext(controller, currentTimeMillis, th, thread, settingsProvider));
            try {
                TaskAwaiter.await(task);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
            }
        }
    }

    /**
     * level is 1-based and is used to index LevelMapping.ordinals. A level of 0 throws
     * NullPointerException from throw null before any lookup.
     */
    public final void logDiagnostic(int level, String str, List list, boolean monitor, boolean service) {
        int[] iArr = LevelMapping.ordinals;
        if (level == 0) {
            throw null;
        }
        LogChannel channel;
        // For error and warning levels, monitor takes priority over service; if neither flag is
        // set, the plain channel is used.
        switch (iArr[level - 1]) {
            case 1:
                channel = ((MeasurementContext) this.delegate).logger().verbose;
                break;
            case 2:
                if (!monitor) {
                    if (!service) {
                        channel = ((MeasurementContext) this.delegate).logger().error;
                        break;
                    } else {
                        channel = ((MeasurementContext) this.delegate).logger().errorService;
                        break;
                    }
                } else {
                    channel = ((MeasurementContext) this.delegate).logger().errorMonitor;
                    break;
                }
            case 3:
                if (!monitor) {
                    if (!service) {
                        channel = ((MeasurementContext) this.delegate).logger().warning;
                        break;
                    } else {
                        channel = ((MeasurementContext) this.delegate).logger().warningService;
                        break;
                    }
                } else {
                    channel = ((MeasurementContext) this.delegate).logger().warningMonitor;
                    break;
                }
            case 4:
                channel = ((MeasurementContext) this.delegate).logger().debug;
                break;
            default:
                channel = ((MeasurementContext) this.delegate).logger().info;
                break;
        }
        // One to three list items are passed as arguments. An empty list, or one with more than
        // three items, logs str alone and drops the items. The three-argument call puts str first,
        // while the one- and two-argument calls put it last.
        int size = list.size();
        if (size == 1) {
            channel.logWithArg(list.get(0), str);
        } else if (size == 2) {
            channel.logWithTwoArgs(list.get(0), list.get(1), str);
        } else if (size != 3) {
            channel.log(str);
        } else {
            channel.logWithThreeArgs(str, list.get(0), list.get(1), list.get(2));
        }
    }

    /**
     * Creates a new JsonValueWriter for each call, using the config's encoders and null-value
     * setting. finish completes the output and flush pushes it into writer. The writer is left
     * open for the caller.
     */
    public final void writeJson(Object obj, Writer writer) throws IOException {
        JsonConfig config = (JsonConfig) this.delegate;
        JsonValueWriter valueWriter = new JsonValueWriter(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        valueWriter.add(obj);
        valueWriter.finish();
        valueWriter.jsonWriter.flush();
    }

    /**
     * Any IOException is swallowed, and whatever text was written before it is returned.
     */
    public final String toJsonString(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            writeJson(obj, stringWriter);
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    /**
     * Passes all five arguments, unchanged and in the same order, to the ResponseProcessor in
     * delegate.
     */
    @Override
    public final void logEvent(String str, int i, Throwable th, byte[] bArr, Map map) {
        ((ResponseProcessor) this.delegate).onResponse(str, i, th, bArr, map);
    }

    /**
     * Sends the bundle to the connector with the fixed strings clx and _ae.
     */
    @Override
    public final void logAppEvent(Bundle bundle) {
        ((ConnectorClient) (EventConnector) this.delegate).logEvent("clx", "_ae", bundle);
    }

    /**
     * Removes the callback this listener added last time before adding a new one built from the
     * latest insets, so repeated inset changes leave at most one such callback registered on the
     * behavior. The insets are returned unchanged.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        SheetInsetsCallback callback = ((SubscriptionDialog) this.delegate).insetsCallback;
        if (callback != null) {
            ((SubscriptionDialog) this.delegate).behavior.removeBottomSheetCallback(callback);
        }
        SubscriptionDialog dialog = (SubscriptionDialog) this.delegate;
        dialog.insetsCallback = new SheetInsetsCallback(dialog.sheetContainer, insets);
        ((SubscriptionDialog) this.delegate).insetsCallback.attach(((SubscriptionDialog) this.delegate).getWindow());
        SubscriptionDialog sheetDialog = (SubscriptionDialog) this.delegate;
        BottomSheetBehavior bottomSheetBehavior = sheetDialog.behavior;
        SheetInsetsCallback currentCallback = sheetDialog.insetsCallback;
        bottomSheetBehavior.addBottomSheetCallback(currentCallback);
        return insets;
    }

    /**
     * Builds one assignment for each metadata entry. Each uses the rollout and variant ids, the
     * first affected parameter key, that key's current value from the ConfigGetter in delegate,
     * and the template version of the fetch. Assignments are collected in a HashSet, so entries
     * that are equal by the assignment's equals collapse into one.
     */
    public final RolloutsSnapshot parseRollouts(FetchedConfig fetched) throws ConfigException {
        JSONObject jSONObject;
        long j = fetched.templateVersion;
        JSONArray jSONArray = fetched.rolloutsMetadata;
        HashSet hashSet = new HashSet();
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("rolloutId");
                JSONArray jSONArray2 = jSONObject.getJSONArray("affectedParameterKeys");
                // Only the first key of a multi-key rollout is kept, and the others are only
                // mentioned in the warning.
                if (jSONArray2.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", new Object[]{string, jSONArray2}));
                }
                // An empty key array gives the default value here instead of throwing a
                // JSONException.
                String optString = jSONArray2.optString(0, "");
                String parameterValue = ((ConfigGetter) this.delegate).getValue(optString);
                int i2 = RolloutAssignment.schemaVersion;
                RolloutBuilder builder = new RolloutBuilder();
                if (string != null) {
                    builder.rolloutId = string;
                    String string2 = jSONObject.getString("variantId");
                    if (string2 != null) {
                        builder.variantId = string2;
                        if (optString != null) {
                            builder.parameterKey = optString;
                            builder.parameterValue = parameterValue;
                            builder.templateVersion = j;
                            builder.setFlags |= 1;
                            hashSet.add(builder.build());
                        } else {
                            throw new NullPointerException("Null parameterKey");
                        }
                    } else {
                        throw new NullPointerException("Null variantId");
                    }
                } else {
                    throw new NullPointerException("Null rolloutId");
                }
            } catch (JSONException e2) {
                throw new ConfigException(1, "Exception parsing rollouts metadata to create RolloutsState.", e2);
            }
        }
        return new RolloutsSnapshot(hashSet);
    }
}
