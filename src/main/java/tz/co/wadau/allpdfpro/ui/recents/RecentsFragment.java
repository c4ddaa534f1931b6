/*
 * Shows the recently opened PDFs from a repository in a list or grid RecyclerView, with
 * pull-to-refresh, a floating button that opens a storage dialog, and name search driven by the
 * activity's search view. Each load observes the repository's LiveData with the view's lifecycle,
 * rereads the layout preferences, rebuilds the layout manager and adapter, and toggles the empty
 * state. EventBus sort and grid-toggle events, handled only between onStart and onStop, trigger
 * the same reload. Search filters the most recently loaded list into the current adapter.
 */
package tz.co.wadau.allpdfpro.ui.recents;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.transition.MaterialFadeThrough;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tz.co.wadau.allpdfpro.MainActivity;
import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.adapter.RecentsPdfAdapter;
import tz.co.wadau.allpdfpro.databinding.FragmentRecentsBinding;
import tz.co.wadau.allpdfpro.events.SortListEvent;
import tz.co.wadau.allpdfpro.events.ToggleGridViewEvent;
import tz.co.wadau.allpdfpro.models.PdfRecent;
import tz.co.wadau.allpdfpro.repository.RecentRepository;
import tz.co.wadau.allpdfpro.ui.MaterialSearchView;

public class RecentsFragment extends Fragment {

    private FragmentRecentsBinding binding;
    private Context context;
    final String TAG =  "DeviceFragment";
    RecentRepository recentRepository;
    private ExtendedFloatingActionButton fab;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set from preferences on every load; the scroll listener uses it to choose which layout
     * manager to query, so it must match the manager set up by that load.
     */
    public boolean isGridViewEnabled;
    private SharedPreferences sharedPreferences;
    private int numberOfColumns;
    private RecentsPdfAdapter pdfsAdapter;

    private String mParam1;
    private String mParam2;
    /**
     * Last list delivered by the repository; searchPDFFiles filters this list, so results follow
     * the most recent load.
     */
    private List<PdfRecent> pdfs = new ArrayList<>();
    private boolean isFragmentVisibleToUser;
    private MaterialSearchView searchView;

    public RecentsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setEnterTransition(new MaterialFadeThrough());
        super.onCreate(savedInstanceState);
        // context is set in onAttach, which the fragment lifecycle runs before onCreate, so the
        // cast reaches the host activity here.
        recentRepository = new RecentRepository(((Activity)context).getApplication());
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentRecentsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        binding.fab.setOnClickListener(view -> {
            MainActivity.openStorageListDialog(context);
        });

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits for the view because the observer is bound to the view lifecycle owner and
        // its callback writes into binding.
        loadRecentsPdfs(recentRepository);

        binding.swipeRefresh.setOnRefreshListener(() -> loadRecentsPdfs(recentRepository));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; observers tied to the view lifecycle are removed with it, so
        // their callbacks do not reach the null binding.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are handled only while started; a sticky sort event posted earlier is delivered
        // at once on registration, so it causes a reload each time the fragment starts.
        EventBus.getDefault().register(this);

        // The search view is in the activity's layout, which is the activity's by onStart, not yet
        // when this fragment's view is made while the activity inflates it.
        MaterialSearchView searchView = ((Activity)context).findViewById(R.id.search_view);
        // Set on Query Text Listener
        if (searchView != null) {
            searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Filters on every text change, not only on submit.
                    searchPDFFiles(newText);
                    return false;
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSortListEvent(SortListEvent event) {
        loadRecentsPdfs(recentRepository);
    }

    @Subscribe
    public void onToggleGridViewEvent(ToggleGridViewEvent event) {
        loadRecentsPdfs(recentRepository);
    }

    /**
     * Extends the button only while the first item is fully visible at the top;
     * findFirstCompletelyVisibleItemPosition returns -1 when no item is fully shown, so that
     * shrinks it too, as does scrolling until item 3 comes first.
     */
    RecyclerView.OnScrollListener scrollChangeListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int firstVisibleItem;
            if (isGridViewEnabled) {
                firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            } else {
                firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            }
            if (firstVisibleItem == 0) {
                binding.fab.extend();
            } else {
                binding.fab.shrink();
            }
        }
    };

    public void setupForGridView(int numOfColumns) {
        // Padding is in dp scaled by density: at density 2.0 this is 8 px on three sides and 160
        // px at the bottom.
        Float scale = getResources().getDisplayMetrics().density;
        gridLayoutManager = new GridLayoutManager(context, numOfColumns, RecyclerView.VERTICAL, false);
        binding.recyclerView.setBackgroundColor(getResources().getColor(R.color.grid_view_bg));
        binding.recyclerView.setPadding((int) (4.0F * scale),
                (int) (4.0F * scale),
                (int) (4.0F * scale),
                (int) (80.0F * scale));
        binding.recyclerView.setLayoutManager(gridLayoutManager);
    }

    public void setupForListView() {
        Float scale = getResources().getDisplayMetrics().density;
        binding.recyclerView.setBackgroundColor(getResources().getColor(R.color.color_surface));
        // List mode has no left or top padding; at density 3.0 the right and bottom become 12 and
        // 240 px.
        binding.recyclerView.setPadding(0, 0, (int) (4.0F * scale),(int) (80.0F * scale));
        linearLayoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Case-insensitive substring match on names; an empty query keeps every item because any
     * string contains the empty string. Before the first load the adapter is null and nothing
     * happens.
     */
    public void searchPDFFiles(final String text) {
        final ArrayList<PdfRecent> filteredPdfList = new ArrayList<>();
        for (PdfRecent pdf: pdfs) {
            String lowerCaseName = pdf.getName().toLowerCase();
            if (lowerCaseName.contains(text.toLowerCase())) {
                filteredPdfList.add(pdf);
            }
        }
        if (pdfsAdapter != null) {
            pdfsAdapter.filter(filteredPdfList);
        }
    }

    private void loadRecentsPdfs(RecentRepository recentRepository) {
        binding.swipeRefresh.setRefreshing(true);
        recentRepository.getRecents().observe(
                this.getViewLifecycleOwner(),
                pdfs -> {
                    // Read on each delivery so a grid toggle or column change applies on the next
                    // load; the defaults are list view and 2 columns.
                    isGridViewEnabled = sharedPreferences.getBoolean(MainActivity.GRID_VIEW_ENABLED, false);
                    numberOfColumns = sharedPreferences.getInt(MainActivity.GRID_VIEW_NUM_OF_COLUMNS, 2);
                    if (isGridViewEnabled) {
                        setupForGridView(numberOfColumns);
                    } else {
                        setupForListView();
                    }

                    this.pdfs = pdfs;
                    // A new adapter per delivery, so search always filters the adapter that holds
                    // this list.
                    pdfsAdapter = new RecentsPdfAdapter(context, pdfs);
                    binding.recyclerView.setAdapter(pdfsAdapter);
                    binding.recyclerView.addOnScrollListener(scrollChangeListener);
                    binding.swipeRefresh.setRefreshing(false);
                    // Reflects only the loaded list; a search that matches nothing does not show
                    // the empty state.
                    if (pdfs.isEmpty()) {
                        binding.emptyStateDevice.setVisibility(View.VISIBLE);
                    } else {
                        binding.emptyStateDevice.setVisibility(View.GONE);
                    }
                }
        );
    }
}
