/*
 * Exercises RequestHandler in several separate uses, each set up by filling its payload, extra or
 * state fields: URL building, a settings GET over TLS to an in-process HTTPS server, response
 * parsing, required-property builders and chunk reading. The HTTPS test makes a one-day
 * self-signed certificate with keytool and uses it as both key and trust material. It installs
 * that certificate as the default HttpsURLConnection socket factory for the duration of the call
 * and restores the previous factory in finally.
 */
package app.report;

import static org.junit.Assert.*;

import a8.ChunkInput;
import app.runtime.ClientFactory;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import f8.AppInfo;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import w7.SettingsLogger;
import z7.InstallationId;

@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {
    @Test
    public void urlWithParams() throws Exception {
        // An empty map returns the URL unchanged, with no trailing '?'.
        assertEquals("https://h/s", RequestHandler.buildUrlWithParams("https://h/s", new HashMap()));
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "x y");
        params.put("c", null);
        // When the URL already has a query, params are appended after '&', in map insertion order
        // (hence the LinkedHashMap). Spaces encode as '+' and a null value becomes an empty value.
        assertEquals("u?z=1&a=1&b=x+y&c=", RequestHandler.buildUrlWithParams("u?z=1", params));
        // A URL that already ends in '&' gets no second separator.
        assertEquals("u?z&a=1&b=x+y&c=", RequestHandler.buildUrlWithParams("u?z&", params));
        // Without a '?', one is added to start the query.
        assertEquals("u?a=1&b=x+y&c=", RequestHandler.buildUrlWithParams("u", params));
    }

    private static AppInfo appInfo() {
        AppInfo info = new AppInfo();
        info.googleAppId = "app-id";
        info.buildVersion = "3";
        info.displayVersion = "1.0";
        info.source = 4;
        info.instanceId = "";
        info.installationIdProvider = new InstallationId("iid");
        return info;
    }

    @Test
    public void getSettingsFromLocalServer() throws Exception {
        Map<String, String> seen = new HashMap<>();
        SSLContext tls = localTls();
        // Port 0 lets the OS pick a free port, which is read back when the URL is built.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        // The handler records the query string and two request headers, so the assertions can
        // check what the client actually sent.
        server.createContext("/settings", ex -> {
            seen.put("query", ex.getRequestURI().getQuery());
            seen.put("iid", ex.getRequestHeaders().getFirst("X-CRASHLYTICS-INSTALLATION-ID"));
            seen.put("agent", ex.getRequestHeaders().getFirst("User-Agent"));
            byte[] body = "{\"ok\":1}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        SSLSocketFactory old = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The server's certificate is self-signed, so the client must trust this same context. The
        // previous default factory is kept and put back in finally.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            String url = "https://127.0.0.1:" + server.getAddress().getPort() + "/settings";
            RequestHandler call = new RequestHandler();
            // Here payload carries the URL and extra a ClientFactory, both set before
            // createRequest is called.
            call.payload = url;
            call.extra = new ClientFactory();
            HashMap params = RequestHandler.buildReportParams(appInfo());
            // The empty instanceId set in appInfo() leaves no 'instance' param.
            assertFalse(params.containsKey("instance"));
            RequestHandler request = call.createRequest(params);
            RequestHandler.addAppHeaders(request, appInfo());
            HttpResult result = request.executeGet();
            assertEquals(200, result.code);
            assertEquals("iid", seen.get("iid"));
            // The User-Agent must equal this fixed SDK string exactly.
            assertEquals("Crashlytics Android SDK/18.6.2", seen.get("agent"));
            assertTrue(seen.get("query").contains("display_version=1.0"));

            RequestHandler parser = new RequestHandler();
            parser.state = new SettingsLogger();
            parser.payload = url;
            // A 200 response with a JSON body is parsed into an object whose 'ok' reads as 1.
            assertEquals(1, parser.parseSettingsResponse(result).getInt("ok"));
            // A non-200 code gives null even with a valid body, and a 200 with text that is not
            // JSON also gives null.
            assertNull(parser.parseSettingsResponse(new HttpResult("{\"ok\":1}", 500)));
            assertNull(parser.parseSettingsResponse(new HttpResult("not json", 200)));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(old);
            server.stop(0);
        }
    }

    /** A TLS context whose key and trust are one throw-away certificate for 127.0.0.1. */
    private static SSLContext localTls() throws Exception {
        // createTempFile reserves a unique name, then delete() removes the empty file so that
        // keytool creates the keystore itself at that path.
        File ks = File.createTempFile("islands", ".p12");
        ks.delete();
        // The SAN entry for the loopback IP is needed because HTTPS hostname checking against an
        // IP address matches IP SANs, not the CN.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "t",
                "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "1",
                "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "secret", "-keypass", "secret")
                .redirectErrorStream(true).start();
        // Draining the merged output keeps keytool from blocking on a full pipe before waitFor.
        // Exit code 0 means the keystore was written.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            store.load(in, "secret".toCharArray());
        }
        // Once loaded, the keystore lives in memory, so the temp file can go.
        ks.delete();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        // One store serves as both key and trust material, so the server presents this certificate
        // and the client accepts it. A null SecureRandom selects the default.
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return tls;
    }

    @Test
    public void buildersChunkAndSettingsTask() throws Exception {
        RequestHandler signal = new RequestHandler();
        signal.payload = "SIGSEGV";
        // With only payload set, buildSignal fails and names the two unset required properties in
        // its message.
        IllegalStateException e = assertThrows(IllegalStateException.class, signal::buildSignal);
        assertEquals("Missing required properties: code address", e.getMessage());
        RequestHandler token = new RequestHandler();
        token.extra = 5L;
        // A Long placed in extra becomes the token's expiration timestamp.
        assertEquals(Long.valueOf(5), token.buildToken().tokenExpirationTimestamp);

        RequestHandler chunk = new RequestHandler();
        // Here payload is the destination buffer and extra a one-element int array holding the
        // write offset.
        chunk.payload = new byte[4];
        chunk.extra = new int[]{1};
        boolean[] closed = {false};
        // The fake input writes 9 at the offset it is given and records close(), so the assertions
        // show where the read landed and that the input was closed.
        chunk.readChunk(new ChunkInput() {
            public void read(byte[] b, int off, int len) { b[off] = 9; }
            public void close() { closed[0] = true; }
        }, 2);
        // Trace: reading at offset 1 with length 2 writes byte[1] = 9 and advances the offset to 1
        // + 2 = 3.
        assertEquals(3, ((int[]) chunk.extra)[0]);
        assertEquals(9, ((byte[]) chunk.payload)[1]);
        assertTrue(closed[0]);
    }
}
