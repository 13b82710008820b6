/*
 * Realm-stored, Serializable movie record with the portal's field names, plus favourite and
 * progress state kept beside them.
 */
package iptv.smarters.youtivi.models;

import com.google.gson.annotations.SerializedName;

/** A movie of the playlist (the portal's vod stream entry); pro is the watched percentage. */
public class MovieModel extends io.realm.RealmObject implements java.io.Serializable {
    public int num;
    public String name;
    /**
     * A string, which buildMovieUrl accepts since it takes any Object as the stream id and
     * concatenates it unchanged.
     */
    public String stream_id;
    public String stream_icon;
    public String rating;
    public String category_id;
    public String category_name;
    /**
     * The file suffix, such as mp4, that goes after the stream id and a dot in an address like the
     * one StreamHelper.buildMovieUrl builds.
     */
    @SerializedName("container_extension")
    public String extension;
    public String url;
    public boolean is_favorite;
    public int pro;

    public String getName() { return name; }
    public String getStream_id() { return stream_id; }
    public String getStreamIcon() { return stream_icon; }
    public String getRating() { return rating; }
    public String getCategory_id() { return category_id; }
    /** Never null: the adult-keyword check lowercases it. */
    public String getCategory_name() { return category_name == null ? "" : category_name; }
    public String getExtension() { return extension; }
    public String getUrl() { return url; }
    public boolean isIs_favorite() { return is_favorite; }
    public int getPro() { return pro; }
}
