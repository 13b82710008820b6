/*
 * Two-part movie answer: nested Info keeps every detail as a string, and movie_data reuses
 * MovieModel for the stream entry.
 */
package iptv.smarters.youtivi.models;

import java.util.List;

/** The portal's movie info answer: details in info, the stream entry in movie_data. */
public class MovieInfoResponse {
    public Info info;
    public MovieModel movie_data;

    public static class Info {
        public String name;
        public String movie_image;
        public String plot;
        public String cast;
        public String director;
        public String genre;
        public String releasedate;
        public String duration;
        public String rating;
        public String tmdb_id;
        /**
         * A list, so a movie may carry several backdrop images, or none.
         */
        public List<String> backdrop_path;
    }
}
