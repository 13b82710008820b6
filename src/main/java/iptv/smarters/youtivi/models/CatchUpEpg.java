/*
 * Holds one EPG programme and turns its epoch-second bounds into a display time span; getTime
 * reads the time format preference on every call, so a changed setting shows at once.
 */
package iptv.smarters.youtivi.models;

import android.content.Context;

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
    /**
     * Seconds, not milliseconds; getTime multiplies by 1000 before building each Date.
     */
    public long start_timestamp;
    public long stop_timestamp;
    public int now_playing;
    public int has_archive;

    public String getTitle() { return title; }

    /** Start and end as local clock times in the time format setting: 12-hour "hh:mm a" (0) or 24-hour "HH:mm" (1). */
    public String getTime(Context context) {
        // Any value but 1, including a missing key, picks the 12-hour pattern.
        SimpleDateFormat format = new SimpleDateFormat(context.getSharedPreferences("PREF", Context.MODE_PRIVATE).getInt("time_format", 0) == 1 ? "HH:mm" : "hh:mm a");
        return format.format(new Date(start_timestamp * 1000)) + " - " + format.format(new Date(stop_timestamp * 1000));
    }
}
