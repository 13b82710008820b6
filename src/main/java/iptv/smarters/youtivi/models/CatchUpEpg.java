package iptv.smarters.youtivi.models;

import java.text.SimpleDateFormat;
import java.util.Date;

/** One programme of a channel's EPG listing (portal's epg_listings entry). */
public class CatchUpEpg implements java.io.Serializable {
    public String id;
    public String epg_id;
    public String title;
    public String description;
    public String channel_id;
    public String start;
    public String end;
    public long start_timestamp;
    public long stop_timestamp;
    public int now_playing;
    public int has_archive;

    public String getTitle() { return title; }

    /** Start and end as local "HH:mm - HH:mm". */
    public String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(start_timestamp * 1000)) + " - " + format.format(new Date(stop_timestamp * 1000));
    }
}
