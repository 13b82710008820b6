/*
 * Declares the single callback the season list raises for a season row, with its position and
 * whether the event was a click or a focus change.
 */
package iptv.smarters.youtivi.pages.series;

import iptv.smarters.youtivi.models.Season;

/**
 * Events of the series detail's season list; clicked is TRUE for a click and FALSE for focus.
 */
public interface SeriesCallback {
    void onItemSelected(Season season, int position, Boolean clicked);
}
