/*
 * Stands in for the app's web service (the methods network/WebService.post sends to): the JDK's
 * HttpServer on 127.0.0.1, on a free port. Its content comes from stubwebservice/data.json on the
 * class path; what the app saves (users, tokens, favourites, active times) is kept in memory.
 * Point the app at baseUrl() with the onestopshop.webservice.url system property.
 */
package au.gov.priravex.onestopshop.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubWebService {
    private static final String PATH = "/Svc/WebService.svc/";
    private static final String IMAGE_PATH = "/img/tip.png";

    private final HttpServer server;
    private final JSONObject data;
    /** Every post received, in order, as "Method body". */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
    // Only the server's one dispatcher thread touches these.
    private final Map<String, Long> activeTimes = new HashMap<>();
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Set<Integer>> favourites = new HashMap<>();

    private StubWebService() throws IOException, JSONException {
        try (InputStream in = StubWebService.class.getResourceAsStream("/stubwebservice/data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::handle);
        server.createContext(IMAGE_PATH, this::serveImage);
        server.start();
    }

    public static StubWebService start() throws IOException, JSONException {
        return new StubWebService();
    }

    public String baseUrl() {
        return host() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** A copy of the posts received so far, each "Method body". */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestURI().getPath().substring(PATH.length());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        received.add(method + " " + body);
        int status = 200;
        JSONObject answer;
        try {
            answer = answer(method, body.trim().isEmpty() ? new JSONObject() : new JSONObject(body));
            if (answer == null) {
                status = 404;
                answer = new JSONObject().put("Error", "Unknown method " + method);
            }
        } catch (JSONException e) {
            status = 400;
            answer = new JSONObject();
        }
        send(ex, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The answer to one method, or null for a method this service does not have. */
    private JSONObject answer(String method, JSONObject req) throws JSONException {
        String uid = req.optString("UID");
        int code = 200;
        switch (method) {
            case "UpdateActiveTime":
                if (uid.isEmpty()) {
                    code = 400;
                } else {
                    activeTimes.put(uid, System.currentTimeMillis());
                }
                break;
            case "GetServices":
                return list("GetServicesResult", "ServiceList", data.getJSONArray("services"));
            case "GetTips":
                JSONArray tips = new JSONArray(data.getJSONArray("tips").toString());
                for (int i = 0; i < tips.length(); i++) {
                    tips.getJSONObject(i).put("ImgUrl", host() + IMAGE_PATH);
                }
                return list("GetTipsResult", "TipsList", tips);
            case "GetServiceCenters":
                return list("GetServiceCentersResult", "SCenterList", data.getJSONArray("centres"));
            case "GetAlerts":
                // General alerts, and those of a category the user has a favourite service in.
                Set<Integer> categories = new HashSet<>();
                for (int id : favourites.getOrDefault(uid, Collections.<Integer>emptySet())) {
                    categories.add(categoryOf(id));
                }
                JSONArray all = data.getJSONArray("alerts");
                JSONArray alerts = new JSONArray();
                for (int i = 0; i < all.length(); i++) {
                    JSONObject alert = all.getJSONObject(i);
                    if (!alert.has("CategoryID") || categories.contains(alert.getInt("CategoryID"))) {
                        alerts.put(alert);
                    }
                }
                return list("GetAlertResult", "Alerts", alerts);
            case "SaveAppUser":
                if (uid.isEmpty()) {
                    code = 400;
                } else {
                    users.put(uid, req);
                }
                break;
            case "SaveDeviceNotificationToken":
                String token = req.optString("DeviceToken");
                if (uid.isEmpty() || token.isEmpty()) {
                    code = 400;
                } else {
                    tokens.put(uid, token);
                }
                break;
            case "SendFavourite":
                int serviceId = req.optInt("ServiceID", -1);
                if (uid.isEmpty() || categoryOf(serviceId) < 0) {
                    code = uid.isEmpty() ? 400 : 404;
                } else {
                    favourites.computeIfAbsent(uid, k -> new HashSet<>()).add(serviceId);
                }
                break;
            default:
                return null;
        }
        return new JSONObject().put(method + "Result", code);
    }

    /** The category of a service in the data, or -1 when there is no such service. */
    private int categoryOf(int serviceId) throws JSONException {
        JSONArray services = data.getJSONArray("services");
        for (int i = 0; i < services.length(); i++) {
            if (services.getJSONObject(i).getInt("ServiceID") == serviceId) {
                return services.getJSONObject(i).getInt("CategoryID");
            }
        }
        return -1;
    }

    private static JSONObject list(String result, String name, JSONArray items) throws JSONException {
        return new JSONObject().put(result, new JSONObject().put(name, items));
    }

    /** A plain solid-colour placeholder picture for the tips. */
    private void serveImage(HttpExchange ex) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0x2E7D9A);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
