package p0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/**
 * Stand-in for core's InputContentInfoCompat Api25Impl, content committed by an input method, API
 * 25 and up: the platform InputContentInfo is held in a.
 */
public final class f_2 {
    public final InputContentInfo a;

    public f_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        a = new InputContentInfo(contentUri, description, linkUri);
    }
}
