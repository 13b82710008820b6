/*
 * Value pair linking a colour target to the subtitle slot the chosen colour goes to.
 */
package iptv.smarters.youtivi.base.helper;

/** Pairs the subtitle colour dialog (target, a ColorTarget) with the slot it fills: text or background. */
public final class ColorStyleHelper {
    public final Object target;
    public final boolean isPrimary;

    public ColorStyleHelper(Object target, boolean isPrimary) {
        this.target = target;
        this.isPrimary = isPrimary;
    }
}
