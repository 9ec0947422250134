/*
 * Stand-in for the app's server (api.example over HTTP, registry.example over HTTPS), which can't
 * be had here. A single-file JDK program: java stubs/server/BajajServer.java [folder]
 * The folder (default stubs/server) holds stations.csv and the certificate registry.p12. It
 * listens on 127.0.0.1, ports 80 and 443, and keeps views and registrations while it runs.
 *   GET  /api/BajajHomeMobile/GetBajajInfoAll?lat&lon&distance  stations within distance metres,
 *        nearest first, as [{StationName, Id, Mobile1, Mobile2, Distance}]
 *   GET  /api/MobileBajajHome/GetAddHit?bajajId&userid&flag     adds a view when flag is 1, answers
 *        the station's count
 *   POST /api/MobileBajajHome/PostRegister (form: regId, emailId, telephoneId, categoryId,
 *        frequencyId, automated)  stores it, answers its number; 0 without a regId
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BajajServer {

    static List<String[]> stations = new ArrayList<>();
    static Map<String, Integer> views = new ConcurrentHashMap<>();
    static List<Map<String, String>> registrations = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        Path folder = Path.of(args.length > 0 ? args[0] : "stubs/server");
        List<String> lines = Files.readAllLines(folder.resolve("stations.csv"));
        for (String line : lines.subList(1, lines.size())) {
            stations.add(line.split(",", -1));
        }

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", BajajServer::handle);
        http.start();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(folder.resolve("registry.p12").toFile()), "changeit".toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", BajajServer::handle);
        https.start();
        System.out.println("Listening on 127.0.0.1:80 and :443 with " + stations.size() + " stations");
    }

    static void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = "POST".equals(exchange.getRequestMethod())
                    ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    : exchange.getRequestURI().getRawQuery();
            Map<String, String> params = parse(query);
            System.out.println(exchange.getRequestMethod() + " " + path + " " + params);
            String reply;
            if (path.equals("/api/BajajHomeMobile/GetBajajInfoAll")) {
                reply = nearby(Double.parseDouble(params.get("lat")), Double.parseDouble(params.get("lon")),
                        Double.parseDouble(params.get("distance")));
            } else if (path.equals("/api/MobileBajajHome/GetAddHit")) {
                String id = params.get("bajajId");
                reply = String.valueOf("1".equals(params.get("flag")) ? views.merge(id, 1, Integer::sum) : views.getOrDefault(id, 0));
            } else if (path.equals("/api/MobileBajajHome/PostRegister")) {
                reply = String.valueOf(register(params));
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } catch (Exception e) {
            // A missing or malformed parameter.
            System.out.println("Bad request: " + e);
            try {
                exchange.sendResponseHeaders(400, -1);
            } catch (Exception ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    static String nearby(double lat, double lon, double distance) {
        Map<String[], Double> found = new HashMap<>();
        for (String[] station : stations) {
            double metres = metres(lat, lon, Double.parseDouble(station[4]), Double.parseDouble(station[5]));
            if (metres <= distance) {
                found.put(station, metres);
            }
        }
        return found.entrySet().stream().sorted(Map.Entry.comparingByValue())
                .map(e -> "{\"StationName\":" + quote(e.getKey()[1]) + ",\"Id\":" + quote(e.getKey()[0])
                        + ",\"Mobile1\":" + quote(e.getKey()[2]) + ",\"Mobile2\":" + quote(e.getKey()[3])
                        + ",\"Distance\":" + Math.round(e.getValue() * 100) / 100.0 + "}")
                .collect(Collectors.joining(",", "[", "]"));
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** An empty field is null. */
    static String quote(String text) {
        if (text.isEmpty()) {
            return "null";
        }
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static synchronized int register(Map<String, String> params) {
        if (params.getOrDefault("regId", "").isEmpty()) {
            return 0;
        }
        registrations.add(params);
        System.out.println("Registration " + registrations.size() + ": " + params);
        return registrations.size();
    }
}
