/*
 * Hosts a side menu and one content frame, swapping tab fragments into the frame by a string tag.
 * onCreate reads preferences and labels, builds a full text menu and a compact icon column, shows
 * the home tab, then sends a login request with stored credentials. currentTag is the shared
 * state: menu clicks set it, openCurrentTab uses it to find or build a fragment and to name back
 * stack entries, and toggleMenu copies it into both adapters' highlight. The menu flags steer
 * dispatchKeyEvent so remote-control keys move between menu and content. onAppInfoLoaded checks
 * the account expiry and then exits, offers renewal, or loads the stored playlist.
 */
package iptv.smarters.youtivi.pages;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.AccountAction;

import callbacks.ResponseCallback;

import dialogs.AccountDialog;
import app.settings.dialogs.ConfirmDialogFragment;
import app.settings.dialogs.SubscriptionFragment;
import lock.LockCallback;

import utils.FragmentTransactionUtils;

import home.HomeFragment;

import http.MediaTypeParser;


import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.app.MyApp;
import iptv.smarters.youtivi.base.AppInfoActivity;
import iptv.smarters.youtivi.base.BaseActivity;
import iptv.smarters.youtivi.base.BaseFragment;
import iptv.smarters.youtivi.base.ProtectedCategories;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.base.view.LiveVerticalGridView;
import iptv.smarters.youtivi.models.AppInfoModel;
import iptv.smarters.youtivi.models.DataRequestBody;
import iptv.smarters.youtivi.models.WordModels;
import iptv.smarters.youtivi.pages.catchup.CatchUpFragment;
import iptv.smarters.youtivi.pages.playlist.PlaylistActivity;
import iptv.smarters.youtivi.pages.series.SeriesFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import listeners.ExitListener;

import livetv.CategoryListFragment;
import livetv.MobileLiveFragment;
import livetv.TvLiveFragment;

import movies.CategoryFragment;

import network.ApiClient;

import okhttp3.RequestBody;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import search.SearchFragment;

import settings.SettingsFragment;

import utils.AppUtils;

import xb.u_2;

/**
 * Passed as the listener to every tab fragment it builds, so fragments can call back into tab and
 * menu handling.
 */
public class MainActivity extends AppInfoActivity implements BaseActivity {

    public ConstraintLayout drawerLayout;
    public LiveVerticalGridView menuRecyclerView;
    public LinearLayout drawerContainer;
    public RecyclerView iconRecyclerView;
    /**
     * menuAdapter drives the full text menu and iconAdapter the icon column; each keeps its own
     * selectedTag, which is only updated when it differs from currentTag so a refresh is skipped
     * when nothing changed.
     */
    public MenuAdapter menuAdapter,iconAdapter;
    /**
     * Tag of the tab meant to be in the frame; it is also the fragment tag and the back stack
     * entry name used by openCurrentTab, so it must match one of the tags built in buildMenuLists.
     */
    public String currentTag = "home";
    public WordModels wordModels;
    public static final int DEFAULT_MODE = 0;
    public RelativeLayout menuView;
    public PreferencesHelper prefsHelper;
    /**
     * topItemSelected and bottomItemSelected make dispatchKeyEvent swallow up and down presses at
     * the ends of the list; returnToMenu lets a left press open the menu and is cleared by
     * openCurrentTab.
     */
    public boolean menuOpen=false,returnToMenu=false,topItemSelected=false,bottomItemSelected=false;

