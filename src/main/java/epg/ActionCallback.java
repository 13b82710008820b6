/*
 * Contract for focus and click events on a channel's catch-up programme entries.
 */
package epg;

import iptv.smarters.youtivi.models.CatchUpEpg;

/**
 * Events of a catch-up programme list; clicked is TRUE for a click and FALSE for focus.
 */
public interface ActionCallback {
    void onItemSelected(CatchUpEpg programme, int position, Boolean clicked);
}
