package iptv.smarters.youtivi.pages.movie;

import android.os.Bundle;

/** The built-in player on a phone: as on a TV, with a tap on the picture toggling pause. */
public class MovieMobilePlayerActivity extends MoviePlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (player != null) surfaceView.setOnClickListener(v -> togglePlay());
    }
}
