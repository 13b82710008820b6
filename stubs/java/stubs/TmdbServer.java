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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * STAND-IN for the movie database (TMDB API v3) that the movie pages ask for cast and credits,
 * which cannot be had here. Answers on localhost from stubs/data/tmdb.json: /3/movie/{id}/credits
 * gives a movie's cast, /3/person/{id}/movie_credits the movies whose cast holds that person.
 * The app reaches it through the setting iptv.tmdb.url (e.g. -Diptv.tmdb.url=http://localhost:8090/3/).
 * Run: java stubs.TmdbServer [port (default: system property tmdb.port or 8090)] [data file]
 */
public final class TmdbServer {
    private final JsonArray movies;

    private TmdbServer(JsonArray movies) {
        this.movies = movies;
    }

    /** Starts the server on localhost; port 0 picks a free one (read it from getAddress()). */
    public static HttpServer start(int port, String dataFile) throws IOException {
        JsonArray movies;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            movies = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("movies");
        }
        TmdbServer tmdb = new TmdbServer(movies);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", tmdb::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("tmdb.port", 8090);
        HttpServer server = start(port, args.length > 1 ? args[1] : "stubs/data/tmdb.json");
        System.out.println("TmdbServer on http://localhost:" + server.getAddress().getPort() + "/3/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        JsonObject answer = null;
        if (path.length == 5 && path[1].equals("3")) {
            if (path[2].equals("movie") && path[4].equals("credits")) answer = cast(path[3]);
            else if (path[2].equals("person") && path[4].equals("movie_credits")) answer = credits(path[3]);
        }
        int status = 200;
        if (answer == null) {
            status = 404;
            answer = new JsonObject();
            answer.addProperty("status_code", 34);
            answer.addProperty("status_message", "The resource you requested could not be found.");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The cast of the movie with this id; null for an unknown movie. */
    private JsonObject cast(String movieId) {
        for (JsonElement element : movies) {
            JsonObject movie = element.getAsJsonObject();
            if (movie.get("id").getAsString().equals(movieId)) {
                JsonObject result = new JsonObject();
                result.add("id", movie.get("id"));
                result.add("cast", movie.get("cast"));
                result.add("crew", new JsonArray());
                return result;
            }
        }
        return null;
    }

    /** The movies whose cast holds the person, each with the person's character; null when none does. */
    private JsonObject credits(String personId) {
        JsonArray credits = new JsonArray();
        for (JsonElement element : movies) {
            JsonObject movie = element.getAsJsonObject();
            for (JsonElement member : movie.getAsJsonArray("cast")) {
                if (member.getAsJsonObject().get("id").getAsString().equals(personId)) {
                    JsonObject credit = new JsonObject();
                    for (String key : new String[]{"id", "title", "poster_path", "release_date", "overview"}) credit.add(key, movie.get(key));
                    credit.add("character", member.getAsJsonObject().get("character"));
                    credits.add(credit);
                }
            }
        }
        if (credits.size() == 0) return null;
        JsonObject result = new JsonObject();
        result.addProperty("id", Integer.parseInt(personId));
        result.add("cast", credits);
        result.add("crew", new JsonArray());
        return result;
    }
}
