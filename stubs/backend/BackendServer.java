/*
 * Stand-in for the app's backend: a small working HTTP server (JDK HttpServer) on 127.0.0.1, port 80 unless
 * the system property backend.port says otherwise. It serves every host name the app uses (a hosts file sends
 * them to 127.0.0.1) and keeps all state in memory (see Api). Tests and the start class call start(), reset(),
 * smsCode(phone) and lastTarget(text).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;

public final class BackendServer {

    /* Robolectric may load this class once per sandbox; the socket exists once per JVM, so the serving
     * instance leaves its hooks in the (JVM-wide) system properties for the other copies. */
    private static final String SMS_HOOK = "backend.BackendServer.smsCode", RESET_HOOK = "backend.BackendServer.reset",
            TARGETS_HOOK = "backend.BackendServer.targets";
    private static BackendServer instance;

    private final int port = Integer.getInteger("backend.port", 80);
    private final Api api = new Api("http://api.example" + (port == 80 ? "" : ":" + port));
    private final List<String> targets = Collections.synchronizedList(new ArrayList<String>()); // since the last reset
    private HttpServer server;

    private BackendServer() {
    }

    /** Starts the server once per JVM (later calls return the same instance). */
    public static BackendServer start() {
        synchronized (System.class) {
            if (instance == null) instance = new BackendServer();
            Properties p = System.getProperties();
            if (!p.containsKey(SMS_HOOK)) {
                instance.listen();
                final Api api = instance.api;
                p.put(SMS_HOOK, (Function<String, String>) api::smsCode);
                final List<String> targets = instance.targets;
                p.put(RESET_HOOK, (Runnable) () -> { api.clear(); targets.clear(); });
                p.put(TARGETS_HOOK, targets);
            }
            return instance;
        }
    }

    /** The last SMS code sent to the phone (null if none). */
    @SuppressWarnings("unchecked")
    public static String smsCode(String phone) {
        start();
        return ((Function<String, String>) System.getProperties().get(SMS_HOOK)).apply(phone);
    }

    /** Clears all state (users, sessions, shows, calls, orders, files, ...). */
    public static void reset() {
        start();
        ((Runnable) System.getProperties().get(RESET_HOOK)).run();
    }

    /** The last request target received since the reset (path and query as sent) that contains text; null if none. */
    @SuppressWarnings("unchecked")
    public static String lastTarget(String text) {
        start();
        List<String> targets = (List<String>) System.getProperties().get(TARGETS_HOOK);
        synchronized (targets) {
            for (int i = targets.size() - 1; i >= 0; i--) if (targets.get(i).contains(text)) return targets.get(i);
        }
        return null;
    }

    public int port() {
        return port;
    }

    private void listen() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot listen on 127.0.0.1:" + port, e);
        }
        server.createContext("/", this::exchange);
        server.start();
        System.out.println("[backend] listening on 127.0.0.1:" + port);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Api.Reply reply;
        targets.add(ex.getRequestURI().toString());
        try {
            Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().toString(),
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestHeaders().get("Cookie"),
                    readAll(ex.getRequestBody()));
            reply = api.handle(req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Api.Reply.text(500, "server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.cookie != null) ex.getResponseHeaders().add("Set-Cookie", reply.cookie);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
