/*
 * Implemented by CatchUpFragment, so the category and channel adapters can report focus and clicks
 * together with the row position.
 */
package iptv.smarters.youtivi.pages.catchup;

import iptv.smarters.youtivi.models.CatchupModel;
import iptv.smarters.youtivi.models.EPGChannel;

/**
 * Events of the catch-up tab's lists. clicked is TRUE for a click and FALSE for focus; the last
 * flag of onChannelSelected is FALSE from both of its callers.
 */
public interface CatchupCallback {
    void onItemSelected(CatchupModel category, int position, Boolean clicked);

    void onChannelSelected(EPGChannel channel, int position, Boolean clicked, Boolean flag);
}
