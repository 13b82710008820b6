/*
 * The requestCode is passed back with the answer, so one callback can tell apart the several
 * requests it serves.
 */
package api;

import iptv.smarters.youtivi.models.DataRequestBody;

/** Receives the answer of an ApiClient.post request, with the request code it was sent with. */
public interface ApiCallback {
    void onResult(DataRequestBody body, int requestCode);
}
