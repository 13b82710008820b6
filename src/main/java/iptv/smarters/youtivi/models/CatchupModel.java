/*
 * Serializable id-and-name pair for one catch-up category, either parsed or built with the
 * constructor.
 */
package iptv.smarters.youtivi.models;

import com.google.gson.annotations.SerializedName;

/** A catch-up category: a live category holding channels with an archive. */
public class CatchupModel implements java.io.Serializable {
    /**
     * Gson reads category_id into id and category_name into name.
     */
    @SerializedName("category_id")
    public String id;
    @SerializedName("category_name")
    public String name;

    public CatchupModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
}
