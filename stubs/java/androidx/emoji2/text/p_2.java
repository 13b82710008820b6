package androidx.emoji2.text;

import android.content.Context;

/**
 * Stand-in for emoji2's BackgroundDefaultLoader (emoji2 is served; the minified name still needs
 * this stand-in), the emoji font loader's setup: it keeps the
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
