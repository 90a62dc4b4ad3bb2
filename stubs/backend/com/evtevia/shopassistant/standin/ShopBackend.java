/* Stand-in for the shop backend (its three HTTPS hosts can't be had here): okhttp's MockWebServer,
   reached as the JVM's HTTPS proxy (https.proxyHost/https.proxyPort) with a certificate for the
   three hosts (backend.p12 beside the trust store that javax.net.ssl.trustStore names). Every address
   answers with the reply envelope whose message names what it received; login sets a session cookie
   and refuses an empty password; the version check answers with the version and file given at start. */
package com.evtevia.shopassistant.standin;

import com.google.gson.JsonObject;

import org.conscrypt.Conscrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class ShopBackend extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private final int version;
    private final String file;
    private int refusals;

    public ShopBackend(int version, String file) {
        this.version = version;
        this.file = file;
    }

    public ShopBackend start() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        File trustStore = new File(System.getProperty("javax.net.ssl.trustStore"));
        try (InputStream in = new FileInputStream(new File(trustStore.getParentFile(), "backend.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        // Robolectric puts Conscrypt first; a server on the JDK's own TLS then fails in this JVM.
        SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        tls.init(keys.getKeyManagers(), null, null);
        server.useHttps(tls.getSocketFactory(), true);
        server.setDispatcher(this);
        server.start(InetAddress.getByName(System.getProperty("https.proxyHost")), Integer.getInteger("https.proxyPort"));
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The next count connections are refused at the proxy, as a dropped network would. */
    public synchronized void refuseConnections(int count) {
        refusals = count;
    }

    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            synchronized (this) {
                if (refusals > 0) {
                    refusals--;
                    return new MockResponse().setResponseCode(503);
                }
            }
            return peek();
        }
        String host = request.getHeader("Host") != null ? request.getHeader("Host") : request.getHeader(":authority");
        String path = request.getRequestUrl().encodedPath();
        Map<String, String> params = parse("POST".equals(request.getMethod())
                ? request.getBody().readUtf8() : request.getRequestUrl().encodedQuery());
        String cookie = request.getHeader("Cookie");
        JsonObject reply = new JsonObject();
        reply.addProperty("error", 0);
        reply.addProperty("message", request.getMethod() + " " + host + path + " " + params + " cookie=" + cookie);
        MockResponse response = new MockResponse();
        if (path.equals("/api/site/account/login/post")) {
            if (params.getOrDefault("password", "").isEmpty()) {
                reply.addProperty("error", 1);
                reply.addProperty("message", "password is empty");
            } else {
                response.addHeader("Set-Cookie", "session=" + UUID.randomUUID() + "; path=/");
            }
        } else if (path.equals("/shop/apps/manageapp/manage/update/check")) {
            reply.addProperty("version", version);
            reply.addProperty("file", file);
        }
        return response.setHeader("Content-Type", "application/json").setBody(reply.toString());
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new TreeMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        try {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return params;
    }
}
