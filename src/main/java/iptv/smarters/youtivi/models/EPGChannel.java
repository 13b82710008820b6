/*
 * Realm-stored, Serializable channel record whose field names match the portal's keys, so parsed
 * entries map straight onto it, with is_favorite kept beside them.
 */
package iptv.smarters.youtivi.models;

/** A live channel of the playlist (the portal's live stream entry); url is set for M3U playlists. */
public class EPGChannel extends io.realm.RealmObject implements java.io.Serializable {
    public int num;
    public String name;
    /**
     * A string here, while num and the two archive fields are ints.
     */
    public String stream_id;
    public String stream_icon;
    public String epg_channel_id;
    public String category_id;
    public int tv_archive;
    public int tv_archive_duration;
    public String url;
    public boolean is_favorite;

    public String getName() { return name; }
    public String getStream_icon() { return stream_icon; }
    public String getStream_id() { return stream_id; }
    public String getCategory_id() { return category_id; }
    public String getEpg_channel_id() { return epg_channel_id; }
    public boolean isIs_favorite() { return is_favorite; }
}
