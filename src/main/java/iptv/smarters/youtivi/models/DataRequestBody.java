/*
 * Carries a payload string and a status string; the constructor sets only data, so status stays
 * null until something assigns it.
 */
package iptv.smarters.youtivi.models;

/** A request or answer body of the account server: data is the payload, status its outcome. */
public class DataRequestBody {
    public String status;
    public String data;

    public DataRequestBody(String data) {
        this.data = data;
    }

    public String getStatus() { return status; }
    public String getData() { return data; }
}
