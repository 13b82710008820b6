/*
 * Phone variant of the built-in player; after the base setup it adds tap-to-pause on the surface
 * and the track buttons.
 */
package iptv.smarters.youtivi.pages.movie;

import android.os.Bundle;

import player.PlayerTracks;

/** The built-in player on a phone: as on a TV, with a tap on the picture toggling pause and buttons for the tracks. */
public class MovieMobilePlayerActivity extends MoviePlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate returns before creating a player when the movie is not found and
        // finish was called.
        if (player == null) return;
        surfaceView.setOnClickListener(v -> togglePlay());
        PlayerTracks.showButtons(this, () -> player);
    }
}
