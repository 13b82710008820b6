/*
 * One settings list row, identified only by its title text.
 */
package iptv.smarters.youtivi.base;

/** A row of the settings list; rows are matched by their localized title. */
public class ListItem {
    public final String title;

    public ListItem(String title) {
        this.title = title;
    }
}
