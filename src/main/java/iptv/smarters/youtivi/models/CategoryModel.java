/*
 * Realm-stored category record, so one table can keep the live, movie and series categories of a
 * playlist.
 */
package iptv.smarters.youtivi.models;

import com.google.gson.annotations.SerializedName;

/** A live, movie or series category of the playlist, as the portal lists it. */
public class CategoryModel extends io.realm.RealmObject {
    /**
     * Gson maps the portal keys category_id and category_name onto id and name.
     */
    @SerializedName("category_id")
    public String id;
    @SerializedName("category_name")
    public String name;
    /** The section, "live", "vod" or "series"; set when stored. */
    public String type;

    public CategoryModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
}
