package androidx.emoji2.text;

import android.content.Context;

/**
 * The emoji font loader's setup (emoji2 BackgroundDefaultLoader; emoji2 is not served): it keeps the
 * application context and whether the font replaces all emoji.
 */
public final class p_2 {
    public final Context context;
    public final boolean replaceAll;

    public p_2(Context context, boolean replaceAll) {
        this.context = context.getApplicationContext();
        this.replaceAll = replaceAll;
    }
}
