// Stand-in for Mojang's profile API and ip-api's proxy check: an HTTP server on the port given as first argument,
// answering from accounts.txt (premium name and id per line) and vpn-addresses.txt beside this file.
package webapi;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONObject;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(System.getProperty("basedir", "."), "stubs", "webapi");
        Map<String, JSONObject> accounts = new HashMap<>();
        for (String line : Files.readAllLines(data.resolve("accounts.txt"))) {
            String[] account = line.split(" ");
            accounts.put(account[0].toLowerCase(), new JSONObject().put("id", account[1]).put("name", account[0]));
        }
        List<String> vpnAddresses = Files.readAllLines(data.resolve("vpn-addresses.txt"));

        HttpHandler handler = exchange -> {
            String path = exchange.getRequestURI().getPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            // The /json/ reply carries only the proxy flag, whereas ip-api's reply also holds
            // fields such as status and country.
            JSONObject body = path.startsWith("/json/") ? new JSONObject().put("proxy", vpnAddresses.contains(last)) : accounts.get(last.toLowerCase());
            byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 204 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/users/profiles/minecraft/", handler);
        server.createContext("/json/", handler);
        server.start();
    }
}
