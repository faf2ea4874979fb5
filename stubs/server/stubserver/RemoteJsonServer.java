// Stand-in for the app's remote JSON server: serves the seven files ApiService names from
// stubs/data/ (or the folder in the system property stub.data.dir) on 127.0.0.1, at the port of
// the environment variable TEXTART_REMOTE_URL; any other path is 404.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

public class RemoteJsonServer {

    /** Where the running server is kept: one per JVM, whichever class loader started it. */
    private static final String INSTANCE_KEY = "stubserver.instance";

    private static final List<String> FILES = Arrays.asList("character.json", "art.json",
            "emoji.json", "face.json", "shapes.json", "style.json", "recent.json");

    /** Starts the server unless one is already running in this JVM. */
    public static synchronized void start() {
        if (System.getProperties().get(INSTANCE_KEY) != null) {
            return;
        }
        final Path dataDir = Paths.get(System.getProperty("stub.data.dir", "stubs/data"));
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
            server.createContext("/", exchange -> serve(exchange, dataDir));
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stub-remote-json");
                thread.setDaemon(true);
                return thread;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts it, so a
            // daemon thread starts it: the server never keeps the JVM from exiting.
            Thread starter = new Thread(server::start, "stub-remote-json-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.getProperties().put(INSTANCE_KEY, server);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    /** Stops the server this JVM runs, if any. */
    public static synchronized void stop() {
        Object server = System.getProperties().remove(INSTANCE_KEY);
        if (server != null) {
            ((HttpServer) server).stop(0);
        }
    }

    private static int port() {
        String url = System.getenv("TEXTART_REMOTE_URL");
        if (url == null || url.isEmpty()) {
            throw new IllegalStateException("TEXTART_REMOTE_URL is not set");
        }
        return URI.create(url).getPort();
    }

    private static void serve(HttpExchange exchange, Path dataDir) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        int status;
        if (FILES.contains(name)) {
            body = Files.readAllBytes(dataDir.resolve(name));
            status = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            body = "Not found".getBytes("UTF-8");
            status = 404;
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stub remote JSON server at " + System.getenv("TEXTART_REMOTE_URL"));
        Thread.currentThread().join();
    }
}
