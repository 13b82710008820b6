/*
 * Data holders for the account server's app-info answer: the outer model carries account and app
 * state, UrlModel one saved playlist, and PayModel the payment switch. Fields are public and named
 * after the answer's keys. Only is_trial and is_google_pay have setters, so those two can be
 * overwritten after the answer is read.
 */
package iptv.smarters.youtivi.models;

import java.util.List;

/** The account server's app info: expiry, playlists (result), app version, trial, payment and languages. */
public class AppInfoModel {
    public String expired_date;
    /**
     * Each entry is one playlist; with no initializer it stays null when nothing assigns it.
     */
    public List<UrlModel> result;
    public String app_version;
    /**
     * An int flag while is_google_pay is a boolean, so test it against a number, not true.
     */
    public int is_trial;
    public boolean is_google_pay;
    public String price;
    public PayModel pay;
    public List<LanguageModel> languages;

    public String getExpiredDate() { return expired_date; }
    public List<UrlModel> getResult() { return result; }
    public String getApp_version() { return app_version; }
    public int getIs_trial() { return is_trial; }
    public void setIs_trial(int is_trial) { this.is_trial = is_trial; }
    public void setIs_google_pay(boolean is_google_pay) { this.is_google_pay = is_google_pay; }
    public String getPrice() { return price; }
    public PayModel getPay() { return pay; }

    /** A playlist of the account: portal url and login; is_protected "1" may not be edited. */
    public static class UrlModel implements java.io.Serializable {
        public String id;
        public String name;
        public String url;
        public String username;
        public String password;
        public String is_protected;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getUrl() { return url; }
        public String getIs_protected() { return is_protected; }
    }

    /** Payment options: enabled shows the pay button, path completes the payment url. */
    public static class PayModel {
        public boolean enabled;
        public String path;

        public boolean isEnabled() { return enabled; }
        public String getPath() { return path; }
    }
}
