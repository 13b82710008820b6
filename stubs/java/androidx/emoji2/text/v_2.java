package androidx.emoji2.text;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Stand-in for core's InputContentInfoCompat BaseImpl, content committed by an input method below
 * API 25: the
 * three values kept as given. kind is the caller's selector (20).
 */
public final class v_2 {
    public final Uri contentUri, linkUri;
    public final ClipDescription description;
    public final int kind;

    public v_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
