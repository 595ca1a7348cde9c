// Stand-in for the app's settings server, which can't be had: a small HTTP server on this machine.
// It answers get_ad.php and sponsor_app.php for the posted pname from apps.tsv beside it, and
// serves the apps' logos from logos/. Run from the project folder:
//   java stubs/settings-server/SettingsServer.java [port]
// The port defaults to 8765, the one in the app's server_url string.
package settingsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, Paths.get("stubs/settings-server"));
        System.out.println("Settings server on http://localhost:" + port + "/");
    }

    /** Starts the server on localhost:port with the data of folder (apps.tsv and logos/). */
    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, folder);
            } catch (IOException e) {
                reply(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/logo/")) {
            Path logo = folder.resolve("logos").resolve(Paths.get(path).getFileName());
            if (Files.isRegularFile(logo)) {
                reply(exchange, 200, "image/png", Files.readAllBytes(logo));
            } else {
                reply(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        String script = path.substring(path.lastIndexOf('/') + 1);
        if (!script.equals("get_ad.php") && !script.equals("sponsor_app.php")) {
            reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String pname = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("pname");
        // columns: package, name, link, banner id, interstitial id, privacy link
        List<String[]> apps = new ArrayList<>();
        String[] app = null;
        for (String line : Files.readAllLines(folder.resolve("apps.tsv"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] row = line.split("\t");
            apps.add(row);
            if (row[0].equals(pname)) {
                app = row;
            }
        }
        StringBuilder json = new StringBuilder("{\"Success\":\"" + (app != null) + "\"");
        if (app != null && script.equals("get_ad.php")) {
            json.append(",\"banner_ad\":").append(quote(app[3]))
                    .append(",\"interstitial_ad\":").append(quote(app[4]))
                    .append(",\"privacy_link\":").append(quote(app[5]));
        } else if (app != null) {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/logo/";
            List<String> others = new ArrayList<>();
            for (String[] row : apps) {
                if (row != app) {
                    others.add("{\"app_name\":" + quote(row[1]) + ",\"package_name\":" + quote(row[0])
                            + ",\"app_link\":" + quote(row[2]) + ",\"app_logo\":" + quote(base + row[0] + ".png") + "}");
                }
            }
            json.append(",\"data\":[").append(String.join(",", others)).append("]");
        }
        reply(exchange, 200, "application/json", json.append("}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
