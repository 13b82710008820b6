/*
 * Holds every label the app shows in one language, each as a public String field with a getter.
 * The initializers hold the English text, which stays for any field a loaded language does not
 * set. Field names must match the language file's keys exactly, so mixed styles such as
 * changeLayout beside live_tv have to stay as they are; renaming a field breaks its match with the
 * key and leaves the English default in place.
 */
package iptv.smarters.youtivi.models;

/** The app's labels in one language; fields are the language file's keys, English by default. */
public class WordModels {
    /**
     * Navigation labels for the main sections, the settings entry and the portal reload action.
     */
    public String search = "Search";
    public String home = "Home";
    public String no_result = "No results found";
    public String live_tv = "Live TV";
    public String movies = "Movies";
    public String series = "Series";
    public String catch_up = "Catch up";
    public String settings = "Settings";
    public String reload_portal = "Reload portal";
    public String account = "Account";
    public String exit = "Exit";
    /**
     * Exit prompt text; str_yes, no, ok and cancel below are the short answer and button labels.
     */
    public String exit_description = "Do you want to exit the app?";
    public String str_yes = "Yes";
    public String no = "No";
    public String ok = "OK";
    public String cancel = "Cancel";
    /**
     * Shown as full sentences, so these end with a full stop, unlike the short button and menu
     * labels around them.
     */
    public String account_expired = "Your account has expired.";
    public String no_playlist_description = "No playlist yet. Add a playlist to start.";
    public String add_playlist = "Add playlist";
    /**
     * Settings menu entries; they carry no behaviour, only the text of each entry.
     */
    public String parent_control = "Parent control";
    public String change_playlist = "Change playlist";
    public String change_language = "Change language";
    /**
     * Layout option with its two choices, list_layout and grid_layout.
     */
    public String changeLayout = "Change layout";
    public String list_layout = "List";
    public String grid_layout = "Grid";
    /**
     * One hide option per section, matching the CategoryModel.type values live, vod and series.
     */
    public String hide_live_category = "Hide live categories";
    public String hide_vod_category = "Hide movie categories";
    public String hide_series_category = "Hide series categories";
    /**
     * Paired per section: a clear_history_ label and the no_recently_ message for an empty
     * history; clear_history_description is the text shared by all three clear actions.
     */
    public String clear_history_channels = "Clear history of channels";
    public String no_recently_channels = "No recently watched channels";
    public String clear_history_movies = "Clear history of movies";
    public String no_recently_movies = "No recently watched movies";
    public String clear_history_series = "Clear history of series";
    public String no_recently_series = "No recently watched series";
    /**
     * Sort choices are stringDefault, sort_a_z, sort_z_a and custom; a field cannot be named
     * default, a Java keyword, hence stringDefault.
     */
    public String live_sort = "Live sort";
    public String stringDefault = "Default";
    public String sort_a_z = "A-Z";
    public String sort_z_a = "Z-A";
    public String custom = "Custom";
    /**
     * A label of its own for live category order, separate from live_sort.
     */
    public String liveCategorySort = "Live category order";
    /**
     * Labels about live stream format and protocol permission; only the text is kept here.
     */
    public String live_stream_format = "Live stream format";
    public String allow_protocol = "Allow protocol";
    public String deny = "Deny";
    /**
     * External player setting and the two player names offered as its choices.
     */
    public String external_player = "External player";
    public String vlc_player = "VLC player";
    public String mx_player = "MX player";
    /**
     * Automatic update setting and its three intervals: every time, every day and every 2 days.
     */
    public String automatic = "Automatic update";
    public String auto_update_everytime = "Every time";
    public String auto_update_everyday = "Every day";
    public String auto_update_2day = "Every 2 days";
    /**
     * Time format setting; its two choices name the patterns CatchUpEpg.getTime switches between,
     * 12-hour for stored 0 and 24-hour for stored 1.
     */
    public String time_format = "Time format";
    /**
     * Leading underscore because a Java identifier cannot begin with a digit; the getters keep it,
     * as in get_12_hour_format.
     */
    public String _12_hour_format = "12 hour";
    public String _24_hour_format = "24 hour";
    public String subtitle_settings = "Subtitle settings";
    public String select_device_type = "Device type";
    /**
     * Update texts: the update_now and update labels, the notice that a new version exists and the
     * notice that none does.
     */
    public String update_now = "Update now";
    public String update = "Update";
    public String new_software_update_available = "A new software update is available.";
    public String app_is_up_to_date = "The app is up to date.";
    public String rate_us = "Rate us";
    public String homeVod = "Home movies";
    public String homeSeries = "Home series";
    /**
     * Toggle labels in hide_ and show_ pairs for live, movies and series.
     */
    public String hide_live = "Hide live";
    public String show_live = "Show live";
    public String hide_movies = "Hide movies";
    public String show_movies = "Show movies";
    public String hide_series = "Hide series";
    public String show_series = "Show series";
    /**
     * Message for an empty list of locked channels.
     */
    public String str_no_lock_channels = "No locked channels";
    /**
     * Protected-playlist notice, fitting a playlist whose is_protected is "1" in
     * AppInfoModel.UrlModel.
     */
    public String playlist_protected = "This playlist is protected.";
    /**
     * Delete playlist action and its confirmation question.
     */
    public String delete_playlist = "Delete playlist";
    public String want_delete_playlist = "Do you want to delete this playlist?";
    /**
     * connected is a state and connect an action; both are short labels for a playlist entry.
     */
    public String connected = "Connected";
    public String connect = "Connect";
    public String edit_playlist = "Edit playlist";
    /**
     * Two distinct failures: login_failed for a playlist's own server, account_login_failed for
     * the app account.
     */
    public String login_failed = "Could not log in to the playlist's server.";
    public String account_login_failed = "Could not log in to your account.";
    public String resolution = "Resolution";
    /**
     * Labels leading to more of a list: more episodes of a series, and see all.
     */
    public String str_more_episodes = "More episodes";
    public String see_all = "See all";
    /**
     * Parent password form: current, new and confirmation fields, then the success notice.
     */
    public String password = "Password";
    public String net_pass = "New password";
    public String confirm_password = "Confirm password";
    public String parent_pass_changed = "Parent password changed";
    public String scan_qr_code = "Scan the QR code";
    /**
     * Named str_continue because continue is a Java keyword.
     */
    public String str_continue = "Continue";
    /**
     * Activation texts: device key, website and the pay label; PayModel.enabled in AppInfoModel is
     * what shows the pay button.
     */
    public String device_key = "Device key";
    public String open_website = "Open website";
    public String pay_with_google_pay = "Pay with Google Pay";
    public String reload = "Reload";
    public String mac_address = "MAC address";
    /**
     * Subtitle style labels for text colour and background, then subtitle, audio_track and off for
     * the track pickers.
     */
    public String subtitel_color = "Subtitle color";
    public String subtitel_background = "Subtitle background";
    public String subtitle = "Subtitle";
    public String audio_track = "Audio track";
    public String off = "Off";
    public String clear_history_description = "The list will be emptied.";
    /**
     * Password errors: a wrong entry, and a mismatch between the new and the confirmation entry.
     */
    public String invalid_password = "Wrong password";
    public String password_not_match = "The passwords do not match";
    /**
     * Playlist form fields, matching the name, url and username fields of AppInfoModel.UrlModel.
     */
    public String playlist_name = "Playlist name";
    public String url = "URL";
    public String username = "Username";
    public String fill_all_fields = "Fill in every field";
    /**
     * Ends with a space, so text appended to it stays a separate word.
     */
    public String subscription_ends = "Your subscription ends on ";
    public String renew_description = "Renew it to keep watching, or continue.";

