/*
 * Handles clicks for many kinds of list rows with one class. The kind value picks a branch that
 * casts owner to a specific adapter and item to a specific model, then hands the model and row
 * position to a callback held by that adapter, flagged TRUE as a click. Branches for selectable
 * lists first move the adapter's selected index and call notifyItemChanged on the old and new rows
 * so both rebind with their new look. Kind 14 opens a series detail screen directly, and kind 15
 * runs a parental lock check before playing a resumed movie or opening it. All four fields are
 * final and set once, so a listener is bound to one row position and one model.
 */
package adapters;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import content.ContentCallback;
import dialogs.EpisodeOptionsDialog;
import app.settings.dialogs.LockPinDialog;
import app.dispatch.DispatchHolder;
import epg.ActionCallback;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.helper.StreamHelper;
import iptv.smarters.youtivi.models.CastModel;
import iptv.smarters.youtivi.models.CatchUpEpg;
import iptv.smarters.youtivi.models.CatchupModel;
import iptv.smarters.youtivi.models.CategoryModel;
import iptv.smarters.youtivi.models.EPGChannel;
import iptv.smarters.youtivi.models.EpisodeModel;
import iptv.smarters.youtivi.models.MovieCreditModel;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.models.Season;
import iptv.smarters.youtivi.models.SeriesModel;
import iptv.smarters.youtivi.pages.ActionHandler;
import iptv.smarters.youtivi.pages.MainAction;
import iptv.smarters.youtivi.pages.MenuAdapter;
import iptv.smarters.youtivi.pages.movie.MovieCreditActivity;
import iptv.smarters.youtivi.pages.movie.MovieMobilePlayerActivity;
import iptv.smarters.youtivi.pages.movie.MoviePlayerActivity;
import iptv.smarters.youtivi.pages.series.SeriesCallback;
import movies.CategoryFragment;
import movies.MovieCreditFragment;
import utils.FragmentTransactionUtils;

import java.io.Serializable;

