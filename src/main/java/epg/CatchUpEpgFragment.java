/*
 * Shows a single channel's catch-up programmes. newInstance hands in the channel, and the view
 * binds the inherited EPG views, titles them with the channel's name and starts the programme
 * request. Back pops the fragment off the back stack. While the menu is closed, left and right
 * stay inside the list.
 */
package epg;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import catchup.CategoryListFragment;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.pages.MainActivity;

/**
 * One channel's full catch-up programme list, opened from the catch-up tab. Its EPG request is
 * answered through DispatchHolder kind 6, which always hands a list (empty on failure). Back closes it.
 */
public final class CatchUpEpgFragment extends CategoryListFragment {
    public static CatchUpEpgFragment newInstance(EPGChannel channel, String tag) {
        CatchUpEpgFragment fragment = new CatchUpEpgFragment();
        // The channel is held in a field rather than in the arguments Bundle; only the tag goes
        // through setArgumentsAndTag.
        fragment.channel = channel;
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArgumentsAndTag(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catchup_epg, container, false);
        bindEpgViews(view);
        ((TextView) view.findViewById(R.id.txt_name)).setText(channel.getName());
        requestEpg(channel, 6);
        return view;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Every key other than Back returns false, so the host can still handle it.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return false;
        getParentFragmentManager().popBackStack();
        return true;
    }

    /** Left stays in the list rather than opening the menu (an open menu still closes). */
    @Override
    public boolean isNavigationLocked() {
        // Example: with the menu closed this returns true and the list keeps DPAD left and right;
        // with it open it returns false.
        return !((MainActivity) requireActivity()).menuOpen;
    }
}