    // Called by the menu lists: clicked is false when an item only gains focus
    public static void onMenuItemSelected(MainActivity activity, MainAction item, Boolean clicked) {
        // Unboxing here means a null clicked value throws a NullPointerException before anything
        // else runs.
        boolean isClicked = clicked;
        String settingsTag = "settings";
        if (isClicked) {
            String currentTag = activity.currentTag;
            String tag = item.tag;
            // Clicking the tab already shown changes nothing, but the menu is still closed below.
            if (!currentTag.equals(tag)) {
                // With no catch-up categories a toast is shown and currentTag and both edge flags
                // keep their old values.
                if (tag.equals("catch_up") && MyApp.catchUpCategories.isEmpty()) {
                    Toast.makeText(activity, "No Catch up categories", Toast.LENGTH_SHORT).show();
                } else {
                    // Exit and account open dialogs without touching currentTag, so the frame
                    // keeps showing the same tab behind them.
                    if (tag.equals("exit")) {
                        activity.showExitDialog();
                    } else if (tag.equals("account")) {
                        activity.showAccount();
                    } else {
                        activity.currentTag = tag;
                        activity.openCurrentTab();
                    }
                    // The last item differs by list: the open text menu ends with exit, the closed
                    // icon column ends with settings. For example, clicking settings while the
                    // menu is closed sets bottomItemSelected to true.
                    activity.bottomItemSelected = Objects.equals(activity.currentTag, activity.menuOpen ? "exit" : settingsTag);
                    activity.topItemSelected = Objects.equals(activity.currentTag, "search");
                }
            }
            // Every click closes an open menu, including clicks that only show a toast or a
            // dialog.
            if (activity.menuOpen) {
                activity.toggleMenu();
            }
        } else if (!DeviceHelper.isTv(activity) || activity.menuOpen) {
            activity.bottomItemSelected = item.tag.equals(activity.menuOpen ? "exit" : settingsTag);
            activity.topItemSelected = item.tag.equals("search");
        }
    }

    /**
     * plain takes precedence over highlighted for the background. SRC_IN replaces the icon's
     * colors with the tint but keeps its transparency, so a highlighted icon is drawn in the light
     * primary color and any other in white.
     */
    public static void styleMenuIcon(MainActivity activity, ImageView view, boolean highlighted, boolean plain) {
        view.setBackgroundResource(plain ? R.drawable.playlist_normal_bg
                : highlighted ? R.drawable.playlist_selected_bg : R.drawable.video_bg);
        view.setColorFilter(ContextCompat.getColor(activity,
                highlighted ? R.color.colorPrimaryLight : R.color.white),
                PorterDuff.Mode.SRC_IN);
        // The same 3sdp padding is applied on all four sides.
        int padding = activity.getResources().getDimensionPixelSize(R.dimen._3sdp);
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * Marks the first app task as excluded from recents, finishes the activity together with its
     * task, then ends the process.
     */
    public final void exitApp() {
        // Exclude from recents
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks != null && !tasks.isEmpty()) {
                tasks.get(0).setExcludeFromRecents(true);
            }
        }

        // Finish this activity and remove task from recents
        finishAndRemoveTask();

