// Local replacement of the app's servers (stand-in: the real content gateway, art-sync gateway and
// object storage cannot be reached here). One HTTPS server on loopback port 443 answers for every
// host name the code uses, told apart by the Host header: the object-storage hosts
// (*.obs.<region>.myhuaweicloud.com) go to ObjectStorageHandler, the install/event report host
// (app.tracking.example, plain HTTPS POST, unsigned) to the "events" table, the photo import
// library's web APIs (pixabay.com, api.unsplash.com, graph.facebook.com) to WebApiHandler, the rest
// to GatewayHandler.
// The hosts in the code stay as written: the JVM is started with -Djdk.net.hosts.file=<file>, and
// start() writes that file, mapping those names to the loopback address it bound; the certificate
// (stubs/seed/tls, also R.raw.drawingdesk_net) covers all of them.
//
// System properties: localserver.seed (default stubs/seed), localserver.store (default
// target/localserver/store), localserver.port (default 443).
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalServer {
    /** Names the code connects to; all are mapped to the bound loopback address. */
    public static final String[] HOSTS = {
            "canvasapp.example", "art-sync.example", "app.tracking.example",
            "obs.cn-north-4.myhuaweicloud.com", "drawingdesk-storage-cn.obs.cn-north-4.myhuaweicloud.com",
            "obs.ap-southeast-1.myhuaweicloud.com", "drawingdesk-storage.obs.ap-southeast-1.myhuaweicloud.com",
            "pixabay.com", "api.unsplash.com", "graph.facebook.com"};
    /** Set once per JVM, so that a second class loader (another Robolectric sandbox) reuses the server. */
    private static final String RUNNING = "localserver.address";
    private static final String PASSWORD = "localserver";

    private static HttpsServer server;
    private static ExecutorService executor;

    private LocalServer() {
    }

    public static File seedDir() {
        return new File(System.getProperty("localserver.seed", "stubs/seed"));
    }

    public static File storeDir() {
        return new File(System.getProperty("localserver.store", "target/localserver/store"));
    }

    /** Starts the server once per JVM (fresh store from the seed) and returns the loopback address it serves on. */
    public static synchronized String start() throws Exception {
        String running = System.getProperty(RUNNING);
        if (running != null) return running;
        new Store(storeDir()).reset(seedDir());

        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(seedDir(), "tls/server.p12"))) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD.toCharArray());
        ssl.init(kmf.getKeyManagers(), null, null);

        int port = Integer.getInteger("localserver.port", 443);
        // another JVM on this machine may hold 127.0.0.1:443; take the next loopback address
        HttpsServer bound = null;
        String address = null;
        for (int i = 1; bound == null; i++) {
            address = "127.0.0." + i;
            try {
                bound = HttpsServer.create(new InetSocketAddress(address, port), 64);
            } catch (BindException e) {
                if (i >= 50) throw e;
            }
        }
        bound.setHttpsConfigurator(new HttpsConfigurator(ssl));
        Store store = new Store(storeDir());
        GatewayHandler gateway = new GatewayHandler(store, new File(seedDir(), "catalogue"));
        ObjectStorageHandler objects = new ObjectStorageHandler(new File(storeDir(), "obs"));
        WebApiHandler webApis = new WebApiHandler(new File(storeDir(), "obs"));
        bound.createContext("/", exchange -> {
            try {
                String host = hostOf(exchange);
                if (host.contains(".obs.") || host.startsWith("obs.")) {
                    objects.handle(exchange, host);
                } else if (host.equals("pixabay.com") || host.equals("api.unsplash.com") || host.equals("graph.facebook.com")) {
                    webApis.handle(exchange, host);
                } else if (host.equals("app.tracking.example")) {
                    gateway.handleEvent(exchange);
                } else {
                    gateway.handle(exchange);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        });
        bound.setExecutor(executor);
        bound.start();
        server = bound;
        writeHostsFile(address);
        System.setProperty(RUNNING, address);
        return address;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            System.clearProperty(RUNNING);
        }
    }

    /** Writes the file named by jdk.net.hosts.file: localhost and the code's hosts on the bound address. */
    private static void writeHostsFile(String address) throws IOException {
        String path = System.getProperty("jdk.net.hosts.file");
        if (path == null) return;
        StringBuilder sb = new StringBuilder("127.0.0.1 localhost\n");
        for (String host : HOSTS) sb.append(address).append(' ').append(host).append('\n');
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String hostOf(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) return "";
        int colon = host.indexOf(':');
        return (colon >= 0 ? host.substring(0, colon) : host).toLowerCase(Locale.US);
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        boolean noBody = body == null || exchange.getRequestMethod().equals("HEAD") || code == 204;
        exchange.sendResponseHeaders(code, noBody ? -1 : body.length);
        if (!noBody) exchange.getResponseBody().write(body);
    }
}
