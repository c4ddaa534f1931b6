/*
 * Shows the favorite PDFs from FavoriteRepository as a grid or a list and filters them by the
 * activity's search text. loadFavoritePdfs applies the saved layout, turns on the refresh spinner
 * and observes the repository's LiveData for the view's lifetime. Each emitted list replaces the
 * stored list and the adapter, stops the spinner and toggles the empty state. Loads start once the
 * view is created, on swipe-to-refresh, and on sort and grid-toggle events received while the
 * fragment is registered with EventBus between onStart and onStop.
 */
package tz.co.wadau.allpdfpro.ui.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.transition.MaterialFadeThrough;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tz.co.wadau.allpdfpro.MainActivity;
import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.adapter.FavoritesPdfAdapter;
import tz.co.wadau.allpdfpro.databinding.FragmentFavoritesBinding;
import tz.co.wadau.allpdfpro.db.DbHelper;
import tz.co.wadau.allpdfpro.events.SortListEvent;
import tz.co.wadau.allpdfpro.events.ToggleGridViewEvent;
import tz.co.wadau.allpdfpro.models.PdfFavorite;
import tz.co.wadau.allpdfpro.repository.FavoriteRepository;
import tz.co.wadau.allpdfpro.ui.MaterialSearchView;
import tz.co.wadau.allpdfpro.ui.device.DeviceViewModel;

public class FavoritesFragment extends Fragment implements MaterialSearchView.OnQueryTextListener {
    final String TAG = "DeviceFragment";
    /**
     * Replaced by each emitted list; searches filter this full list, not the adapter's filtered
     * view.
     */
    private List<PdfFavorite> pdfs = new ArrayList<>();

    private String mParam1;
    private String mParam2;
    private DbHelper dbHelper;
    private ExtendedFloatingActionButton fab;
    private MaterialSearchView searchView;

    private Context context;
    private FragmentActivity activityCompat;
    private FragmentFavoritesBinding binding;

    private GridLayoutManager gridLayoutManager;
    private SharedPreferences sharedPreferences;
    public boolean isGridViewEnabled;
    int numberOfColumns;
    private LinearLayoutManager linearLayoutManager;
    private FavoritesPdfAdapter pdfsAdapter;
    private DeviceViewModel deviceViewModel;

    /**
     * Created in onViewCreated. Event handlers need it, and they can only fire after onStart
     * registers, which comes later in the fragment lifecycle.
     */
    FavoriteRepository favoriteRepository;

    private boolean isFragmentVisibleToUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MaterialFadeThrough fadeThrough = new MaterialFadeThrough();
        setEnterTransition(fadeThrough);

