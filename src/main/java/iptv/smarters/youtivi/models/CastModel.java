/*
 * Serializable record of one credited person: numeric id, name, role played and profile image
 * path.
 */
package iptv.smarters.youtivi.models;

/** A cast member of a movie; a positive id opens the person's credits. */
public class CastModel implements java.io.Serializable {
    public int id;
    public String name;
    public String character;
    public String profile_path;

    public int getId() { return id; }
    public String getProfile_path() { return profile_path; }
}
