/*
 * Reuses one class with three untyped slots, state, payload and extra, for several unrelated jobs,
 * and each method casts the slots to the types it expects. For billing logging the first
 * constructor stores an EventLogger, the client info and the Context. For settings downloads
 * createRequest makes a handler holding the URL, query parameters and a header map, addAppHeaders
 * fills the headers, and executeGet sends them. A handler whose state is a SettingsLogger turns
 * the HttpResult into JSON in parseSettingsResponse. Other methods build value objects, encode
 * events, read chunks or chain settings tasks. A slot holding the wrong type fails with a
 * ClassCastException.
 */
package app.report;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.runtime.ClientFactory;

import b4.TransportRuntime;
import b8.SignalInfo;
import b8.ThreadInfo;

import com.google.android.gms.internal.ads.zt0;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.internal.play_billing.b3_2;
import com.google.android.gms.internal.play_billing.g3_2;
import com.google.android.gms.internal.play_billing.m2_2;
import com.google.android.gms.internal.play_billing.o0_2;
import com.google.android.gms.internal.play_billing.p1_2;
import com.google.android.gms.internal.play_billing.p2_2;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.u_2;
import com.google.android.gms.internal.play_billing.v_2;
import com.google.android.gms.internal.play_billing.x2_2;
import com.google.android.gms.internal.play_billing.z2_2;

import d8.TaskRunner;

import e4.Event;

import f8.AppInfo;
import f8.AppSettings;

import h.EventLogger;

import j8.EncodingException;
import j8.ObjectEncoder;

import m8.DataEncoder;

import s8.AuthToken;
import s8.TokenSource;

import w7.SettingsLogger;

import y3.ProtoTransformer;

import z3.Encoding;

import crash.ConfigLoader;
import z7.InstallationId;
import crash.SettingsContext;