        // Kill the process
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // Helper to get current fragment
    public final BaseFragment currentFragment() {
        // Returns null when the frame is empty; a fragment in the frame that is not a BaseFragment
        // throws a ClassCastException here.
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /**
     * The icon list is a subset of the menu list with no search, reload, account or exit entries.
     * The hide_live preference hides both live TV and catch-up. For example, with only hide_vod
     * set, the menu holds nine items and the icon column holds five: home, live_tv, series,
     * catch_up and settings. Search stays first and exit last in the menu, and settings last in
     * the icon column, which the edge flags depend on.
     */
    public final List[] buildMenuLists() {

        List<MainAction> menuList = new ArrayList<>();
        List<MainAction> iconList = new ArrayList<>();
        menuList.add(new MainAction(wordModels.getSearch(), R.drawable.ic_search, "search"));
        menuList.add(new MainAction(wordModels.getHome(), R.drawable.icon_home, "home"));
        iconList.add(new MainAction(wordModels.getHome(), R.drawable.icon_home, "home"));
        if (!prefsHelper.preferences.getBoolean("hide_live", false)) {
            menuList.add(new MainAction(wordModels.getLive_tv(), R.drawable.icon_live, "live_tv"));
            iconList.add(new MainAction(wordModels.getLive_tv(), R.drawable.icon_live, "live_tv"));
        }
        if (!prefsHelper.preferences.getBoolean("hide_vod", false)) {
            menuList.add(new MainAction(wordModels.getMovies(), R.drawable.icon_movie, "films"));
            iconList.add(new MainAction(wordModels.getMovies(), R.drawable.icon_movie, "films"));
        }
        if (!prefsHelper.preferences.getBoolean("hide_series", false)) {
            menuList.add(new MainAction(wordModels.getSeries(), R.drawable.icon_series, "series"));
            iconList.add(new MainAction(wordModels.getSeries(), R.drawable.icon_series, "series"));
        }
        if (!prefsHelper.preferences.getBoolean("hide_live", false)) {
            menuList.add(new MainAction(wordModels.getCatch_up(), R.drawable.icon_catch_up, "catch_up"));
            iconList.add(new MainAction(wordModels.getCatch_up(), R.drawable.icon_catch_up, "catch_up"));
        }
        menuList.add(new MainAction(wordModels.getSettings(), R.drawable.icon_settings, "settings"));
        iconList.add(new MainAction(wordModels.getSettings(), R.drawable.icon_settings, "settings"));
        menuList.add(new MainAction(wordModels.getReload_portal(), R.drawable.icon_reload, "reload"));
        menuList.add(new MainAction(wordModels.getAccount(), R.drawable.icon_account, "account"));
        menuList.add(new MainAction(wordModels.getExit(), R.drawable.icon_exit, "exit"));

        // The adapters are still null during the first call from onCreate, so that call only
        // returns the lists; later calls push the new lists into the existing adapters.
        if (menuAdapter != null) {
            menuAdapter.items= menuList;
            menuAdapter.refresh();
        }
        if (iconAdapter != null) {
            iconAdapter.items= iconList;
            iconAdapter.refresh();
        }
        // Index 0 holds the menu list and index 1 the icon list.
        return new List[]{menuList, iconList};
    }

    // Main key event handler
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled. While the menu is closed, the fragment in the frame
        // gets the first chance to consume the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Handle fragment key events if menu is not open
            if (!menuOpen && currentFragment().isAdded() && currentFragment().handleKeyEvent(event)) {
                return true;
            }

            int keyCode = event.getKeyCode();
            // Handle menu key or back key
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                // Back and menu keys open or close the menu whichever state it is in, as long as
                // the fragment did not consume them first.
                toggleMenu();
                return true;
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Block moving up from the first menu item
                    if (topItemSelected) {
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Block moving down from the last menu item
                    if (bottomItemSelected) {
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Only handle if the fragment doesn't keep horizontal navigation
                    if (!currentFragment().isNavigationLocked()) {
                        // When returnToMenu is set, a left press from the content opens the menu.
                        // While the menu is already open, left is consumed so focus cannot leave
                        // it sideways.
                        if (returnToMenu && !menuOpen) {
                            // If returnToMenu and menu is closed, open menu
                            toggleMenu();
                            return true;
                        } else if (menuOpen) {
                            // If menu is open, block left key
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Only handle if the fragment doesn't keep horizontal navigation and menu is open
                    if (!currentFragment().isNavigationLocked() && menuOpen) {
                        // Closing the menu also hands focus back to the content through
                        // toggleMenu.
                        toggleMenu();
                        return true;
                    }
                    break;
            }
        }
        // Unconsumed keys fall through to normal focus handling.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Switches to a tab using a fragment instance that the caller already holds, keeping
     * currentTag and the icon highlight in step first.
     */
    public final void selectTab(String tag, CategoryListFragment fragment) {
        currentTag = tag;
        if (!currentTag.equals(iconAdapter.selectedTag)) {
            iconAdapter.selectedTag = currentTag;
            iconAdapter.refresh();
        }
        // When showFragment declines a null fragment, or one already added, the tab is
        // opened through the normal tag lookup instead.
        if (!showFragment(fragment)) {
            openCurrentTab();
        }
    }

    public final boolean showFragment(BaseFragment fragment) {
        // Returns false for a null or already added fragment, so the caller can fall back to the
        // lookup by tag.
        if (fragment == null || fragment.isAdded()) return false;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is added with a null tag while the back stack entry is named after
        // currentTag, so a later findFragmentByTag in openCurrentTab does not find this instance.
        transaction.replace(R.id.frameLayout, fragment, null);
        transaction.addToBackStack(currentTag);
        transaction.commit();
        return true;
    }

    public final void openCurrentTab() {
        // The icon highlight is synced before any branch, so it shows the requested tag even on
        // the reload path.
        if (!currentTag.equals(iconAdapter.selectedTag)) {
            iconAdapter.selectedTag = currentTag;
            iconAdapter.refresh();
        }

        if (Objects.equals(currentTag, "reload")) {
            // Reload shows the loader and reloads the playlist without changing the frame;
            // onLoadingChanged later hides the loader and clears isReloading. The early return
            // also leaves returnToMenu as it was.
            isReloading = true;
            showLoader();
            loadDefaultPlaylist();
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        // An existing fragment registered under the same tag is reused, which keeps its state
        // instead of rebuilding it.
        BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(currentTag);

        if (fragment != null) {
            FragmentTransaction tx = fm.beginTransaction();
            tx.replace(R.id.frameLayout, fragment, currentTag);
            tx.addToBackStack(currentTag);
            tx.commit();
        } else {
            // Create new fragment
            BaseFragment f;
            // Every new fragment gets this activity as listener and a tag argument equal to
            // currentTag. Home and any unmatched tag fall to the default branch and build a
            // HomeFragment.
            switch (currentTag) {
                case "search": {
                    SearchFragment searchFragment = new SearchFragment();
                    Bundle args = new Bundle();
                    args.putString("tag", currentTag);
                    // The search tab always starts with an empty search key.
                    args.putString("search_key", "");
                    searchFragment.listener = this;
                    searchFragment.setArgumentsAndTag(args);
                    f = searchFragment;
                    break;
                }
                case "series": {
                    SeriesFragment seriesFragment = new SeriesFragment();
                    Bundle args = new Bundle();
                    args.putString("tag", currentTag);
                    seriesFragment.listener = this;
                    seriesFragment.setArgumentsAndTag(args);
                    f = seriesFragment;
                    break;
                }
                case "catch_up": {
                    CatchUpFragment catchUpFragment = new CatchUpFragment();
                    Bundle args = new Bundle();
                    args.putString("tag", currentTag);
                    catchUpFragment.listener = this;
                    catchUpFragment.setArgumentsAndTag(args);
                    f = catchUpFragment;
                    break;
                }
                case "films": {
                    CategoryFragment moviesFragment = new CategoryFragment();
                    Bundle args = new Bundle();
                    args.putString("tag", currentTag);
                    moviesFragment.listener = this;
                    moviesFragment.setArgumentsAndTag(args);
                    f = moviesFragment;
                    break;
                }
                case "live_tv": {
                    CategoryListFragment liveFragment;
                    // TVs get the TV live layout and other devices the mobile one; both start with
                    // is_full set to false.
                    if (DeviceHelper.isTv(this)) {
                        liveFragment = new TvLiveFragment();
                        liveFragment.listener = this;
                        Bundle args = new Bundle();
                        args.putString("tag", currentTag);
                        args.putBoolean("is_full", false);
                        liveFragment.setArgumentsAndTag(args);
                    } else {
                        liveFragment = new MobileLiveFragment();
                        liveFragment.listener = this;
                        Bundle args = new Bundle();
                        args.putString("tag", currentTag);
                        args.putBoolean("is_full", false);
                        liveFragment.setArgumentsAndTag(args);
                    }
                    f = liveFragment;
                    break;
                }
                case "settings": {
                    SettingsFragment settingsFragment = new SettingsFragment();
                    Bundle args = new Bundle();
                    args.putString("tag", currentTag);
                    settingsFragment.listener = this;
                    settingsFragment.setArgumentsAndTag(args);
                    f = settingsFragment;
                    break;
                }
                default: {
                    HomeFragment homeFragment = new HomeFragment();
                    Bundle args = new Bundle();
                    args.putString("tag", currentTag);
                    homeFragment.listener = this;
                    homeFragment.setArgumentsAndTag(args);
                    f = homeFragment;
                    break;
                }
            }
            if (!f.isAdded()) {
                FragmentManager fm2 = getSupportFragmentManager();
                FragmentTransaction tx2 = fm2.beginTransaction();
                tx2.replace(R.id.frameLayout, f, currentTag);
                tx2.addToBackStack(currentTag);
                tx2.commit();
            }
        }
        // Cleared after any tab is opened, so a left press reaches the content until something
        // sets it again.
        returnToMenu = false;
    }

    // Hides the drawer and menu when hideDrawer is true, shows them otherwise
    public final void setDrawerVisible(boolean hideDrawer) {
        try {
            // An open menu is closed first, so menuOpen is not left true while the menu is hidden.
            if (hideDrawer) {
                if (menuOpen){
                    toggleMenu();
                }
                drawerContainer.setVisibility(View.GONE);
                menuView.setVisibility(View.GONE);
                return;
            }
            drawerContainer.setVisibility(View.VISIBLE);
            menuView.setVisibility(View.VISIBLE);
        }
        catch (Exception e){}
    }

    /**
     * Acts as a toggle: if a dialog tagged fragment_account already exists it is removed and
     * nothing new is shown; otherwise a new account dialog is shown under that tag.
     */
    public final void showAccount() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_account");
        if (prev != null) {
            FragmentTransactionUtils.removeAndCommit(tx, prev, null, false);
            return;
        }
        AccountDialog newFragment = new AccountDialog();
        newFragment.listener = this;
        newFragment.callback = new AccountAction(17);
        newFragment.S(fm, "fragment_account");
    }

    /**
     * Works like showAccount with the tag fragment_exit: a second call removes the open dialog
     * instead of stacking another one.
     */
    public final void showExitDialog() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_exit");
        if (prev != null) {
            FragmentTransactionUtils.removeAndCommit(tx, prev, null, false);
            return;
        }
        // Title, message and the two button labels come from the current word set, in that order.
        ConfirmDialogFragment newFragment = ConfirmDialogFragment.newInstance(
                wordModels.getExit(),
                wordModels.getExit_description(),
                wordModels.getStr_yes(),
                wordModels.getNo()
        );
        // The exit listener gets this activity as its second argument.
        newFragment.listener = new ExitListener(8, this);
        newFragment.S(fm, "fragment_exit");
    }


    /**
     * Closing re-highlights currentTag in the icon column, posts runnable mode 0 with no delay and
     * returns focus to the frame's fragment only when its fragmentTag equals currentTag. Opening
     * highlights currentTag in the text menu and posts mode 1 after 100 ms. With a null currentTag
     * only menuOpen flips.
     */
    public final void toggleMenu() {
        if (menuOpen) {
            menuOpen = false;
            if (currentTag != null) {
                if (!currentTag.equals(iconAdapter.selectedTag)) {
                    iconAdapter.selectedTag = currentTag;
                    iconAdapter.refresh();
                }
                new Handler().postDelayed(new MenuToggleRunnable(this, 0), 0L);
                BaseFragment fragment = currentFragment();
                if (fragment != null && fragment.isAdded() && fragment.fragmentTag.equals(currentTag)) {
                    fragment.requestContentFocus();
                }
            }
        } else {
            menuOpen = true;
            if (currentTag != null) {
                if (!currentTag.equals(menuAdapter.selectedTag)) {
                    menuAdapter.selectedTag = currentTag;
                    menuAdapter.refresh();
                }
                new Handler().postDelayed(new MenuToggleRunnable(this, 1), 100L);
            }
        }
    }

    @Override
    public final void onAppInfoLoaded(AppInfoModel appInfoModel) {
        // Labels are reloaded and the inherited loadCounter is reset before the expiry check.
        wordModels = DeviceHelper.getWordModels(this);
        loadCounter=0;

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        long millies = 0L;
        try {
            // The expiry is parsed as yyyy-MM-dd; if parsing fails millies stays 0, so the
            // difference is negative and the account counts as expired unless it is lifetime.
            millies = dateFormat.parse(appInfoModel.getExpiredDate()).getTime();
        } catch (Exception ignored) {}

        long diff = millies - new Date().getTime();

        // Less than 7 days left on an account that is not lifetime
        if ((millies - new Date().getTime()) < 604800000L && !AppUtils.isLifetime(appInfoModel)){

            // Still valid, expires within 7 days
            boolean inRenewalWindow = diff > 0 && diff < 604800000L;


            if (!inRenewalWindow) {
                String msg = wordModels.getAccount_expired();

                Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();

                exitApp();
                return;
            }
            else
                SubscriptionFragment.newInstance(wordModels.getSubscription_ends() + appInfoModel.getExpiredDate(), wordModels.getRenew_description(),
                        new LockCallback(0, 19, this), 0).S(getSupportFragmentManager(), "fragment_subscription");

            // In the renewal window the playlist is not loaded here; what happens next is left to
            // the LockCallback given to the dialog.
            return;
        }

        // If user has at least one URL -> load the playlist
        if (!appInfoModel.getResult().isEmpty()) {
            loadDefaultPlaylist();
        } else {
            // No playlists found
            showMessage("", 0, wordModels.getNo_playlist_description());
        }


    }




    @Override
    public final void onLoadingChanged(boolean value) {
        // Ends any reload started by openCurrentTab by hiding the loader and clearing isReloading.
        hideLoader();
        isReloading = false;

        // Let the visible fragment refresh its data
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Only the fragment currently in the frame is told to refresh, and only while it is added.
        if (fragment != null && fragment.isAdded()) {
            fragment.onDataReloaded();
        }
    }

    @Override
    public final void loadDefaultPlaylist() {
        // The stored playlist index picks which URL entry to open.
        int index = DeviceHelper.getPlaylistIndex(this);
        try {
            AppInfoModel appInfoModel = appInfo;

            if (appInfoModel != null
                    && appInfoModel.getResult() != null
                    && !appInfoModel.getResult().isEmpty()) {

                // A playlist opens only for premium users or when the first entry's id is not "0",
                // compared ignoring case. Missing app info, an empty list, the "0" id without
                // premium, or a stored index that makes get throw all land in the catch block.
                if (AppUtils.isPremium()
                        || !((AppInfoModel.UrlModel) appInfo.getResult().get(0)).getId().equalsIgnoreCase("0")) {
                    AppInfoModel.UrlModel urlItem = ((AppInfoModel.UrlModel) appInfo.getResult().get(index));
                    openPlaylist(urlItem);
                } else {
                    throw new Exception();
                }
            } else {
                throw new Exception();
            }

        } catch (Exception e) {
            // Any failure sends the user to the playlist screen and finishes this activity.
            startActivity(new Intent(MainActivity.this, PlaylistActivity.class));
            finish();
        }
    }


    /**
     * Both callbacks are left empty in this activity.
     */
    @Override
    public final void onPlaylistCleared() {}

    @Override
    public final void onRequestSent(DataRequestBody dataRequestBody) {}

    @Override
    public final void showLoader() {
        // Shows the loader view with the id image_loader; hideLoader hides the same view.
        GifImageView frameLayout = (GifImageView) findViewById(R.id.image_loader);
        frameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLoader() {
        ((GifImageView) findViewById(R.id.image_loader)).setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // With one entry, lastIndex is 0 and back is ignored. With two entries it is 1 and the
        // default pop runs. An empty stack gives -1.
        int lastIndex = getSupportFragmentManager().getBackStackEntryCount() - 1;
        // Never pop the first back stack entry
        if (lastIndex < 1) return;
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup order matters: preferences and labels must exist before buildMenuLists reads them,
        // and the views must be bound before the adapters are attached.
        setContentView(R.layout.activity_main);

        prefsHelper = new PreferencesHelper(this,0);
        // Protected live, series and movie categories are loaded from preferences into
        // ProtectedCategories at startup.
        ProtectedCategories.setLive(this,prefsHelper.getProtectedLive());
        ProtectedCategories.setSeries(this,prefsHelper.getProtectedSeries());
        ProtectedCategories.setMovies(this,prefsHelper.getProtectedMovies());

        wordModels = DeviceHelper.getWordModels(this);

        currentTag = "home";

        drawerContainer = findViewById(R.id.lay_drawer);
        menuRecyclerView = findViewById(R.id.menu_recyclerview);
        drawerLayout = findViewById(R.id.drawer_layout);
        iconRecyclerView = findViewById(R.id.icon_recyclerview);
        menuView = findViewById(R.id.view_menu);
        // The adapters do not exist yet, so this call only returns the two lists, which are then
        // handed to the adapter constructors.
        List<MainAction>[] built = buildMenuLists();
        List<MainAction> menuList = built[0];
        List<MainAction> iconList = built[1];

        iconRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The icon adapter uses mode 1 and the menu adapter mode 0; each gets its own
        // MenuItemListener built with the same arguments.
        iconAdapter = new MenuAdapter(this, iconList, new MenuItemListener(0, this),1);
        iconRecyclerView.setAdapter(iconAdapter);
        // On a TV the menu uses the vertical grid view with one column, no wrap-around and focus
        // kept across layout passes; other devices use a plain linear layout manager.
        if (DeviceHelper.isTv(this)) {
            menuRecyclerView.setNumColumns(1);
            menuRecyclerView.setLoop(false);
            menuRecyclerView.setPreserveFocusAfterLayout(true);
        }else
            menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new MenuAdapter(this, menuList, new MenuItemListener(0, this),0);
        menuRecyclerView.setAdapter(menuAdapter);
        // Fullscreen, keep-screen-on and sticky immersive mode keep the system bars hidden while
        // the activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // The home tab is shown at once, before the login request below returns.
        openCurrentTab();

        // Request the app configuration with the stored credentials
        androidx.media3.datasource.a_2 configCallback = new androidx.media3.datasource.a_2(14, this);
        // The username, password, target URL and requested-with header value are read from
        // ProtectedCategories and sent as a JSON body with username and password keys.
        String username = ProtectedCategories.apiUsername;
        String password = ProtectedCategories.apiPassword;
        HashMap<String, String> paramsBody = new HashMap<>();
        paramsBody.put("username", username);
        paramsBody.put("password", password);
        JSONObject payload = new JSONObject(paramsBody);
        String url = ProtectedCategories.apiUrl;
        String xRequestedWith = ProtectedCategories.requestedWith;
        try {
            Pattern mediaTypePattern = u_2.d;
            RequestBody requestBody = RequestBody.create(
                    MediaTypeParser.parse("application/json; charset=utf-8"), payload.toString());
            // The call is enqueued, so it runs asynchronously and its response is passed through
            // ResponseCallback to configCallback.
            ApiClient.create("https://portal.example/").login(
                    url,
                    requestBody,
                    xRequestedWith,
                    "PostmanRuntime/7.33.0"
            ).enqueue(new ResponseCallback(27, configCallback));
        } catch (Exception e) {
            // If building or enqueueing the request throws, configCallback gets null straight away
            // instead of a response.
            configCallback.g(null);
        }

    }


}
