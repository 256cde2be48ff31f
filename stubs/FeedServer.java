// Stand-in for the feed server that the app fetches its feeds from, which can't be had here.
// GET /<championship>/<key> answers with the text of FOLDER/<championship>/<key>.txt (UTF-8,
// text/plain), read at each request, so a changed file changes the next fetch. Anything else
// gets a 404 with a small HTML error page. Start it with: java stubs/FeedServer.java PORT FOLDER
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {

    /** Serves FOLDER on this machine's loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            Path file = parts.length == 3 && parts[1].matches("[0-9]+") && parts[2].matches("[a-z0-9_]+")
                    ? folder.resolve(parts[1]).resolve(parts[2] + ".txt") : null;
            byte[] body;
            if (file != null && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
            } else {
                body = "<html><body><h1>404 Not Found</h1></body></html>".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(404, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Feed server on http://localhost:" + server.getAddress().getPort() + "/ serving " + args[1]);
    }
}