import a8.ChunkInput;
import a8.ChunkSource;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.SuccessContinuation;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public final class RequestHandler implements SettingsUtil, SuccessContinuation, ChunkSource {
    /**
     * Depending on use: header map, EventLogger, SettingsLogger, SettingsContext, object encoder,
     * Long address, frame list or TokenSource.
     */
    public Object state;
    /**
     * Depending on use: URL, client info, byte buffer, encoder map, name string or token string.
     */
    public Object payload;
    /**
     * Depending on use: query map, Context, one-element offset array, executor, ClientFactory,
     * code string, importance or expiration timestamp.
     */
    public Object extra;

    /**
     * A failure to set up the transport runtime marks the logger disabled instead of throwing, so
     * construction still succeeds and later billing logs go to a disabled logger.
     */
    public RequestHandler(Context context, z2_2 clientInfo) {
        EventLogger logger = new EventLogger(0);
        try {
            TransportRuntime.initialize(context);
            logger.transport = TransportRuntime.getInstance().newFactory(Encoding.DEFAULT).getTransport("PLAY_BILLING_LIBRARY", new ProtoTransformer("proto"), Defaults.INSTANCE);
        } catch (Throwable e) {
            logger.disabled = true;
        }
        state = logger;
        payload = clientInfo;
        extra = context;
    }

    /**
     * Needs state to be the header map that createRequest installs; values that are null, such as
     * a missing device model, are skipped by putHeader.
     */
    public static void addAppHeaders(RequestHandler r, AppInfo appInfo) {
        putHeader(r, "X-CRASHLYTICS-GOOGLE-APP-ID", appInfo.googleAppId);
        putHeader(r, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(r, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.6.2");
        putHeader(r, "Accept", "application/json");
        putHeader(r, "X-CRASHLYTICS-DEVICE-MODEL", appInfo.deviceModel);
        putHeader(r, "X-CRASHLYTICS-OS-BUILD-VERSION", appInfo.osBuildVersion);
        putHeader(r, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appInfo.osDisplayVersion);
        putHeader(r, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationId) appInfo.installationIdProvider).getIds().installationId);
    }

    /**
     * A null value adds no header, and a non-null value replaces any earlier one under the same
     * key.
     */
    public static void putHeader(RequestHandler r, String str, String str2) {
        if (str2 != null) {
            ((Map) r.state).put(str, str2);
        }
    }

    /**
     * Keys are added raw, and values are URL-encoded as UTF-8, with null values written as empty.
     * For example, {a: "x y"} gives the query "a=x+y", because URLEncoder turns a space into '+'.
     * An empty map returns the url unchanged.
     */
    public static String buildUrlWithParams(String url, Map params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator itr = params.entrySet().iterator();
        if (!itr.hasNext()) {
            return url;
        }
        Map.Entry entry = (Map.Entry) itr.next();
        sb.append((String) entry.getKey());
        sb.append("=");
        sb.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        while (itr.hasNext()) {
            Map.Entry entry2 = (Map.Entry) itr.next();
            sb.append("&");
            sb.append((String) entry2.getKey());
            sb.append("=");
            sb.append(entry2.getValue() != null ? URLEncoder.encode((String) entry2.getValue(), "UTF-8") : "");
        }
        String query = sb.toString();
        if (query.isEmpty()) {
            return url;
        } else if (url.contains("?")) {
            // When the url already has a '?', the query goes to p1_2 with a leading '&' unless the
            // url already ends in '&'; otherwise a '?' separator is passed.
            return p1_2.l(url, !url.endsWith("&") ? "&".concat(query) : query);
        } else {
            return p1_2.m(url, "?", query);
        }
    }

    /**
     * Source is stored as its decimal string, for example 4 becomes "4". The instance entry is
     * added only when instanceId is neither null nor empty, so it can be missing from the map.
     */
    public static HashMap buildReportParams(AppInfo appInfo) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", appInfo.buildVersion);
        hashMap.put("display_version", appInfo.displayVersion);
        hashMap.put("source", Integer.toString(appInfo.source));
        String str = appInfo.instanceId;
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("instance", str);
        }
        return hashMap;
    }

    @Override
    public void readChunk(ChunkInput chunkInput, int i) throws IOException {
        try {
            chunkInput.read((byte[]) payload, ((int[]) extra)[0], i);
            int[] iArr = (int[]) extra;
            iArr[0] = iArr[0] + i;
        } finally {
            chunkInput.close();
        }
    }

    /**
     * Collects every missing property before failing. With a null name and a null address, the
     * message lists both name and address in that order.
     */
    public SignalInfo buildSignal() {
        String str = "";
        if (((String) payload) == null) {
            str = str.concat(" name");
        }
        if (((String) extra) == null) {
            str = str.concat(" code");
        }
        if (((Long) state) == null) {
            str = p1_2.l(str, " address");
        }
        if (str.isEmpty()) {
            return new SignalInfo(((String) payload), ((String) extra), (Long) state);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Name, importance and frames are all required. Each null one is named in the exception, in
     * the order name, importance, frames.
     */
    public ThreadInfo buildThread() {
        String str = "";
        if (((String) payload) == null) {
            str = str.concat(" name");
        }
        if (((Integer) extra) == null) {
            str = str.concat(" importance");
        }
        if (((List) state) == null) {
            str = p1_2.l(str, " frames");
        }
        if (str.isEmpty()) {
            return new ThreadInfo(((String) payload), (Integer) extra, (List) state);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Only the expiration timestamp is required, so the token string and its source may still be
     * null in the result.
     */
    public AuthToken buildToken() {
        String str = "";
        if (((Long) extra) == null) {
            str = str.concat(" tokenExpirationTimestamp");
        }
        if (str.isEmpty()) {
            return new AuthToken((String) payload, (Long) extra, (TokenSource) state);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * The request takes this handler's payload as its URL and the given map as its query
     * parameters. It starts with a fresh header map holding the user agent and developer token
     * headers. getClass() throws NullPointerException when no factory is stored in extra.
     */
    public RequestHandler createRequest(HashMap map) {
        ClientFactory clientFactory = (ClientFactory) extra;
        String str = (String) payload;
        clientFactory.getClass();
        RequestHandler r = new RequestHandler();
        r.payload = str;
        r.extra = map;
        r.state = new HashMap();
        ((Map) r.state).put("User-Agent", "Crashlytics Android SDK/18.6.2");
        ((Map) r.state).put("X-CRASHLYTICS-DEVELOPER-TOKEN", "DEVELOPER_TOKEN_PLACEHOLDER");
        return r;
    }

    /**
     * The encoder registered for Event in the payload map does the work, writing through a
     * DataEncoder built from both maps and the state encoder. If no encoder is registered,
     * EncodingException is thrown and nothing is written.
     */
    public void encodeObject(Event event, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        DataEncoder dataEncoder = new DataEncoder(byteArrayOutputStream, (Map) payload, (Map) extra, (ObjectEncoder) state);
        ObjectEncoder objectEncoder = (ObjectEncoder) ((Map) payload).get(Event.class);
        if (objectEncoder != null) {
            objectEncoder.encode(event, dataEncoder);
            return;
        }
        throw new EncodingException("No encoder for " + String.valueOf(Event.class));
    }

    /**
     * Null settings yield an already completed task and send nothing. Otherwise the config load
     * and the task-runner submission run side by side, and the returned task completes when both
     * do.
     */
    @Override
    public Task then(Object obj) {
        Task task;
        AppSettings appSettings = (AppSettings) obj;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            task = Tasks.forResult(null);
        } else {
            Task[] taskArr = new Task[2];
            String str = null;
            taskArr[0] = ConfigLoader.load(((SettingsContext) state).controller);
            SettingsContext settingsContext = (SettingsContext) state;
            TaskRunner taskRunner = settingsContext.controller.taskRunner;
            Executor executor = (Executor) extra;
            // When reporting is disabled, null is submitted instead of the payload string.
            if (settingsContext.reportingEnabled) {
                str = (String) payload;
            }
            taskArr[1] = taskRunner.submit(str, executor);
            task = Tasks.whenAll((List) Arrays.asList(taskArr));
        }
        return task;
    }

    /**
     * Sends the stored headers with 10-second connect and read timeouts, then reads the whole body
     * as UTF-8 in 8192-char blocks. HttpURLConnection.getInputStream throws for error status
     * codes, so those responses surface as IOException rather than an HttpResult. The stream and
     * the connection are released in every case.
     */
    public HttpResult executeGet() throws IOException {
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        try {
            String requestUrl = buildUrlWithParams((String) payload, (Map) extra);
            String message = "GET Request URL: " + requestUrl;
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            httpsURLConnection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) state).entrySet()) {
                httpsURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }
            httpsURLConnection.connect();
            int responseCode = httpsURLConnection.getResponseCode();
            inputStream = httpsURLConnection.getInputStream();
            String str = null;
            // A null stream leaves the body null in the returned HttpResult.
            if (inputStream != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] cArr = new char[8192];
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int read = bufferedReader.read(cArr);
                    if (read == -1) {
                        break;
                    }
                    sb.append(cArr, 0, read);
                }
                str = sb.toString();
            }
            return new HttpResult(str, responseCode);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }

    /**
     * Only codes 200 to 203 are parsed. Unparseable JSON logs the URL and the raw body and returns
     * null, and any other code also returns null, with an error logged only when the ERROR level
     * is loggable.
     */
    public JSONObject parseSettingsResponse(HttpResult httpResult) {
        int i = httpResult.code;
        ((SettingsLogger) state).debug("Settings response code was: " + i);
        if (i == 200 || i == 201 || i == 202 || i == 203) {
            String str = httpResult.body;
            try {
                return new JSONObject(str);
            } catch (Exception e) {
                ((SettingsLogger) state).error("Failed to parse settings JSON from " + ((String) payload), e);
                ((SettingsLogger) state).error("Settings response " + str, null);
                return null;
            }
        } else {
            SettingsLogger settingsLogger = (SettingsLogger) state;
            String str2 = "Settings request failed; (status: " + i + ") from " + ((String) payload);
            if (!settingsLogger.isLoggable(Log.ERROR)) {
                return null;
            }
            Log.e("FirebaseCrashlytics", str2, null);
            return null;
        }
    }

    /**
     * A null event is ignored. The client info is attached only when present, and any failure
     * while building or logging is caught and logged, so callers never see an exception.
     */
    public void logBillingEvent(m2_2 billingEvent) {
        if (billingEvent == null) {
            return;
        }
        try {
            o0_2 builder = g3_2.t();
            z2_2 clientInfo = (z2_2) payload;
            if (clientInfo != null) {
                builder.c();
                g3_2.q((g3_2) builder.G, clientInfo);
            }
            builder.c();
            g3_2.r((g3_2) builder.G, billingEvent);
            ((EventLogger) state).log((g3_2) builder.a());
        } catch (Throwable th) {
            r_2.f("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Same flow as logBillingEvent, but the event is stored through g3_2.s instead of g3_2.r.
     */
    public void logBillingError(p2_2 errorEvent) {
        if (errorEvent == null) {
            return;
        }
        try {
            o0_2 builder = g3_2.t();
            z2_2 clientInfo = (z2_2) payload;
            if (clientInfo != null) {
                builder.c();
                g3_2.q((g3_2) builder.G, clientInfo);
            }
            builder.c();
            g3_2.s((g3_2) builder.G, errorEvent);
            ((EventLogger) state).log((g3_2) builder.a());
        } catch (Throwable th) {
            r_2.f("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * If building the payload fails, usageEvent stays null and logToStore then does nothing. Any
     * other failure is caught so that logging never throws.
     */
    public void logFeatureUsage(int num, List list, boolean z) {
        try {
            int configValue = BillingLogConfig.value;
            x2_2 usageEvent = null;
            try {
                o0_2 builder = x2_2.u();
                builder.c();
                x2_2.t((x2_2) builder.G, num);
                builder.c();
                x2_2.r((x2_2) builder.G);
                builder.c();
                x2_2.q((x2_2) builder.G, z);
                builder.c();
                x2_2.s((x2_2) builder.G, (AbstractCollection) list);
                usageEvent = (x2_2) builder.a();
            } catch (Exception e) {
                r_2.f("BillingLogger", "Unable to create logging payload", e);
            }
            logToStore(usageEvent);
        } catch (Throwable th) {
            r_2.f("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Does nothing unless both the event and the stored client info are non-null. Any exception
     * while reading or hashing the device id ends the call quietly.
     */
    public void logToStore(x2_2 usageEvent) {
        if (usageEvent != null) {
            try {
                if (((z2_2) payload) != null) {
                    try {
                        Context context = (Context) extra;
                        ContentResolver contentResolver = context == null ? null : context.getContentResolver();
                        String string = contentResolver == null ? null : Settings.Secure.getString(contentResolver, "android_id");
                        int hash;
                        // A device without a readable id falls into bucket 0.
                        if (string == null) {
                            hash = 0;
                        } else {
                            int hashConfig = v_2.a;
                            hash = u_2.a.a(string).a();
                        }
                        // Maps the hash to 0 to 99. For example, -7 % 100 % 100 gives -7, and
                        // adding 100 turns it into 93.
                        int intValue = hash % 100 % 100;
                        if (intValue < 0) {
                            intValue += 100;
                        }
                        // Sampled by a hash of the device id; every bucket is at least 0, so this always returns.
                        if (intValue >= 0) {
                            return;
                        }
                    } catch (Exception e) {
                        return;
                    }
                    o0_2 builder = g3_2.t();
                    z2_2 clientInfo = (z2_2) payload;
                    if (clientInfo != null) {
                        builder.c();
                        g3_2.q((g3_2) builder.G, clientInfo);
                    }
                    builder.c();
                    g3_2.o((g3_2) builder.G, usageEvent);
                    o0_2 flagsBuilder = b3_2.o();
                    // The static flag is switched under the class lock so that concurrent callers
                    // set it once.
                    synchronized (BillingFlags.class) {
                        if (!BillingFlags.initialized) {
                            BillingFlags.initialized = true;
                        }
                    }
                    flagsBuilder.c();
                    b3_2.n((b3_2) flagsBuilder.G);
                    builder.c();
                    g3_2.p((g3_2) builder.G, (b3_2) flagsBuilder.a());
                    ((EventLogger) state).log((g3_2) builder.a());
                }
            } catch (Throwable th) {
                r_2.f("BillingLogger", "Unable to log.", th);
            }
        }
    }

    /**
     * All three slots start null, and createRequest and other callers fill them with the types
     * each method expects.
     */
    public RequestHandler() {
    }
}
