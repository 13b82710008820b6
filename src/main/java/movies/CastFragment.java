/*
 * Builds a movie's page. onCreateView shows what the movie model already holds, wires the play
 * button to CategoryFragment.playMovie and asks the portal for details. showInfo draws those
 * details. When the movie has a movie database id, showInfo requests the cast, and the cast reply
 * lands in onResponse or onFailure. The cast list object is owned here and handed to the adapter,
 * so filling it and notifying is enough to show the members. Back pops this page off the back
 * stack.
 */
package movies;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ContentAdapter;
import app.dispatch.DispatchHolder;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.BaseFragment;
import iptv.smarters.youtivi.base.helper.PreferencesHelper;
import iptv.smarters.youtivi.models.CastModel;
import iptv.smarters.youtivi.models.MovieInfoResponse;
import iptv.smarters.youtivi.models.MovieModel;
import iptv.smarters.youtivi.pages.ActionHandler;
import iptv.smarters.youtivi.pages.playlist.PortalApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import utils.ImageLoader;

/**
 * A movie's page, opened from the films tab: the portal's movie info (through DispatchHolder's
 * callback role), a play button and the cast row (ContentAdapter mode 0, ActionHandler tag 5),
 * whose members open their credits through creditLauncher. host is the MainActivity.
 */
public final class CastFragment extends BaseFragment implements Callback<MovieCreditPresenter.Cast> {
    public MovieModel movie;
    public Object host;
    public final List<CastModel> cast = new ArrayList<>();
    /** Coming back from the credits puts focus back on the page. */
    public final ActivityResultLauncher<Intent> creditLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> requestContentFocus());
    public ImageView posterImage;
    public TextView infoText, plotText;
    public Button playButton;
    public RecyclerView castList;

    public static CastFragment newInstance(MovieModel movie, String tag) {
        CastFragment fragment = new CastFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        // The movie travels in the arguments, so it is still there when the fragment is rebuilt.
        args.putSerializable("movie", movie);
        fragment.setArgumentsAndTag(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cast, container, false);
        movie = (MovieModel) requireArguments().getSerializable("movie");
        host = requireActivity();
        posterImage = view.findViewById(R.id.image_poster);
        infoText = view.findViewById(R.id.txt_info);
        plotText = view.findViewById(R.id.txt_plot);
        playButton = view.findViewById(R.id.btn_play);
        castList = view.findViewById(R.id.recycler_cast);
        ((TextView) view.findViewById(R.id.txt_name)).setText(movie.getName());
        ImageLoader.load(requireContext(), posterImage, movie.getStreamIcon(), R.drawable.media_placeholder, R.drawable.media_error_bg, 670, 850, 40);
        // Play uses the same player choice as the films tab.
        playButton.setOnClickListener(v -> CategoryFragment.playMovie(this, movie));
        castList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        // The adapter holds this fragment's cast list, which is still empty at this point.
        // onResponse fills the same list later.
        castList.setAdapter(new ContentAdapter(cast, new ActionHandler(5, this), 0));
        PreferencesHelper prefs = new PreferencesHelper(requireContext(), 0);
        Function1<MovieInfoResponse, Unit> onInfo = this::showInfo;
        ((Call) PortalApi.create(prefs.getServerUrl()).getVodInfo(prefs.getUsername(), prefs.getPassword(), movie.getStream_id())).enqueue(new DispatchHolder(4, onInfo));
        // The play button holds the first focus.
        playButton.requestFocus();
        return view;
    }

    /** The portal's details (null: none could be had); a movie known to the movie database gets its cast. */
    public final Unit showInfo(MovieInfoResponse response) {
        // The reply can come after the page has left the screen. In that case nothing is drawn.
        if (!isAdded()) return Unit.INSTANCE;
        if (response == null || response.info == null) {
            plotText.setText(R.string.h6_no_info);
            return Unit.INSTANCE;
        }
        MovieInfoResponse.Info info = response.info;
        StringBuilder line = new StringBuilder();
        for (String part : new String[]{info.genre, info.releasedate, info.duration, info.rating, info.director}) {
            // Empty or missing parts are skipped, and the rest are joined by a bullet. Genre
            // "Drama", date "2010", no duration, rating "7.5" and no director give "Drama  •  2010
            // •  7.5".
            if (part != null && !part.isEmpty()) line.append(line.length() == 0 ? "" : "  •  ").append(part);
        }
        infoText.setText(line);
        plotText.setText(info.plot);
        // Without a movie database id no cast is requested, and the row stays empty.
        if (info.tmdb_id != null && !info.tmdb_id.isEmpty()) {
            // The replies arrive on the main thread, because the client posts its callbacks to the
            // main looper.
            MovieCreditPresenter.tmdb().cast(info.tmdb_id, MovieCreditPresenter.tmdbKey).enqueue(this);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onResponse(Call<MovieCreditPresenter.Cast> call, Response<MovieCreditPresenter.Cast> response) {
        // A reply that is not a success has no body. The row then keeps its current content.
        if (!isAdded() || response.body() == null || response.body().cast == null) return;
        cast.clear();
        cast.addAll(response.body().cast);
        castList.getAdapter().notifyDataSetChanged();
    }

    /** Without the movie database the page has no cast row. */
    @Override
    public void onFailure(Call<MovieCreditPresenter.Cast> call, Throwable t) {
        if (isAdded()) castList.setVisibility(View.GONE);
    }

    /** Back returns to the films tab. */
    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Other keys return false and are left to the host.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return false;
        getParentFragmentManager().popBackStack();
        return true;
    }

    @Override
    public void requestContentFocus() {
        playButton.requestFocus();
    }
}
