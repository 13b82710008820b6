/*
 * Shows the movie credits that MovieCreditActivity receives from MovieCreditPresenter as a grid of
 * tiles. The fragment is the tiles' handler and passes the presenter on to the adapter.
 */
package movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;
import iptv.smarters.youtivi.R;
import iptv.smarters.youtivi.base.helper.DeviceHelper;
import iptv.smarters.youtivi.pages.movie.MovieCreditActivity;

import java.util.List;

/** The credit tiles of MovieCreditActivity (ItemAdapter credits mode, whose handler it is). */
public final class MovieCreditFragment extends Fragment {
    public MovieCreditActivity activity;
    public RecyclerView creditGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_credit, container, false);
        creditGrid = view.findViewById(R.id.recycler_credit);
        // Five columns on a TV and three on a phone.
        creditGrid.setLayoutManager(new GridLayoutManager(requireContext(), DeviceHelper.isTv(requireContext()) ? 5 : 3));
        return view;
    }

    /** Shows the credits; the first tile takes focus, which opens its movie. */
    public final void showCredits(List credits, MovieCreditPresenter presenter) {
        // showCredits must come after onCreateView, which sets creditGrid. Each call builds a new
        // adapter.
        ItemAdapter adapter = new ItemAdapter(credits, this, 1);
        adapter.presenter = presenter;
        // An empty list gets -1, so no tile is marked.
        adapter.selectedPosition = credits.isEmpty() ? -1 : 0;
        creditGrid.setAdapter(adapter);
    }
}
