/*
 * Touch handler for three targets chosen by index: 0 is an EpisodeFragment close button, 1 is its
 * see-all label, and any other value is a DoubleTapTracker. Codes 0 and 1 highlight on press and
 * act on release. The default code counts taps on release and records the time between them.
 */
package app.settings.dialogs;

import android.view.MotionEvent;
import android.view.View;

import gestures.DoubleTapTracker;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.pages.series.SeriesMobilePlayerActivity;

public final class TouchListener implements View.OnTouchListener {
    public final int index;
    public final Object target;

    public TouchListener(int n, Object object) {
        this.index = n;
        this.target = object;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // handled starts true, but every branch except a DOWN on codes 0 and 1 sets it false, so
        // only that press is consumed.
        boolean handled = true;
        switch (this.index) {
            default: {
                DoubleTapTracker tracker = (DoubleTapTracker) this.target;
                handled = false;
                // Action 1 is MotionEvent.ACTION_UP; any other action returns false and leaves the
                // tracker untouched.
                if (motionEvent.getAction() != 1) break;
                // e.g. a last tap at 1000 and now 1250 gives 250, so tappedRecently keeps its
                // value for onTap, while 1400 gives 400 and clears it first; a negative gap, from
                // a clock set back, also resets it.
                long elapsed = System.currentTimeMillis() - tracker.lastTapTime;
                // A gap outside 0..300 ms starts a new tap sequence
                if (elapsed < 0L || elapsed > 300L) {
                    tracker.tappedRecently = false;
                }
                tracker.onTap();
                tracker.tappedRecently = true;
                tracker.lastTapTime = System.currentTimeMillis();
                break;
            }
            case 1: {
                EpisodeFragment episodeFragment = (EpisodeFragment) this.target;
                // ACTION_CANCEL resets the colour. ACTION_DOWN highlights and returns
                // true, so the rest of the gesture is delivered here. Every other action returns
                // false.
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    episodeFragment.seeAllLabel.setTextColor(episodeFragment.m().getColor(R.color.gray));
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    episodeFragment.seeAllLabel.setTextColor(episodeFragment.m().getColor(R.color.hover_color));
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        episodeFragment.seeAllLabel.setTextColor(episodeFragment.m().getColor(R.color.gray));
                        // Releasing on see-all calls prepareToFinish and finish on the series
                        // player activity reached through seriesFragment, then P(false, false) on
                        // this fragment.
                        SeriesMobilePlayerActivity activity = episodeFragment.seriesFragment.activity;
                        activity.prepareToFinish();
                        activity.finish();
                        episodeFragment.P(false, false);
                    }
                    handled = false;
                }
                break;
            }
            case 0: {
                EpisodeFragment episodeFragment = (EpisodeFragment) this.target;
                // Code 0 mirrors code 1 for the close button: it uses a colour filter instead of
                // text colour and only calls P(false, false) on release.
                if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    episodeFragment.closeButton.setColorFilter(episodeFragment.m().getColor(R.color.trans_parent));
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    episodeFragment.closeButton.setColorFilter(episodeFragment.m().getColor(R.color.hover_color));
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        episodeFragment.closeButton.setColorFilter(episodeFragment.m().getColor(R.color.trans_parent));
                        episodeFragment.P(false, false);
                    }
                    handled = false;
                }
            }
        }
        return handled;
    }
}
