/*
 * Stand-in for the app's REST server: answers /configMenu and /banners with data/<domain>/<call>.json ("{}"
 * if none), and /<kind>/<id> with data/<kind>/<id>.png. Run: java stubs/server/stubserver/StubServer.java
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StubServer {

    public static void main(String[] args) throws IOException {
        start(8731, Paths.get("stubs/server/data"));
    }

    public static void start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String[] path = exchange.getRequestURI().getPath().split("/");
            String query = "&" + exchange.getRequestURI().getQuery() + "&";
            String domain = query.replaceAll(".*&domain=([^&]*)&.*", "$1");
            boolean image = path.length == 3;
            Path file = image ? data.resolve(path[1] + "/" + path[2] + ".png") : data.resolve(domain + "/" + path[1] + ".json");
            byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : image ? new byte[0] : "{}".getBytes();
            exchange.getResponseHeaders().set("Content-Type", image ? "image/png" : "application/json");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
