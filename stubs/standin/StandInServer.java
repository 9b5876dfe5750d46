/*
 * Stand-in for the app's PHP back end (the server behind "programpath"), which cannot be had here.
 * It is not part of the app: tests and the README's start commands run it on a loopback port. It
 * loads stubs/data.json into memory at each start and computes every answer from that data and
 * what the app posted.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Answers every request through handle, which merges the query string and the form body into one
 * map (body keys win, as they are put second) and dispatches on method and path to answer, which
 * reads and edits the JSON loaded at construction, so posted changes last for this instance. A GET
 * under images/ returns placeholder.png beside the data file when some parts row has that image
 * path. Unknown calls, and lookups that find no row, give an empty 404; writes answer {"success":
 * "1"} or "0". handle and rows are synchronized, so reads and edits do not interleave.
 */
public class StandInServer implements HttpHandler {
    private final HttpServer server;
    private final Path dataFile;
    private final JsonObject data;

    public StandInServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        this.data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Runs the stand-in on 127.0.0.1: port (0, the default, takes a free one), then the data file. */
    public static void main(String[] args) throws IOException {
        StandInServer standIn = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                Paths.get(args.length > 1 ? args[1] : "stubs/data.json"));
        System.out.println("Stand-in server on " + standIn.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The rows of one table of the data, as the answers so far have left them. */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), p);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (exchange.getRequestMethod().equals("GET") && path.startsWith("images/")) {
            if (find("parts", "image", path) != null) {
                body = Files.readAllBytes(dataFile.resolveSibling("placeholder.png"));
                type = "image/png";
            }
        } else {
            JsonElement answer = answer(exchange.getRequestMethod() + " " + path, p);
            if (answer != null) {
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The JSON answer to one request, or null for a 404. */
    private JsonElement answer(String call, Map<String, String> p) {
        switch (call) {
            case "POST get_wo_dashboard.php": {
                JsonArray posts = new JsonArray();
                for (JsonObject job : rows("pmJobs")) {
                    if (job.get("responsible").getAsString().equals(p.get("username")) && !job.get("closed").getAsBoolean()) {
                        JsonObject post = job.deepCopy();
                        post.remove("equipment");
                        posts.add(post);
                    }
                }
                if (posts.size() == 0) {
                    return new JsonPrimitive(false);
                }
                JsonObject blog = new JsonObject();
                blog.add("posts", posts);
                return blog;
            }
            case "GET get_wo_request.php":
                return workOrders("requestor", p.get("userid"));
            case "GET get_wo_approve.php":
                return workOrders("wo_state", "W");
            case "GET get_wo_approve_detail.php": {
                JsonObject wo = find("workOrders", "wono", p.get("wono"));
                return wo == null ? null : withStateName(wo);
            }
            case "POST update_wo_approve.php":
                return decide(p, "A");
            case "POST update_wo_reject.php":
                return decide(p, "R");
            case "GET get_asset.php":
                return matching("assets", p.get("search"), null, null);
            case "GET getSelectMachine.php":
                return matching("machines", p.get("search"), "asset", p.get("asset"));
            case "GET get_inv_new.php":
                return matching("parts", p.get("search"), null, null);
            case "GET get_inv_detail.php":
                return find("parts", "code", p.get("inv"));
            case "GET get_inv_request.php": {
                JsonArray requests = new JsonArray();
                for (JsonObject request : rows("requests")) {
                    if (request.get("wono").getAsString().equals(p.get("wono"))) {
                        JsonObject part = find("parts", "code", request.get("inv").getAsString());
                        JsonObject row = new JsonObject();
                        row.add("code", request.get("inv"));
                        row.add("nameth", part.get("nameth"));
                        row.add("nameen", part.get("nameen"));
                        row.add("amt", request.get("amt"));
                        row.add("uop", request.get("uop"));
                        row.add("status", request.get("status"));
                        requests.add(row);
                    }
                }
                return requests;
            }
            case "POST insert_inv_request.php": {
                JsonObject request = new JsonObject();
                for (String key : new String[]{"wono", "userid", "inv", "amt", "uop"}) {
                    request.addProperty(key, p.get(key));
                }
                request.addProperty("status", "w");
                data.getAsJsonArray("requests").add(request);
                return success(true);
            }
            case "POST delete_wo_inv_request.php": {
                Iterator<JsonElement> requests = data.getAsJsonArray("requests").iterator();
                while (requests.hasNext()) {
                    JsonObject request = requests.next().getAsJsonObject();
                    if (request.get("wono").getAsString().equals(p.get("wono")) && request.get("inv").getAsString().equals(p.get("inv"))) {
                        requests.remove();
                        return success(true);
                    }
                }
                return success(false);
            }
            case "POST get_pm_maintenance.php": {
                JsonObject job = find("pmJobs", "id", p.get("id"));
                JsonObject answer = new JsonObject();
                boolean held = job != null && job.get("code").getAsString().equals(p.get("code"));
                answer.add("data", held ? job.get("equipment") : new JsonArray());
                boolean complete = held;
                for (JsonElement equipment : answer.getAsJsonArray("data")) {
                    for (JsonElement item : equipment.getAsJsonObject().getAsJsonArray("eq_detail")) {
                        complete &= !item.getAsJsonObject().get("result").getAsString().isEmpty();
                    }
                }
                answer.addProperty("check_result", complete ? "1" : "0");
                return answer;
            }
            case "POST update_pm_maintenance.php": {
                JsonObject job = find("pmJobs", "id", p.get("id"));
                if (job != null) {
                    for (JsonElement equipment : job.getAsJsonArray("equipment")) {
                        if (equipment.getAsJsonObject().get("eq_code").getAsString().equals(p.get("eq_code"))) {
                            for (JsonElement item : equipment.getAsJsonObject().getAsJsonArray("eq_detail")) {
                                if (item.getAsJsonObject().get("mainten_code").getAsString().equals(p.get("mainten_code"))) {
                                    item.getAsJsonObject().addProperty("result", p.get("result"));
                                    return success(true);
                                }
                            }
                        }
                    }
                }
                return success(false);
            }
            case "POST update_pm_close_maintenance.php": {
                JsonObject job = find("pmJobs", "id", p.get("id"));
                if (job == null || job.get("closed").getAsBoolean()) {
                    return success(false);
                }
                job.addProperty("closed", true);
                job.addProperty("closed_by", p.get("userid"));
                return success(true);
            }
            default:
                return null;
        }
    }

    /** Approves ("A") or rejects ("R") a work order waiting for approval, keeping the posted detail. */
    private JsonElement decide(Map<String, String> p, String state) {
        JsonObject wo = find("workOrders", "wono", p.get("wono"));
        if (wo == null || !wo.get("wo_state").getAsString().equals("W")) {
            return success(false);
        }
        wo.addProperty("wo_state", state);
        wo.addProperty("approve_detail", p.get("detail"));
        wo.addProperty("approve_user", p.get("userid"));
        return success(true);
    }

    private JsonArray workOrders(String key, String value) {
        JsonArray answer = new JsonArray();
        for (JsonObject wo : rows("workOrders")) {
            if (wo.get(key).getAsString().equals(value)) {
                answer.add(withStateName(wo));
            }
        }
        return answer;
    }

    private JsonObject withStateName(JsonObject wo) {
        JsonObject answer = wo.deepCopy();
        answer.add("wo_state_name", data.getAsJsonObject("states").get(wo.get("wo_state").getAsString()));
        return answer;
    }

    /** The rows whose code or names contain the search, and whose key has the value when one is given. */
    private JsonArray matching(String table, String search, String key, String value) {
        String s = search == null ? "" : search.toLowerCase();
        JsonArray answer = new JsonArray();
        for (JsonObject row : rows(table)) {
            boolean found = false;
            for (String field : new String[]{"code", "nameth", "nameen"}) {
                found |= row.get(field).getAsString().toLowerCase().contains(s);
            }
            if (found && (key == null || row.get(key).getAsString().equals(value))) {
                answer.add(row);
            }
        }
        return answer;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject row : rows(table)) {
            if (row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static JsonObject success(boolean done) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", done ? "1" : "0");
        return answer;
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
