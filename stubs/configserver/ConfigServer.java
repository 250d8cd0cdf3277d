/*
 * Stand-in for the app's config server, which can't be had here: a JDK HttpServer on this machine
 * that serves each slot's app3.json (/one/app3.json ... /five/app3.json), encoded from a JSON data
 * file with the inverse of the app's decode steps (h.g.a.c.a T, s, S, r), and the files of a folder
 * under /files/ for the update download. It records every request path in order.
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

public final class ConfigServer {
    /** The port that src/main/assets/koin.properties points the five slots at. */
    public static final int PORT = 8765;
    public static final List<String> SLOTS = Arrays.asList("one", "two", "three", "four", "five");

    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final File dataFile;
    private final File filesDir;
    private HttpServer server;

    public ConfigServer(File dataFile, File filesDir) {
        this.dataFile = dataFile;
        this.filesDir = filesDir;
    }

    /** The inverse of the app's decode steps: JSON -> Base64 -> reversed -> XOR-ed -> Base64. */
    public static String encode(String json) {
        String text = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        char[] chars = new StringBuilder(text).reverse().toString().toCharArray();
        byte[] bytes = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            bytes[i] = (byte) (chars[i] ^ h.g.a.c.a.KEY[i % h.g.a.c.a.KEY.length]);
        }
        return Base64.getEncoder().encodeToString(bytes);
    }

    public ConfigServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        String[] parts = path.split("/");
        byte[] body = null;
        String type = "application/octet-stream";
        if (parts.length == 3 && SLOTS.contains(parts[1]) && parts[2].equals("app3.json")) {
            String json = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
            body = encode(json).getBytes(StandardCharsets.US_ASCII);
            type = "text/plain";
        } else if (parts.length == 3 && parts[1].equals("files")) {
            File file = new File(filesDir, parts[2]);
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
