/*
 * Immutable value for one drawer menu entry; MenuAdapter binds its title and icon, and compares
 * its tag with its selected tag using equals.
 */
package iptv.smarters.youtivi.pages;

/**
 * One menu entry: label, icon and tag ("home", "live_tv", ...). The adapters' `action.id` is
 * mended to this `tag`.
 */
public final class MainAction {
    public final String title;
    public final int iconRes;
    public final String tag;

    public MainAction(String title, int iconRes, String tag) {
        this.title = title;
        this.iconRes = iconRes;
        this.tag = tag;
    }
}
