/*
 * Serializable record of one film in a person's credits; Gson fills poster from the poster_path
 * key, and release_date stays as text.
 */
package iptv.smarters.youtivi.models;

import com.google.gson.annotations.SerializedName;

/** A movie in a cast member's credits. */
public class MovieCreditModel implements java.io.Serializable {
    public int id;
    public String title;
    @SerializedName("poster_path")
    public String poster;
    public String release_date;
    public String overview;

    public String getTitle() { return title; }
    public String getPoster() { return poster; }
}
