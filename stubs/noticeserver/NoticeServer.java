/*
 * Stand-in for the app's notice server (stubs/, see README). It answers every GET with the notices
 * of its JSON data file, read anew on each request, so a changed file changes the answer.
 *
 *   java stubs/noticeserver/NoticeServer.java [port] [data file]
 *
 * defaults: port 8085, stubs/noticeserver/notices.json. The app asks the address in its setting
 * pref_notice_server_url, e.g. http://127.0.0.1:8085/notices.json.
 */
package noticeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class NoticeServer {
    private final HttpServer server;

    /**
     * Serves dataFile on the loopback address; port 0 takes a free port.
     */
    public NoticeServer(int port, Path dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, dataFile));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, Path dataFile) throws IOException {
        byte[] body;
        int status;
        if (!"GET".equals(exchange.getRequestMethod())) {
            status = 405;
            body = new byte[0];
        } else if (Files.isRegularFile(dataFile)) {
            status = 200;
            body = Files.readAllBytes(dataFile);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            status = 404;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/noticeserver/notices.json");
        NoticeServer server = new NoticeServer(port, dataFile);
        System.out.println("Serving " + dataFile + " at http://127.0.0.1:" + server.getPort() + "/notices.json");
    }
}
