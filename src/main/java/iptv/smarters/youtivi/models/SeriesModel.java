/*
 * Realm-stored, Serializable series record named after the portal's keys, with an is_favorite flag
 * beside them.
 */
package iptv.smarters.youtivi.models;

import com.google.gson.annotations.SerializedName;

/** A series of the playlist, as the portal lists it; the cover is its poster. */
public class SeriesModel extends io.realm.RealmObject implements java.io.Serializable {
    public int num;
    public String name;
    public String series_id;
    /**
     * Gson fills this from the cover key or the stream_icon key; if both appear, the last one read
     * wins.
     */
    @SerializedName(value = "cover", alternate = "stream_icon")
    public String stream_icon;
    public String plot;
    public String genre;
    public String rating;
    public String category_id;
    public String category_name;
    public boolean is_favorite;

    public String getName() { return name; }
    public String getSeries_id() { return series_id; }
    public String getStream_icon() { return stream_icon; }
    public String getRatingString() { return rating; }
    public String getCategory_id() { return category_id; }
    /**
     * Returns an empty string for a missing name, so callers can lowercase or compare it without a
     * null check.
     */
    public String getCategory_name() { return category_name == null ? "" : category_name; }
    public boolean isIs_favorite() { return is_favorite; }
}
