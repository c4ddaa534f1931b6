/*
 * Shows the PDFs that DbHelper reports in a RecyclerView, laid out as a grid or a list, and
 * filters them by the activity's search text. Every reload runs a new LoadDevicePdfFiles task. Its
 * background step reads the full list and builds a fresh adapter; its main-thread step applies the
 * layout saved in shared preferences, installs the adapter and toggles the empty state. Reloads
 * start when the view is created, on swipe-to-refresh, on sort, grid-toggle and list-changed
 * events, and when read-storage permission is granted. Events arrive only between onStart and
 * onStop, while the fragment is registered with the default EventBus.
 */
package tz.co.wadau.allpdfpro.ui.device;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.transition.MaterialFadeThrough;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tz.co.wadau.allpdfpro.MainActivity;
import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.adapter.DevicePdfsAdapter;
import tz.co.wadau.allpdfpro.databinding.FragmentDeviceBinding;
import tz.co.wadau.allpdfpro.db.DbHelper;
import tz.co.wadau.allpdfpro.events.ListChangedEvent;
import tz.co.wadau.allpdfpro.events.SortListEvent;
import tz.co.wadau.allpdfpro.events.ToggleGridViewEvent;
import tz.co.wadau.allpdfpro.models.Pdf;
import tz.co.wadau.allpdfpro.ui.MaterialSearchView;

public class DeviceFragment extends Fragment implements MaterialSearchView.OnQueryTextListener {
    final String TAG = "DeviceFragment";
    /**
     * Replaced, not edited, by each load; searches filter this full list, so the adapter's
     * filtered view never narrows later queries.
     */
    private List<Pdf> pdfs = new ArrayList<>();
    private DevicePdfsAdapter pdfsAdapter;
    private RelativeLayout infoTapMoreOptions;

    private String mParam1;
    private String mParam2;
    private DbHelper dbHelper;
    private AppCompatImageView closeInfo;
    private ExtendedFloatingActionButton fab;
    private MaterialSearchView searchView;

    /**
     * Set in onAttach; used to open the storage dialog and, cast to Activity, to find the
     * activity's search view.
     */
    private Context context;
    private FragmentActivity activityCompat;
    private FragmentDeviceBinding binding;

    private GridLayoutManager gridLayoutManager;
    private SharedPreferences sharedPreferences;
    /**
     * Read from preferences at the end of each load; the scroll listener uses it to pick which
     * layout manager to query.
     */
    public boolean isGridViewEnabled;
    private int numberOfColumns;
    private LinearLayoutManager linearLayoutManager;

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
        binding = FragmentDeviceBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        binding.fab.setOnClickListener(v -> {
            MainActivity.openStorageListDialog(context);
        });

        // THREAD_POOL_EXECUTOR lets loads run in parallel instead of queuing on AsyncTask's serial
        // default executor.
        new LoadDevicePdfFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        binding.swipeRefresh.setOnRefreshListener(() ->
                new LoadDevicePdfFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        );

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop. A ListChangedEvent already posted is sticky and is
        // delivered during this call.
        EventBus.getDefault().register(this);
        // The search view is looked up in the activity's layout, not this fragment's, and may be
        // absent there. The layout is the activity's by onStart, not yet when this fragment's view
        // is made while the activity inflates it.
        final MaterialSearchView searchView =  ((Activity)context).findViewById(R.id.search_view);
        if (null != searchView) {
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSortListEvent(SortListEvent event) {
        new LoadDevicePdfFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Subscribe
    public void onToggleGridViewEvent(ToggleGridViewEvent event) {
        new LoadDevicePdfFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Because it is sticky, the last ListChangedEvent is delivered again each time onStart
     * registers, so every restart after such an event reloads. MAIN mode delivers it on the main
     * thread, where the task is started.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onListChangedEvent(ListChangedEvent listChangedEvent) {
        new LoadDevicePdfFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant counts only for the read-storage request code with a granted first result; the
        // length check keeps an empty result array from throwing.
        if (requestCode == MainActivity.RC_READ_EXTERNAL_STORAGE && grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Permission read External storage permission granted");
            new LoadDevicePdfFiles().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Log.d(TAG, "Permission read External storage permission not granted");
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Every other outcome, including any other request code, shows a dialog that cannot be
            // cancelled. Its OK button finishes the host activity.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activityCompat);
            builder.setTitle(R.string.app_name)
                    .setMessage(R.string.exit_app_has_no_permission)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activityCompat.finish();
                        }
                    });
            builder.show();
        }
    }

    /**
     * Returns nothing: it writes pdfs and pdfsAdapter on the fragment, so onPostExecute installs
     * whatever adapter those fields hold when it runs.
     */
    public class LoadDevicePdfFiles extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the spinner shows for the whole
            // read.
            binding.swipeRefresh.setRefreshing(true);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a pool thread, keeping the database read and adapter construction off the
            // main thread.
            pdfs = dbHelper.getAllPdfs();
            pdfsAdapter = new DevicePdfsAdapter(activityCompat, pdfs);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // Stops if the fragment was detached while the read ran, since getResources in the
            // layout setup needs an attached context.
            if (!isAdded()) {
                return;
            }

            // Defaults are list view, and 2 columns when grid view is on but no count was saved.
            isGridViewEnabled = sharedPreferences.getBoolean(MainActivity.GRID_VIEW_ENABLED, false);
            numberOfColumns = sharedPreferences.getInt(MainActivity.GRID_VIEW_NUM_OF_COLUMNS, 2);

            // The matching layout manager field is set here, before the scroll listener is added
            // below, so onScrolled finds the manager its flag names.
            if (isGridViewEnabled) {
                setupForGridView(numberOfColumns);
            } else {
                setupForListView();
            }

            binding.swipeRefresh.setRefreshing(false);

            binding.recyclerView.setAdapter(pdfsAdapter);
            binding.recyclerView.addOnScrollListener(scrollChangeListener);

            // The empty-state view shows only when the load returned no PDFs.
            if (pdfs.isEmpty()) {
                binding.emptyStateDevice.setVisibility(View.VISIBLE);
            } else {
                binding.emptyStateDevice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already runs on each text change, so submit just returns true.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchPDFFiles(newText);
        return true;
    }


    /**
     * Converts dp to pixels with the screen density. At density 2.0, 4dp becomes 8 px on the left,
     * top and right, and 80dp becomes 160 px at the bottom; the int cast drops any fraction.
     */
    public void setupForGridView(int numOfColumns) {
        float density = getResources().getDisplayMetrics().density;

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
            // The result is 0 only while the first item is wholly on screen. It is -1
            // (NO_POSITION) when no item is fully visible, and that shrinks the FAB.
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
        // Case-insensitive substring match on the name: the query "voice" keeps "Invoice.PDF". An
        // empty query keeps every name and restores the full list.
        final List<Pdf> searchedPdfList = new ArrayList<>();
        for (Pdf pdf : pdfs) {
            final String name = pdf.getName().toLowerCase();
            final String lwQuery = query.toLowerCase();
            if (name.contains(lwQuery)) {
                searchedPdfList.add(pdf);
            }
        }
        // The adapter is null until the first load's background step finishes; a query typed
        // before then is dropped.
        if (null != pdfsAdapter) {
            pdfsAdapter.filter(searchedPdfList);
        }
    }
}
