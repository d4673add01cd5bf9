/*
 * Stand-in for the product's web site (its feeds, sign-language PDFs and message images), which
 * is not here. A small HTTPS server on 127.0.0.1:443 that serves the files under stubs/site/www:
 * a GET of https://<host>/<path> gets stubs/site/www/<host>/<path>, or 404. While failing is set,
 * every request gets 404, as from a site that has lost its files.
 *
 * The app's own URLs stay: the JVM is pointed at this machine with
 * -Djdk.net.hosts.file=stubs/site/hosts, and stubs/site/keystore.p12 (password changeit, a
 * self-signed key valid for every host name) is both this server's key store and the client's
 * trust store (-Djavax.net.ssl.trustStore). surefire's argLine sets both.
 *
 * Tests: SiteServer.start() in @Before or the test body; the server uses the JDK's SunJSSE, so
 * robolectric.properties keeps Conscrypt out (conscryptMode=OFF). By hand, from the project
 * folder (port 443 needs root):
 * java stubs/site/SiteServer.java
 */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SiteServer {

    public static final int PORT = 443;
    private static final char[] PASSWORD = "changeit".toCharArray();

    private static SiteServer running;

    /** While set, every request gets 404. */
    public static volatile boolean failing;

    private final HttpsServer server;
    private final Path root;

    private SiteServer(File base) throws Exception {
        root = new File(base, "www").toPath().toAbsolutePath().normalize();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(base, "keystore.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "site-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    /** Stands for a server that another process already runs on the port. */
    private SiteServer(Path root) {
        this.server = null;
        this.root = root;
    }

    /**
     * Starts the server once and returns it; later calls return the running one. The files are
     * looked up under stubs/site in the working folder, or under the folder that the system
     * property site.dir names. When the port is already taken (the stand-in run by hand, or
     * another test run), that server is used and close() leaves it alone.
     */
    public static synchronized SiteServer start() {
        if (running == null) {
            File base = new File(System.getProperty("site.dir", "stubs/site"));
            try {
                running = new SiteServer(base);
            } catch (BindException e) {
                running = new SiteServer(new File(base, "www").toPath().toAbsolutePath());
            } catch (Exception e) {
                throw new IllegalStateException("site stand-in did not start on port " + PORT, e);
            }
        }
        return running;
    }

    /** Stops the server this call started; a later start() opens a new one. */
    public void close() {
        synchronized (SiteServer.class) {
            if (server != null) {
                server.stop(0);
            }
            if (running == this) {
                running = null;
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        String method = exchange.getRequestMethod();
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host != null) {
            host = host.replaceFirst(":\\d+$", "");
        }
        Path file = host == null ? null
                : root.resolve(host + exchange.getRequestURI().getPath()).normalize();
        if (failing || !"GET".equals(method) || file == null
                || !file.startsWith(root.resolve(host)) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type(file.getFileName().toString()));
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private static String type(String name) {
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        return "application/rss+xml; charset=UTF-8";
    }

    public static void main(String[] args) throws Exception {
        if (start().server == null) {
            System.err.println("port " + PORT + " is already taken");
            System.exit(1);
        }
        System.out.println("site stand-in serving " + running.root + " on https://127.0.0.1:" + PORT);
        Thread.currentThread().join();
    }
}