import lock.UnlockAction;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick. It fixes which adapter class owner is cast to and which model
     * class item must be, so a kind that does not match the row's adapter and model throws
     * ClassCastException on the first click. Any kind outside 0 to 16 takes the menu branch.
     */
    public final int kind;
    /**
     * Adapter that created the row; several branches write its selection index and read its
     * callback fields.
     */
    public final RecyclerView.Adapter<?> owner;
    /**
     * Adapter position captured when the listener was built; it is passed to callbacks and becomes
     * the new selected index.
     */
    public final int position;
    public final Object item;

    /**
     * Takes the position before the item; the overload further down takes the item before the
     * position, and both set the same four fields.
     */
    public ItemClickListener(RecyclerView.Adapter<?> owner, int position, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object item = this.item;
        int position = this.position;
        RecyclerView.Adapter<?> owner = this.owner;
        switch (kind) {
            case 0: {
                ContentAdapter adapter = (ContentAdapter) owner;
                CastModel cast = (CastModel) item;
                // For cast members the adapter callback must implement ActionHandler; TRUE marks a
                // click, while the matching focus listener reports FALSE.
                ActionHandler handler = (ActionHandler) adapter.callback;
                handler.onItemSelected(cast, position, Boolean.TRUE);
                return;
            }
            case 1: {
                CatchupAdapter adapter = (CatchupAdapter) owner;
                CatchupModel catchup = (CatchupModel) item;
                // Moves the highlight: with previous 3 and a click on row 5, selectedPosition
                // becomes 5 and rows 3 and 5 are both rebound, so the old row loses its selected
                // look and the new row gains it.
                int previous = adapter.selectedPosition;
                adapter.selectedPosition = position;
                // -1 means nothing was selected yet, so there is no old row to refresh.
                if (previous != -1) {
                    adapter.notifyItemChanged(previous);
                }
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.callback.onItemSelected(catchup, position, Boolean.TRUE);
                return;
            }
            case 2: {
                EpisodeGridAdapter adapter = (EpisodeGridAdapter) owner;
                EpisodeModel episode = (EpisodeModel) item;
                // The series page receives the episode directly, without an interface cast.
                adapter.seriesPage.onItemSelected(episode, position, Boolean.TRUE);
                return;
            }
            case 3: {
                EpisodeAdapter adapter = (EpisodeAdapter) owner;
                EpisodeModel episode = (EpisodeModel) item;
                // The adapter's posterLoader must implement ActionHandler for this kind; kind 5
                // casts the same field to EpisodeOptionsDialog instead, so one adapter class
                // serves both uses.
                ActionHandler handler = (ActionHandler) adapter.posterLoader;
                handler.onItemSelected(episode, position, Boolean.TRUE);
                return;
            }
            case 4: {
                ItemAdapter adapter = (ItemAdapter) owner;
                MovieCreditModel credit = (MovieCreditModel) item;
                int previous = adapter.selectedPosition;
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(previous);
                adapter.notifyItemChanged(adapter.selectedPosition);
                // The handler must be a MovieCreditFragment; the movie is opened by its activity
                // rather than through a callback with a click flag.
                MovieCreditActivity activity = ((MovieCreditFragment) adapter.handler).activity;
                activity.openMovie(credit);
                return;
            }
            case 5: {
                EpisodeAdapter adapter = (EpisodeAdapter) owner;
                EpisodeModel episode = (EpisodeModel) item;
                EpisodeOptionsDialog dialog = (EpisodeOptionsDialog) adapter.posterLoader;
                // The options dialog takes only the episode and position, with no click flag.
                dialog.onEpisodeSelected(episode, position);
                return;
            }
            case 6: {
                ItemAdapter adapter = (ItemAdapter) owner;
                CatchUpEpg epg = (CatchUpEpg) item;
                // For catch-up guide entries the handler must implement ActionCallback; no
                // selection index changes here.
                ActionCallback callback = (ActionCallback) adapter.handler;
                callback.onItemSelected(epg, position, Boolean.TRUE);
                return;
            }
            case 7: {
                CategoryAdapter adapter = (CategoryAdapter) owner;
                CategoryModel category = (CategoryModel) item;
                int previous = adapter.selected;
                adapter.selected = position;
                adapter.notifyItemChanged(previous);
                adapter.notifyItemChanged(adapter.selected);
                adapter.callback.onItemSelected(category, position, Boolean.TRUE);
                return;
            }
            case 8: {
                ItemAdapter adapter = (ItemAdapter) owner;
                EPGChannel channel = (EPGChannel) item;
                int previous = adapter.selectedPosition;
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(previous);
                adapter.notifyItemChanged(adapter.selectedPosition);
                iptv.smarters.youtivi.pages.catchup.CatchupCallback callback = (iptv.smarters.youtivi.pages.catchup.CatchupCallback) adapter.handler;
                // Channel selection passes two flags: TRUE for the click and FALSE for the
                // callback's second flag.
                callback.onChannelSelected(channel, position, Boolean.TRUE, Boolean.FALSE);
                return;
            }
            case 9: {
                ContentAdapter adapter = (ContentAdapter) owner;
                EPGChannel channel = (EPGChannel) item;
                // Kinds 9, 10 and 12 differ only in the model type; each requires the adapter
                // callback to implement ContentCallback.
                ContentCallback callback = (ContentCallback) adapter.callback;
                callback.onItemSelected(channel, position, Boolean.TRUE);
                return;
            }
            case 10: {
                ContentAdapter adapter = (ContentAdapter) owner;
                SeriesModel series = (SeriesModel) item;
                ContentCallback callback = (ContentCallback) adapter.callback;
                callback.onItemSelected(series, position, Boolean.TRUE);
                return;
            }
            case 11: {
                LiveCategoryAdapter adapter = (LiveCategoryAdapter) owner;
                CategoryModel category = (CategoryModel) item;
                int previous = adapter.selectedIndex;
                // Same highlight move as above, using this adapter's selectedIndex field and its
                // itemListener.
                adapter.selectedIndex = position;
                adapter.notifyItemChanged(previous);
                adapter.notifyItemChanged(adapter.selectedIndex);
                adapter.itemListener.onItemSelected(category, position, Boolean.TRUE);
                return;
            }
            case 12: {
                ContentAdapter adapter = (ContentAdapter) owner;
                MovieModel movie = (MovieModel) item;
                ContentCallback callback = (ContentCallback) adapter.callback;
                callback.onItemSelected(movie, position, Boolean.TRUE);
                return;
            }
            case 13: {
                ItemAdapter adapter = (ItemAdapter) owner;
                Season season = (Season) item;
                int previous = adapter.selectedPosition;
                adapter.selectedPosition = position;
                if (previous != -1) {
                    adapter.notifyItemChanged(previous);
                }
                adapter.notifyItemChanged(adapter.selectedPosition);
                SeriesCallback callback = (SeriesCallback) adapter.handler;
                callback.onItemSelected(season, position, Boolean.TRUE);
                return;
            }
            case 14: {
                RealmVodAdapter adapter = (RealmVodAdapter) owner;
                SeriesModel series = (SeriesModel) item;
                int previous = adapter.focusedIndex;
                // focusedIndex acts as the selected index for this adapter; the new row is
                // refreshed by its position.
                adapter.focusedIndex = position;
                adapter.notifyItemChanged(previous);
                adapter.notifyItemChanged(position);
                // The adapter's listener must be a SeriesCallbackHolder whose target is a
                // SeriesFragment; that fragment supplies prefs, the detail listener, the fragment
                // tag and the fragment manager.
                iptv.smarters.youtivi.pages.series.SeriesFragment fragment = (iptv.smarters.youtivi.pages.series.SeriesFragment) ((holders.SeriesCallbackHolder) adapter.listener).target;
                // Slot 1 of selectedPosition remembers the clicked row index.
                fragment.selectedPosition[1] = position;
                // For M3U playlists the category name comes from the model; otherwise it is looked
                // up from the category id.
                iptv.smarters.youtivi.pages.series.SeriesDetailFragment detail = iptv.smarters.youtivi.pages.series.SeriesDetailFragment.newInstance(
                        series.getName(),
                        series.getSeries_id(),
                        fragment.prefs.isM3u() ? series.getCategory_name() : common.AppUtils.getSeriesCategoryName(series.getCategory_id()),
                        fragment.detailListener,
                        fragment.fragmentTag
                );
                androidx.fragment.app.FragmentManager manager = fragment.l();
                androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                // The detail screen replaces the content of frameLayout, and the transaction goes
                // on the back stack, so Back returns to the series list.
                transaction.replace(R.id.frameLayout, detail, null);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            case 15: {
                RealmVodAdapter adapter = (RealmVodAdapter) owner;
                MovieModel movie = (MovieModel) item;
                int previous = adapter.focusedIndex;
                adapter.focusedIndex = position;
                adapter.notifyItemChanged(previous);
                adapter.notifyItemChanged(adapter.focusedIndex);
                CategoryFragment fragment = (CategoryFragment) ((DispatchHolder) adapter.listener).target;
                // The lock check runs only when slot 0 of selectedPosition is 1 or less; for other
                // selected categories the click goes straight on to playing or opening.
                if (fragment.selectedPosition[0] <= 1){
                    // Lowercasing makes the keyword match case-insensitive. A missing category name
                    // reads as empty.
                    String categoryName = movie.getCategory_name().toLowerCase();
                    String categoryId = movie.getCategory_id();
                    // Adult or locked categories ask for the parental password first
                    boolean locked = fragment.prefs.isM3u() ? categoryName.contains("xxx") || categoryName.contains("porn") || categoryName.contains("adult") : ProtectedCategories.movieLockedIds.contains(categoryId);
                    if (locked){
                        androidx.fragment.app.FragmentManager manager = fragment.getParentFragmentManager();
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        // If a dialog tagged fragment_lock is already present, this click removes
                        // it instead of showing a second one; in both branches the method then
                        // returns without opening the movie.
                        androidx.fragment.app.Fragment existing = manager.findFragmentByTag("fragment_lock");
                        if (existing != null){
                            FragmentTransactionUtils.removeAndCommit(transaction, existing, null, false);
                        }
                        else{
                            LockPinDialog dialog = LockPinDialog.newInstance(fragment.prefs.getParentPassword());
                            // The dialog gets an UnlockAction built from the fragment, this
                            // position, the movie and 10 as its listener, and is shown under the
                            // fragment_lock tag that the lookup above searches for.
                            dialog.listener = new UnlockAction(fragment, position, movie, 10);
                            dialog.S(manager, "fragment_lock");
                        }
                        return;
                    }
                }
                // Recorded only after the lock check has passed, so a click on a locked movie
                // leaves the remembered row unchanged.
                fragment.selectedPosition[1] = position;
                // The current category is the one at slot 0; a category whose id is resume_id, in
                // any letter case, plays the movie at once, while any other category opens it
                // through the fragment.
                if (((CategoryModel) fragment.categories.get(fragment.selectedPosition[0])).getId().equalsIgnoreCase("resume_id")){
                    int playerType = 0;
                    try {
                        // Player type defaults to 0, and a failed read also leaves 0, which leads
                        // to the in-app player activity.
                        playerType = fragment.prefs.preferences.getInt("external_player", 0);
                    } catch (Exception ignored) {
                    }
                    String url;
                    // M3U playlists store a full stream URL on the movie; otherwise the URL is
                    // assembled from the server address, credentials, stream id and file
                    // extension.
                    if (fragment.prefs.isM3u()) {
                        url = movie.getUrl();
                    } else {
                        url = StreamHelper.buildMovieUrl(fragment.prefs.getServerUrl(), fragment.prefs.getUsername(), fragment.prefs.getPassword(), movie.getStream_id(), movie.getExtension());
                    }
                    // Values 0 and 1 go to the else branch below, 2 uses the chosen external app,
                    // and any other value does nothing.
                    if (playerType != 0 && playerType != 1){
                        if (playerType == 2){
                            // The external app found on the device is addressed explicitly by
                            // package and class name, with the HLS playlist MIME type.
                            player.ExternalPlayer externalPlayer = common.AppUtils.findExternalPlayer(fragment.requireContext());
                            if (externalPlayer != null){
                                String packageName = externalPlayer.packageName;
                                String className = externalPlayer.className;
                                try{
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    intent.setPackage(packageName);
                                    intent.setClassName(packageName, className);
                                    intent.setDataAndType(uri, "application/x-mpegURL");
                                    fragment.startActivity(intent);
                                }
                                catch (ActivityNotFoundException ignored){
                                }
                            }
                            else{
                                fragment.showPlayerMissing(2);
                            }
                        }

                    }
                    else{
                        if (playerType == 1){
                            if (common.AppUtils.findVlcPlayer(fragment.requireContext()) != null){
                                String name = movie.getName();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setPackage("org.videolan.vlc");
                                intent.setDataAndTypeAndNormalize(uri, "video/*");
                                intent.putExtra("title", name);
                                intent.putExtra("from_start", true);
                                intent.putExtra("position", 90000L);
                                // setComponent pins the exact player activity, on top of the
                                // package target set above.
                                intent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                                fragment.startActivity(intent);
                            }
                            else{
                                fragment.showPlayerMissing(1);
                            }
                        }
                        else{
                            Intent intent;
                            // Type 0 uses the in-app player: TV devices get MoviePlayerActivity
                            // and others MovieMobilePlayerActivity, both fed name, stream id, an
                            // empty description and the category name as extras.
                            if (iptv.smarters.youtivi.base.helper.DeviceHelper.isTv(fragment.requireContext())) {
                                intent = new Intent(fragment.requireContext(), MoviePlayerActivity.class);
                            } else {
                                intent = new Intent(fragment.requireContext(), MovieMobilePlayerActivity.class);
                            }

                            intent.putExtra("name", movie.getName());
                            intent.putExtra("stream_id", movie.getStream_id());
                            intent.putExtra("description", "");
                            // Same rule for the category name as in the series branch: the model's
                            // own for M3U, otherwise looked up by id.
                            intent.putExtra("category_name", fragment.prefs.isM3u() ? movie.getCategory_name() : common.AppUtils.getMovieCategoryName(movie.getCategory_id()));
                            fragment.startActivity(intent);
                        }
                    }
                }
                else{
                    // Non-resume categories hand the fragment and movie to the static
                    // CategoryFragment.openMovie.
                    CategoryFragment.openMovie(fragment, movie);
                }
                return;
            }
            case 16: {
                MenuAdapter adapter = (MenuAdapter)owner;
                MainAction action = (MainAction)item;
                // Kind 16 only reports the menu click and leaves selectedTag and the rows
                // unchanged.
                adapter.callback.onMenuSelected(position, action, Boolean.TRUE);
                return;
            }
            default: {
                // Any kind outside 0 to 16 lands here and is treated as a menu click.
                MenuAdapter adapter = (MenuAdapter)owner;
                MainAction action = (MainAction)item;
                adapter.callback.onMenuSelected(position, action, true);
                // Unlike kind 16, this records the action tag as selectedTag, which the focus
                // styling compares against.
                adapter.selectedTag = action.tag;
                // Every row is rebound, because the previously selected menu row is known only by
                // its tag, not by its position.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets the same four fields as the first constructor, with item and position in the other
     * order and item typed Serializable.
     */
    public ItemClickListener(RecyclerView.Adapter<?> owner, Serializable item, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.position = position;
    }
}
