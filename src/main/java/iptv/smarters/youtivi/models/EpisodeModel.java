/*
 * Serializable episode of a series: id, episode and season numbers, title, container extension and
 * two image sources, stream_icon directly and movie_image inside Info.
 */
package iptv.smarters.youtivi.models;

/** An episode of a series (portal's series info); info carries the image, duration and plot. */
public class EpisodeModel implements java.io.Serializable {
    public String id;
    public int episode_num;
    public int season;
    public String title;
    public String container_extension;
    public String stream_icon;
    public String url;
    public Info info;

    public String getTitle() { return title; }
    public String getStream_icon() { return stream_icon; }
    public Info getInfo() { return info; }

    /**
     * Info must itself be Serializable, since Java serialization of an episode also writes its
     * info field.
     */
    public static class Info implements java.io.Serializable {
        public String duration;
        public String movie_image;
        public String plot;

        public String getDuration() { return duration; }
        public String getMovie_image() { return movie_image; }
    }
}