    /**
     * One plain getter per field and no setters; each getter returns whatever its field holds,
     * including null if a field was assigned null.
     */
    public String getSearch() { return search; }
    public String getHome() { return home; }
    public String getNo_result() { return no_result; }
    public String getLive_tv() { return live_tv; }
    public String getMovies() { return movies; }
    public String getSeries() { return series; }
    public String getCatch_up() { return catch_up; }
    public String getSettings() { return settings; }
    public String getReload_portal() { return reload_portal; }
    public String getAccount() { return account; }
    public String getExit() { return exit; }
    public String getExit_description() { return exit_description; }
    public String getStr_yes() { return str_yes; }
    public String getNo() { return no; }
    public String getOk() { return ok; }
    public String getCancel() { return cancel; }
    public String getAccount_expired() { return account_expired; }
    public String getNo_playlist_description() { return no_playlist_description; }
    public String getAdd_playlist() { return add_playlist; }
    public String getParent_control() { return parent_control; }
    public String getChange_playlist() { return change_playlist; }
    public String getChange_language() { return change_language; }
    public String getChangeLayout() { return changeLayout; }
    public String getList_layout() { return list_layout; }
    public String getGrid_layout() { return grid_layout; }
    public String getHide_live_category() { return hide_live_category; }
    public String getHide_vod_category() { return hide_vod_category; }
    public String getHide_series_category() { return hide_series_category; }
    public String getClear_history_channels() { return clear_history_channels; }
    public String getNo_recently_channels() { return no_recently_channels; }
    public String getClear_history_movies() { return clear_history_movies; }
    public String getNo_recently_movies() { return no_recently_movies; }
    public String getClear_history_series() { return clear_history_series; }
    public String getNo_recently_series() { return no_recently_series; }
    public String getLive_sort() { return live_sort; }
    public String getStringDefault() { return stringDefault; }
    public String getSort_a_z() { return sort_a_z; }
    public String getSort_z_a() { return sort_z_a; }
    public String getCustom() { return custom; }
    public String getLiveCategorySort() { return liveCategorySort; }
    public String getLive_stream_format() { return live_stream_format; }
    public String getAllow_protocol() { return allow_protocol; }
    public String getDeny() { return deny; }
    public String getExternal_player() { return external_player; }
    public String getVlc_player() { return vlc_player; }
    public String getMx_player() { return mx_player; }
    public String getAutomatic() { return automatic; }
    public String getAuto_update_everytime() { return auto_update_everytime; }
    public String getAuto_update_everyday() { return auto_update_everyday; }
    public String getAuto_update_2day() { return auto_update_2day; }
    public String getTime_format() { return time_format; }
    public String get_12_hour_format() { return _12_hour_format; }
    public String get_24_hour_format() { return _24_hour_format; }
    public String getSubtitle_settings() { return subtitle_settings; }
    public String getSelect_device_type() { return select_device_type; }
    public String getUpdate_now() { return update_now; }
    public String getUpdate() { return update; }
    public String getNew_software_update_available() { return new_software_update_available; }
    public String getApp_is_up_to_date() { return app_is_up_to_date; }
    public String getRate_us() { return rate_us; }
    public String getHomeVod() { return homeVod; }
    public String getHomeSeries() { return homeSeries; }
    public String getHide_live() { return hide_live; }
    public String getShow_live() { return show_live; }
    public String getHide_movies() { return hide_movies; }
    public String getShow_movies() { return show_movies; }
    public String getHide_series() { return hide_series; }
    public String getShow_series() { return show_series; }
    public String getStr_no_lock_channels() { return str_no_lock_channels; }
    public String getPlaylist_protected() { return playlist_protected; }
    public String getDelete_playlist() { return delete_playlist; }
    public String getWant_delete_playlist() { return want_delete_playlist; }
    public String getConnected() { return connected; }
    public String getConnect() { return connect; }
    public String getEdit_playlist() { return edit_playlist; }
    public String getLogin_failed() { return login_failed; }
    public String getAccount_login_failed() { return account_login_failed; }
    public String getResolution() { return resolution; }
    public String getStr_more_episodes() { return str_more_episodes; }
    public String getSee_all() { return see_all; }
    public String getPassword() { return password; }
    public String getNet_pass() { return net_pass; }
    public String getConfirm_password() { return confirm_password; }
    public String getParent_pass_changed() { return parent_pass_changed; }
    public String getScan_qr_code() { return scan_qr_code; }
    public String getStr_continue() { return str_continue; }
    public String getDevice_key() { return device_key; }
    public String getOpen_website() { return open_website; }
    public String getPay_with_google_pay() { return pay_with_google_pay; }
    public String getReload() { return reload; }
    public String getMac_address() { return mac_address; }
    public String getSubtitel_color() { return subtitel_color; }
    public String getSubtitel_background() { return subtitel_background; }
    public String getSubtitle() { return subtitle; }
    public String getAudio_track() { return audio_track; }
    public String getOff() { return off; }
    public String getClear_history_description() { return clear_history_description; }
    public String getInvalid_password() { return invalid_password; }
    public String getPassword_not_match() { return password_not_match; }
    public String getPlaylist_name() { return playlist_name; }
    public String getUrl() { return url; }
    public String getUsername() { return username; }
    public String getFill_all_fields() { return fill_all_fields; }
    public String getSubscription_ends() { return subscription_ends; }
    public String getRenew_description() { return renew_description; }
}
