/*
 * ApiClient.post calls it with the parsed answer (null on failure) and the request code.
 */
package network;

import iptv.smarters.youtivi.models.DataRequestBody;

/** Receives the account server's answer to a request, with the request's id. */
public interface ResponseCallback {
    void onResponse(DataRequestBody body, int id);
}
