/*
 * Serializable season record: number, name, episode count and cover image.
 */
package iptv.smarters.youtivi.models;

/** A season of a series (portal's series info). */
public class Season implements java.io.Serializable {
    public int season_number;
    public String name;
    public int episode_count;
    public String cover;

    public String getName() { return name; }
}
