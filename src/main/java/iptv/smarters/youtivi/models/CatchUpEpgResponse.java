/*
 * Wraps the programme list; callers read epg_listings directly.
 */
package iptv.smarters.youtivi.models;

import java.util.List;

/** The portal's answer to an EPG request. */
public class CatchUpEpgResponse {
    public List<CatchUpEpg> epg_listings;
}
