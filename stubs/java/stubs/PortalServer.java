package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * STAND-IN for the IPTV portal a playlist points at (an Xtream-style player_api.php server), which
 * cannot be had here. Answers on localhost from stubs/data/portal.json, computed from each request:
 * credentials checked, lists filtered by category_id, EPG by stream_id, series/movie info by id.
 * Run: java stubs.PortalServer [port (default: system property portal.port or 8089)] [data file]
 */
public final class PortalServer {
    private final JsonObject data;

    private PortalServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server on localhost; port 0 picks a free one (read it from getAddress()). */
    public static HttpServer start(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        PortalServer portal = new PortalServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", portal::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("portal.port", 8089);
        HttpServer server = start(port, args.length > 1 ? args[1] : "stubs/data/portal.json");
        System.out.println("PortalServer on http://localhost:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int status = 200;
        JsonElement answer;
        if (!exchange.getRequestURI().getPath().endsWith("/player_api.php")) {
            status = 404;
            answer = new JsonObject();
        } else {
            JsonObject user = findUser(query.get("username"), query.get("password"));
            if (user == null) {
                status = 401;
                JsonObject info = new JsonObject();
                info.addProperty("auth", 0);
                JsonObject refused = new JsonObject();
                refused.add("user_info", info);
                answer = refused;
            } else {
                answer = answer(query, user, exchange.getRequestHeaders().getFirst("Host"));
                if (answer == null) {
                    status = 404;
                    answer = new JsonObject();
                }
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to one authorised request; null for an unknown action or id. */
    private JsonElement answer(Map<String, String> query, JsonObject user, String host) {
        String action = query.getOrDefault("action", "");
        String categoryId = query.get("category_id");
        switch (action) {
            case "":
                return login(user, host);
            case "get_live_categories":
                return data.get("live_categories");
            case "get_vod_categories":
                return data.get("vod_categories");
            case "get_series_categories":
                return data.get("series_categories");
            case "get_live_streams":
                return filter("live_streams", "category_id", categoryId);
            case "get_vod_streams":
                return filter("vod_streams", "category_id", categoryId);
            case "get_series":
                return filter("series", "category_id", categoryId);
            case "get_series_info": {
                JsonElement info = data.getAsJsonObject("series_info").get(String.valueOf(query.get("series_id")));
                JsonArray series = filter("series", "series_id", query.get("series_id"));
                if (info == null || series.size() == 0) return null;
                JsonObject result = info.getAsJsonObject().deepCopy();
                result.add("info", series.get(0));
                return result;
            }
            case "get_vod_info": {
                JsonElement info = data.getAsJsonObject("vod_info").get(String.valueOf(query.get("vod_id")));
                JsonArray movies = filter("vod_streams", "stream_id", query.get("vod_id"));
                if (info == null || movies.size() == 0) return null;
                JsonObject movie = movies.get(0).getAsJsonObject();
                JsonObject details = info.getAsJsonObject().deepCopy();
                details.add("name", movie.get("name"));
                details.add("movie_image", movie.get("stream_icon"));
                details.add("rating", movie.get("rating"));
                JsonObject result = new JsonObject();
                result.add("info", details);
                result.add("movie_data", movie);
                return result;
            }
            case "get_simple_data_table":
                return epg(query.get("stream_id"));
            default:
                return null;
        }
    }

    private JsonObject findUser(String username, String password) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(username) && user.get("password").getAsString().equals(password)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject login(JsonObject user, String host) {
        JsonObject userInfo = user.deepCopy();
        userInfo.addProperty("auth", 1);
        userInfo.addProperty("active_cons", "0");
        JsonObject serverInfo = new JsonObject();
        String[] hostPort = (host == null ? "localhost" : host).split(":");
        serverInfo.addProperty("url", hostPort[0]);
        serverInfo.addProperty("port", hostPort.length > 1 ? hostPort[1] : "80");
        serverInfo.addProperty("server_protocol", "http");
        serverInfo.addProperty("timezone", "UTC");
        serverInfo.addProperty("timestamp_now", System.currentTimeMillis() / 1000);
        JsonObject result = new JsonObject();
        result.add("user_info", userInfo);
        result.add("server_info", serverInfo);
        return result;
    }

    /** Entries of the named list whose key equals value; all of them when value is null. */
    private JsonArray filter(String list, String key, String value) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (value == null || element.getAsJsonObject().get(key).getAsString().equals(value)) {
                result.add(element);
            }
        }
        return result;
    }

    /**
     * Hour-long programmes cycled from the channel's list, from six hours ago to six hours ahead.
     * Ended ones inside the channel's archive days have has_archive 1.
     */
    private JsonObject epg(String streamId) {
        JsonArray channels = filter("live_streams", "stream_id", streamId);
        JsonElement programmes = data.getAsJsonObject("epg").get(String.valueOf(streamId));
        JsonArray listings = new JsonArray();
        if (channels.size() > 0 && programmes != null) {
            JsonObject channel = channels.get(0).getAsJsonObject();
            JsonArray list = programmes.getAsJsonArray();
            long now = System.currentTimeMillis() / 1000;
            long first = now / 3600 * 3600 - 6 * 3600;
            long archiveFrom = now - channel.get("tv_archive_duration").getAsLong() * 86400;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            for (int i = 0; i < 12; i++) {
                long start = first + i * 3600L, stop = start + 3600;
                JsonArray programme = list.get(i % list.size()).getAsJsonArray();
                JsonObject listing = new JsonObject();
                listing.addProperty("id", streamId + "-" + start);
                listing.addProperty("epg_id", channel.get("epg_channel_id").getAsString());
                listing.addProperty("title", programme.get(0).getAsString());
                listing.addProperty("lang", "en");
                listing.addProperty("start", format.format(new Date(start * 1000)));
                listing.addProperty("end", format.format(new Date(stop * 1000)));
                listing.addProperty("description", programme.get(1).getAsString());
                listing.addProperty("channel_id", channel.get("epg_channel_id").getAsString());
                listing.addProperty("start_timestamp", String.valueOf(start));
                listing.addProperty("stop_timestamp", String.valueOf(stop));
                listing.addProperty("now_playing", start <= now && now < stop ? 1 : 0);
                boolean archived = channel.get("tv_archive").getAsInt() == 1 && stop <= now && start >= archiveFrom;
                listing.addProperty("has_archive", archived ? 1 : 0);
                listings.add(listing);
            }
        }
        JsonObject result = new JsonObject();
        result.add("epg_listings", listings);
        return result;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