        super.onCreate(savedInstanceState);
        activityCompat = getActivity();
        dbHelper = DbHelper.getInstance(activityCompat);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        binding.fab.setOnClickListener(v -> {
            MainActivity.openStorageListDialog(context);
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Built before the first load; the refresh listener and both event handlers reuse this
        // instance.
        favoriteRepository = new FavoriteRepository(((Activity)context).getApplication());
        loadFavoritePdfs(favoriteRepository);

        binding.swipeRefresh.setOnRefreshListener(() -> loadFavoritePdfs(favoriteRepository));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // The search view comes from the activity's layout and may be absent. The layout is the
        // activity's by onStart, not yet when this fragment's view is made while it inflates.
        final MaterialSearchView searchView =  ((Activity)context).findViewById(R.id.search_view);
        if (null != searchView) {
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Because it is sticky, a SortListEvent posted earlier is delivered when onStart registers, so
     * each start after such an event reloads. The repository and binding are already set by then.
     */
    @Subscribe(sticky = true)
    public void onSortListEvent(SortListEvent event) {
        loadFavoritePdfs(favoriteRepository);
    }

    @Subscribe
    public void onToggleGridViewEvent(ToggleGridViewEvent event) {
        // The reload rereads the grid flag, so the toggled layout takes effect.
        loadFavoritePdfs(favoriteRepository);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchPDFFiles(newText);
        return true;
    }


    /**
     * Converts dp to pixels: at density 3.0, 4dp gives 12 px on the left, top and right, and 80dp
     * gives 240 px at the bottom.
     */
    public void setupForGridView(int numOfColumns) {
        Float density = getResources().getDisplayMetrics().density;

        gridLayoutManager = new GridLayoutManager(activityCompat, numOfColumns, RecyclerView.VERTICAL, false);

        binding.recyclerView.setBackgroundColor(getResources().getColor(R.color.grid_view_bg));
        binding.recyclerView.setPadding((int) (density * 4), (int) (density * 4), (int) (density * 4), (int) (density * 80));
        binding.recyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * List mode has no left or top padding, 4dp on the right and 80dp at the bottom, and builds a
     * new LinearLayoutManager on each call.
     */
    public void setupForListView() {
        Float density = getResources().getDisplayMetrics().density;

        binding.recyclerView.setBackgroundColor(getResources().getColor(R.color.color_surface));
        binding.recyclerView.setPadding(0, 0, (int) (density * 4), (int) (density * 80));

        linearLayoutManager = new LinearLayoutManager(activityCompat);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    // Extends the FAB while the list is at its top, shrinks it otherwise
    RecyclerView.OnScrollListener scrollChangeListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // The result is 0 only while the first item is wholly visible, and -1 when no item is
            // fully visible; any value other than 0 shrinks the FAB.
            int firstVisiblePos = 0;
            if (isGridViewEnabled) {
                firstVisiblePos = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            } else {
                firstVisiblePos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            }

            if (firstVisiblePos == 0) {
                binding.fab.extend();
            } else {
                binding.fab.shrink();
            }
        }
    };

    /**
     * Search for PDF files
     */
    public void searchPDFFiles(String query) {
        // Case-insensitive substring match: the query "tax" keeps "Taxes.pdf". An empty query
        // keeps every favorite.
        final List<PdfFavorite> searchedPdfList = new ArrayList<>();
        for (PdfFavorite pdf : pdfs) {
            final String name = pdf.getName().toLowerCase();
            final String lwQuery = query.toLowerCase();
            if (name.contains(lwQuery)) {
                searchedPdfList.add(pdf);
            }
        }
        // The adapter is null until the repository emits its first list; a query typed before then
        // is dropped.
        if (null != pdfsAdapter) {
            pdfsAdapter.filter(searchedPdfList);
        }
    }

    /**
     * Sets the layout manager before observing, so the manager named by isGridViewEnabled exists
     * by the time the scroll listener is attached in the observer.
     */
    private void loadFavoritePdfs(FavoriteRepository favoriteRepository) {

        isGridViewEnabled = sharedPreferences.getBoolean(MainActivity.GRID_VIEW_ENABLED, false);
        numberOfColumns = sharedPreferences.getInt(MainActivity.GRID_VIEW_NUM_OF_COLUMNS, 2);

        if (isGridViewEnabled) {
            setupForGridView(numberOfColumns);
        } else {
            setupForListView();
        }

        // The observer turns the spinner off on the next emitted list, which LiveData delivers as
        // soon as it holds a value and the view is started.
        binding.swipeRefresh.setRefreshing(true);

        // Bound to the view lifecycle, so emissions stop once the view is destroyed. The lambda's
        // pdfs parameter shadows the field, hence this.pdfs below.
        favoriteRepository.getFavorites().observe(getViewLifecycleOwner(), pdfs -> {

            this.pdfs = pdfs;
            pdfsAdapter = new FavoritesPdfAdapter(activityCompat, pdfs);

            binding.recyclerView.setAdapter(pdfsAdapter);
            binding.recyclerView.addOnScrollListener(scrollChangeListener);

            binding.swipeRefresh.setRefreshing(false);

            if (pdfs.isEmpty()) {
                binding.emptyStateDevice.setVisibility(View.VISIBLE);
            } else {
                binding.emptyStateDevice.setVisibility(View.GONE);
            }
        });

    }
}
