/*
 * Callback contract through which content cards report focus and clicks to their host.
 */
package content;

/**
 * Receives a ContentAdapter card (EPGChannel, SeriesModel or MovieModel) when it gains focus
 * (clicked FALSE) or is clicked (TRUE).
 */
public interface ContentCallback {
    void onItemSelected(Object item, int position, Boolean clicked);
}
