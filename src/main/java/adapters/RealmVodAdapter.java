/*
 * Shows series (mode 0) or movies (any other mode) from a live Realm OrderedRealmCollection as VOD
 * cards with name, rating, favorite marker, optional progress and poster. A
 * CollectionChangeListener is added to the collection in onAttachedToRecyclerView and removed in
 * onDetachedFromRecyclerView, and both skip when the data is invalid. Item count and lookups go
 * through isDataValid, so a null or invalidated collection shows as empty. Cards send clicks to
 * ItemClickListener (codes 14 or 15), focus to FocusListener (1 or 4) and long presses to
 * FavoriteLongClickListener, which reads the listener field.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.realm.BaseRealm;
import io.realm.OrderedRealmCollection;
import io.realm.RealmResults;

import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.models.SeriesModel;

import androidx.recyclerview.widget.RecyclerView;

import utils.FragmentTransactionUtils;
import utils.ImageLoader;

public final class RealmVodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final boolean attached;
    public OrderedRealmCollection collection;
    /**
     * Always true as set by the constructor; gates listener registration on attach and detach.
     */
    public final boolean enabled;
    /**
     * Position that requests focus when bound.
     */
    public int focusedIndex;
    public final int mode;
    /**
     * Callback holder cast by FavoriteLongClickListener: a SeriesCallbackHolder in mode 0, a
     * DispatchHolder otherwise.
     */
    public Object listener;
    public Context context;
    /**
     * A single listener instance, so the object added on attach is the same one removed on detach.
     */
    public final CollectionChangeListener realmListener;

    public RealmVodAdapter(OrderedRealmCollection collection, int mode) {
        super();
        this.mode = mode;
        this.collection = collection;
        this.attached = true;
        this.enabled = true;
        this.realmListener = new CollectionChangeListener(this);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                View s = FragmentTransactionUtils.inflate(parent, R.layout.item_vod, parent, false);
                return new VodViewHolder(s);
            default:
                View view = FragmentTransactionUtils.inflate(parent, R.layout.item_vod, parent, false);
                return new VodViewHolder(view);
        }
    }

    /**
     * Negative positions throw; positions past the end, or an invalid collection, give null. With
     * 5 items, position 4 returns the fifth model and position 5 returns null.
     */
    public final io.realm.RealmModel getItemAt(int position) {
        if (position < 0) {
            throw new IllegalArgumentException("Only indexes >= 0 are allowed. Input was: " + position);
        }
        // && binds tighter than ||, so a null collection skips the size check and reaches the null
        // return through isDataValid.
        if (this.collection != null && position >= this.collection.size() || !isDataValid()) {
            return null;
        }
        return (io.realm.RealmModel) this.collection.get(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                VodViewHolder viewHolder = (VodViewHolder) holder;
                ImageView imageView = viewHolder.favImage;
                SeriesModel seriesModel = (SeriesModel) getItemAt(position);
                if (seriesModel.isIs_favorite()) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                TextView nameText = viewHolder.nameText;
                View backgroundView = viewHolder.itemView;
                nameText.setText(seriesModel.getName());
                viewHolder.ratingText.setText(seriesModel.getRatingString());
                // Series cards never show a progress bar.
                viewHolder.progressBar.setVisibility(View.GONE);
                ImageLoader.load(this.context, viewHolder.vodImage, seriesModel.getStream_icon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 670, 850, 40);
                backgroundView.setOnClickListener(new ItemClickListener(this, position, seriesModel, 14));
                backgroundView.setOnFocusChangeListener(new FocusListener(this, viewHolder, position, 1));
                backgroundView.setOnLongClickListener(new FavoriteLongClickListener(this, seriesModel, position, 0));
                // Only the focused position requests focus; other rows are left as they are.
                if (this.focusedIndex == position) {
                    backgroundView.requestFocus();
                }
                break;
            }
            default: {
                VodViewHolder viewHolder = (VodViewHolder) holder;
                ImageView imageView = viewHolder.favImage;
                ProgressBar progressBar = viewHolder.progressBar;
                MovieModel movieModel = (MovieModel) getItemAt(position);
                if (movieModel.isIs_favorite()) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // A progress of 0 hides the bar; any other value is passed to the bar as given.
                if (movieModel.getPro() == 0) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(movieModel.getPro());
                    progressBar.setVisibility(View.VISIBLE);
                }
                TextView nameText = viewHolder.nameText;
                View backgroundView = viewHolder.itemView;
                nameText.setText(movieModel.getName());
                viewHolder.ratingText.setText(movieModel.getRating());
                ImageLoader.load(this.context, viewHolder.vodImage, movieModel.getStreamIcon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 670, 850, 40);
                backgroundView.setOnClickListener(new ItemClickListener(this, position, movieModel, 15));
                backgroundView.setOnFocusChangeListener(new FocusListener(this, viewHolder, position, 4));
                backgroundView.setOnLongClickListener(new FavoriteLongClickListener(this, movieModel, position, 1));
                if (this.focusedIndex == position) {
                    backgroundView.requestFocus();
                }
                break;
            }
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (!this.enabled || !isDataValid())
            return;
        addRealmListener(this.collection);
    }

    @Override
    public final int getItemCount() {
        if (isDataValid())
            return this.collection.size();
        return 0;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (!this.enabled || !isDataValid())
            return;
        removeRealmListener(this.collection);
    }

    /**
     * Only RealmResults collections are accepted, and anything else throws. A null listener is
     * rejected before it is added.
     */
    public final void addRealmListener(OrderedRealmCollection data) {
        if (!(data instanceof RealmResults))
            throw new IllegalArgumentException("RealmCollection not supported: " + data.getClass());
        CollectionChangeListener listener = this.realmListener;
        RealmResults realmResults = (RealmResults) data;
        // The owning Realm must be open and its thread able to deliver notifications; checkIfValid
        // and the capability check throw otherwise, before the listener is added.
        BaseRealm realm = realmResults.baseRealm;
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkIfValid();
        realm.sharedRealm.capabilities.checkCanDeliverNotification("Listeners cannot be used on current thread.");
        // The listener is registered on the results' native osResults, with the results object as
        // owner.
        realmResults.osResults.addListener(realmResults, listener);
    }

    public final void removeRealmListener(OrderedRealmCollection data) {
        if (!(data instanceof RealmResults))
            throw new IllegalArgumentException("RealmCollection not supported: " + data.getClass());
        CollectionChangeListener listener = this.realmListener;
        RealmResults realmResults = (RealmResults) data;
        // checkForRemoveListener validates the listener before it is taken off osResults.
        realmResults.checkForRemoveListener(listener, true);
        realmResults.osResults.removeListener(realmResults, listener);
    }

    public final boolean isDataValid() {
        // Valid means non-null and not invalidated, as happens once its Realm is closed.
        return this.collection != null && this.collection.isValid();
    }
}
