/*
 * Replacement for the ad switch server that XcyUtil asks (the real one can't be had here). It
 * answers GET /xcy/{gameCode}?gamecode=..&channelcode=.. with {"status":"true"} or
 * {"status":"false"} from a switch table file, keyed by the path's game code and the channel code;
 * an unknown key answers "false". The table is read again for every request.
 * Run: java stubs/server/SwitchServer.java PORT stubs/server/switches.txt
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class SwitchServer {

    public static void main(String[] args) throws IOException {
        Path table = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/xcy/", exchange -> {
            String gameCode = exchange.getRequestURI().getPath().substring("/xcy/".length());
            String channelCode = "";
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("channelcode=")) {
                    channelCode = pair.substring("channelcode=".length());
                }
            }
            String status = "false";
            for (String line : Files.readAllLines(table)) {
                String[] row = line.trim().split("\\s+");
                if (row.length == 3 && row[0].equals(gameCode) && row[1].equals(channelCode)) {
                    status = row[2];
                }
            }
            System.out.println("switch " + gameCode + " channel " + channelCode + ": " + status);
            byte[] body = ("{\"status\":\"" + status + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("switch server on 127.0.0.1:" + args[0] + ", table " + table);
    }
}
