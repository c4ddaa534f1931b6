/*
 * Main screen of the app. It hosts a navigation graph behind a drawer, a bottom bar or both, and
 * opens PDFs picked from the device, recent or favorite lists in PdfViewerActivity. Its toolbar
 * menu switches between list and grid layouts and picks the sort field and order. These choices
 * are saved in default shared preferences and announced to subscribers as EventBus events. At
 * creation it also asks for storage access and starts a flexible in-app update check. onCreate
 * must set the binding and preferences before the menu is built, and onCreateOptionsMenu must run
 * before any sort or view method touches the menu fields.
 */
package tz.co.wadau.allpdfpro;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tz.co.wadau.allpdfpro.adapter.DevicePdfsAdapter;
import tz.co.wadau.allpdfpro.adapter.DialogDeviceListAdapter;
import tz.co.wadau.allpdfpro.adapter.FavoritesPdfAdapter;
import tz.co.wadau.allpdfpro.adapter.RecentsPdfAdapter;
import tz.co.wadau.allpdfpro.databinding.ActivityMainBinding;
import tz.co.wadau.allpdfpro.events.SortListEvent;
import tz.co.wadau.allpdfpro.events.ToggleGridViewEvent;
import tz.co.wadau.allpdfpro.models.Pdf;
import tz.co.wadau.allpdfpro.models.PdfFavorite;
import tz.co.wadau.allpdfpro.models.PdfRecent;
import tz.co.wadau.allpdfpro.repository.RecentRepository;
import tz.co.wadau.allpdfpro.ui.MaterialSearchView;
import tz.co.wadau.allpdfpro.utils.LocaleUtils;
import tz.co.wadau.allpdfpro.utils.StorageUtil;
import tz.co.wadau.allpdfpro.utils.Utils;

/**
 * Each of the three click callbacks below passes the clicked item's absolute path to
 * openFileInPdfView.
 */
public class MainActivity extends AppCompatActivity implements DevicePdfsAdapter.OnPdfClickedListener, RecentsPdfAdapter.OnRecentPdfClickedListener, FavoritesPdfAdapter.OnFavoritePdfClickedListener {

    /**
     * Extra key under which openFileInPdfView passes the file path to PdfViewerActivity.
     */
    public static final String PDF_PATH = "tz.co.wadau.allpdf.PDF_PATH";
    public static final String PDF_LOCATION = "tz.co.wadau.allpdf.PDF_LOCATION";
    public static final String IS_DIRECTORY = "tz.co.wadau.allpdf.IS_DIRECTORY";
    /**
     * Preference keys for the layout mode. The flag is read in onCreate and written by
     * showListView, showGridView and enableGridViewInTablet. The column count is written by
     * showGridView (2 to 6) and by enableGridViewInTablet (from R.integer.grid_columns).
     */
    public static String GRID_VIEW_ENABLED = "prefs_grid_view_enabled";
    public static String GRID_VIEW_NUM_OF_COLUMNS = "prefs_grid_view_num_of_columns";
    public static final String ORGANIZED_PAGES = "tz.co.wadau.allpdf.ORGANIZED_PAGES";
    public static final String IMAGE_PATHS = "tz.co.wadau.allpdf.IMAGE_PATHS";
    public static final String STAMP_PAGE = "tz.co.wadau.allpdf.STAMP_PAGE";
    public static final String CUSTOM_FILE_NAME = "tz.co.wadau.allpdf.CUSTOM_FILE_NAME";
    public static final String REQUEST_CODE = "tz.co.wadau.allpdf.REQUEST_CODE";
    private String TAG = "MainActivity";
    /**
     * Request code passed to requestPermissions for the storage permission request.
     */
    public static final int RC_READ_EXTERNAL_STORAGE = 1;
    /**
     * When both navigation views exist, the bottom-bar configuration is built last and replaces
     * the drawer one. onSupportNavigateUp then uses it.
     */
    private AppBarConfiguration mAppBarConfiguration;
    /**
     * These are assigned only in onCreateOptionsMenu. The sort, list and grid methods dereference
     * them, so those methods can only run once the menu has been created.
     */
    private SubMenu subMenu;
    private MenuItem menuItem, menuListViewItem, menuGridViewItem;
    public static boolean IS_SUBSCRIBED;
    private NavigationView navigationView;
    /**
     * Decides which of the list and grid toggle items is visible when the menu is built.
     */
    private boolean gridViewEnabled;
    private SharedPreferences sharedPreferences;
    private ActivityMainBinding binding;
    private RecentRepository recentRepository;
    private NavController navController;
    /**
     * Request code handed to startUpdateFlowForResult for the flexible update flow.
     */
    public static final int UPDATE_REQUEST_CODE = 4;
    private AppUpdateManager appUpdateManager;
    /**
     * Kept as a field so that onDestroy can unregister the same instance that checkForAppUpdate
     * registered.
     */
    private InstallStateUpdatedListener installStateUpdatedListener;

    /**
     * Both callbacks ignore the text and report the event as not handled by returning false.
     */
    MaterialSearchView.OnQueryTextListener onQueryTextListener = new MaterialSearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transition callback and the app language are applied first, before super.onCreate
        // and before the layout is inflated.
        setExitCallback();
        LocaleUtils.setUpLanguage(this);
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.mainAppBar.toolbar);
        // The nav host is looked up by view id, so this must follow setContentView; otherwise the
        // view is not found and the lookup throws.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        navigationView = binding.navView;
        // Binding fields for views missing from a layout variant are null, so each navigation view
        // is wired only if present. Destinations listed as top level get no Up arrow; with the
        // drawer as openable layout, the navigation icon opens the drawer instead.
        if (navigationView != null) {
            mAppBarConfiguration = new AppBarConfiguration.Builder(
                    R.id.nav_history, R.id.nav_starred, R.id.nav_all, R.id.nav_settings)
                    .setOpenableLayout(binding.drawerLayout)
                    .build();
            NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
            NavigationUI.setupWithNavController(navigationView, navController);
        }
        BottomNavigationView bottomNavigationView = binding.mainAppBar.contentMain.bottomNavView;
        if (bottomNavigationView != null) {
            // This configuration has no openable layout and lists nav_pdf_tools where the drawer
            // one lists nav_settings.
            mAppBarConfiguration = new AppBarConfiguration.Builder(
                    R.id.nav_history, R.id.nav_starred, R.id.nav_all, R.id.nav_pdf_tools)
                    .build();
            NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
            NavigationUI.setupWithNavController(bottomNavigationView, navController);
        }
        binding.mainAppBar.searchView.setOnQueryTextListener(onQueryTextListener);
        // Used only by the clear-recents menu action.
        recentRepository = new RecentRepository(getApplication());
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // enableGridViewInTablet, further down, turns both this and the stored flag on for tablets.
        gridViewEnabled = sharedPreferences.getBoolean(GRID_VIEW_ENABLED, false);
        // enableGridViewInTablet runs after the stored grid flag is read, so its tablet override
        // wins. checkForAppUpdate creates appUpdateManager, which onResume and onDestroy rely on.
        requestStoragePermissionIfNeeded();
        setupNavigationBarItems();
        Utils.setUpRateUsDialog(this);
        enableGridViewInTablet();
        checkForAppUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocaleUtils.updateAppLanguage(this);
        // Re-checks the install status every time the activity comes back to the foreground. If a
        // download finished while the app was in the background, the restart snackbar is shown
        // again.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            if (appUpdateInfo.installStatus()
                                    == InstallStatus.DOWNLOADED) {
                                popupSnackbarForCompleteUpdate();
                            }
                        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_main, menu);

        // The sort submenu's header is cleared, and dividers are drawn between menu groups.
        subMenu = menu.findItem(R.id.action_sort).getSubMenu();
        subMenu.clearHeader();
        MenuCompat.setGroupDividerEnabled(menu, true);

        // Marks the saved sort field and order as checked before the menu is first shown.
        checkDefaultMenuItem(subMenu);

        menuListViewItem = menu.findItem(R.id.action_list_view);
        menuGridViewItem = menu.findItem(R.id.action_grid_view);

        // In the layout without a drawer, the overflow menu resource is also added to the toolbar.
        // Its items arrive in onOptionsItemSelected like any other item.
        NavigationView navigationView = findViewById(R.id.nav_view);
        if (navigationView == null) {
            getMenuInflater().inflate(R.menu.overflow, menu);
        }

        // MenuBuilder is the concrete appcompat menu; turning on optional icons makes item icons
        // show in the overflow popup.
        if (menu instanceof MenuBuilder){
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }

        // Only the toggle to the other mode is shown: in grid mode the list item is offered, and
        // in list mode the grid item.
        if (gridViewEnabled) {
            menuListViewItem.setVisible(true);
            menuGridViewItem.setVisible(false);
        } else {
            menuListViewItem.setVisible(false);
            menuGridViewItem.setVisible(true);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_search:
                binding.mainAppBar.searchView.openSearch();
                break;
            case R.id.action_list_view:
                showListView();
                break;
            case R.id.action_two_columns:
                // The column cases map straight to counts. For example, choosing three columns
                // calls showGridView(3), which stores 3.
                showGridView(2);
                break;
            case R.id.action_three_columns:
                showGridView(3);
                break;
            case R.id.action_four_columns:
                showGridView(4);
                break;
            case R.id.action_five_columns:
                showGridView(5);
                break;
            case R.id.action_six_columns:
                showGridView(6);
                break;
            case R.id.action_by_name:
                sortByName();
                break;
            case R.id.action_by_date_modified:
                sortByDateModified();
                break;
            case R.id.action_by_size:
                sortBySize();
                break;
            case R.id.action_order_by_ascending:
                orderByAscending();
                break;
            case R.id.action_order_by_descending:
                orderByDescending();
                break;
            case R.id.action_clear_recents:
                // The toast is shown right after deleteAll is called.
                recentRepository.deleteAll();
                Toast.makeText(this, getString(R.string.cleared), Toast.LENGTH_SHORT).show();
                break;
            case R.id.nav_rate:
                Utils.launchMarket(this);
                break;
            case R.id.nav_remove_ads:
                navController.navigate(R.id.nav_remove_ads);
                break;
            case R.id.nav_share_app:
                Utils.startShareActivity(this);
                break;
            case R.id.nav_more_apps:
                Utils.showDevPage(this);
                break;
            case R.id.nav_about:
                navController.navigate(R.id.nav_about);
                break;
            case R.id.nav_settings:
                navController.navigate(R.id.nav_settings);
                break;
            default:
                break;
        }

        // Every case, handled or not, still falls through to the superclass call, and its result
        // is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // If NavigationUI cannot navigate up, for example because there is no back stack, the
        // superclass decides.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public void onPdfClicked(View v, Pdf pdf) {
        openFileInPdfView(v, pdf.getAbsolutePath());
    }

    @Override
    public void onRecentPdfClicked(View v, PdfRecent recent) {
        openFileInPdfView(v, recent.getAbsolutePath());
    }

    @Override
    public void onFavoritePdfClicked(View v, PdfFavorite favorite) {
        openFileInPdfView(v, favorite.getAbsolutePath());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search instead of leaving the screen.
        if (binding.mainAppBar.searchView.isSearchOpen()) {
            binding.mainAppBar.searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    public void openFileInPdfView(View v, String path) {
        // The clicked view is shared under the transition name "pdf_item". The viewer's layout
        // needs a view with the same name for the element to animate between the screens.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, v, "pdf_item");
        Intent intent = new Intent(MainActivity.this, PdfViewerActivity.class);
        intent.putExtra(PDF_PATH, path);
        Log.d(TAG, "Pdf location "+ path);
        startActivity(intent, options.toBundle());
    }

    /**
     * Static, so any screen can open it with only a Context. The dialog must be shown before
     * findViewById, because the view given by layout id is inflated only then; the null check
     * covers a failed lookup. Picking an entry dismisses the dialog and opens FileBrowserActivity
     * with the chosen storage root path.
     */
    public static void openStorageListDialog(Context context) {
        List<String> allStorage = StorageUtil.getStorageDirectories(context);
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.storage)
                .setView(R.layout.dialog_storage)
                .create();
        alertDialog.show();
        ListView listView = alertDialog.findViewById(R.id.device_listview);
        DialogDeviceListAdapter adapter = new DialogDeviceListAdapter(context, R.layout.list_item_storage_device, allStorage);
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                alertDialog.dismiss();
                Intent intent = new Intent(context, FileBrowserActivity.class);
                intent.putExtra("tz.co.wadau.allpdf.STORATE_ROOT", allStorage.get(position));
                context.startActivity(intent);
            });
        }
    }

    public void checkDefaultMenuItem(SubMenu subMenu) {
        // Check the menu item for the saved sort by
        String sortBy = sharedPreferences.getString("prefs_sort_by", "name");
        // Neither switch has a default, so a stored value other than the listed strings leaves no
        // item checked. With nothing stored, the defaults "name" and "ascending" check the name
        // and ascending items.
        switch (sortBy) {
            case "name":
                subMenu.findItem(R.id.action_by_name).setChecked(true);
                break;
            case "date modified":
                subMenu.findItem(R.id.action_by_date_modified).setChecked(true);
                break;
            case "size":
                subMenu.findItem(R.id.action_by_size).setChecked(true);
        }
        // Check the menu item for the saved sort order
        String sortOrder = sharedPreferences.getString("prefs_sort_order", "ascending");
        switch (sortOrder) {
            case "ascending":
                subMenu.findItem(R.id.action_order_by_ascending).setChecked(true);
                break;
            case "descending":
                subMenu.findItem(R.id.action_order_by_descending).setChecked(true);
        }
    }

    public void showListView() {
        // Set up shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(GRID_VIEW_ENABLED, false);
        editor.apply();

        // Notify all fragments that grid layout has been unselected
        EventBus.getDefault().postSticky(new ToggleGridViewEvent());

        //Set up the menu item
        menuListViewItem.setVisible(false);
        menuGridViewItem.setVisible(true);
    }

    public void showGridView(int columns) {
        // Update thumbnails
        Utils.BackgroundGenerateThumbnails generateThumbnailsTask = new Utils.BackgroundGenerateThumbnails(this);
        generateThumbnailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Show the grid view
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(GRID_VIEW_ENABLED, true);
        editor.putInt(GRID_VIEW_NUM_OF_COLUMNS, columns);
        editor.apply();
        EventBus.getDefault().post(new ToggleGridViewEvent());
        menuListViewItem.setVisible(true);
        menuGridViewItem.setVisible(false);
    }

    /**
     * Each sort method checks its own item, stores its value and posts SortListEvent. The stored
     * strings must match the cases in checkDefaultMenuItem for the check mark to be restored on
     * the next menu build.
     */
    public void sortByName() {
        subMenu.findItem(R.id.action_by_name).setChecked(true);
        // Set up shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("prefs_sort_by", "name");
        editor.apply();
        EventBus.getDefault().post(new SortListEvent());
    }

    public void sortByDateModified() {
        subMenu.findItem(R.id.action_by_date_modified).setChecked(true);
        // Set up shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("prefs_sort_by", "date modified");
        editor.apply();
        EventBus.getDefault().post(new SortListEvent());
    }

    public void sortBySize() {
        subMenu.findItem(R.id.action_by_size).setChecked(true);
        // Set up shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("prefs_sort_by", "size");
        editor.apply();
        EventBus.getDefault().post(new SortListEvent());
    }

    public void orderByAscending() {
        subMenu.findItem(R.id.action_order_by_ascending).setChecked(true);
        // Set up shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("prefs_sort_order", "ascending");
        editor.apply();
        EventBus.getDefault().post(new SortListEvent());
    }

    public void orderByDescending() {
        subMenu.findItem(R.id.action_order_by_descending).setChecked(true);
        // Set up shared preference
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("prefs_sort_order", "descending");
        editor.apply();
        EventBus.getDefault().post(new SortListEvent());
    }

    /**
     * Runs on every onCreate, so on a tablet the grid flag and the column count from
     * R.integer.grid_columns are written again at each launch. This replaces any list layout or
     * other column count chosen earlier.
     */
    private void enableGridViewInTablet() {
        if (Utils.isTablet(this)) {
            sharedPreferences.edit().putBoolean(GRID_VIEW_ENABLED, true).apply();
            gridViewEnabled = true;
            sharedPreferences.edit().putInt(GRID_VIEW_NUM_OF_COLUMNS, getResources().getInteger(R.integer.grid_columns)).apply();
            Utils.BackgroundGenerateThumbnails generateThumbnailsTask = new Utils.BackgroundGenerateThumbnails(this);
            generateThumbnailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Does nothing in layouts without the drawer. Returning true from the remove-ads listener
     * consumes the click. The other listeners return false, so the menu's normal item handling
     * still runs after them.
     */
    private void setupNavigationBarItems() {
        if (binding.navView != null) {
            binding.navView.getMenu().findItem(R.id.nav_rate).setOnMenuItemClickListener(item -> {
                Utils.launchMarket(this);
                return false;
            });
            binding.navView.getMenu().findItem(R.id.nav_remove_ads).setOnMenuItemClickListener(item -> {
                navController.navigate(R.id.nav_remove_ads);
                return true;
            });
            binding.navView.getMenu().findItem(R.id.nav_share_app).setOnMenuItemClickListener(item -> {
                Utils.startShareActivity(this);
                return false;
            });
            binding.navView.getMenu().findItem(R.id.nav_more_apps).setOnMenuItemClickListener(item -> {
                Utils.showDevPage(this);
                return false;
            });
        }
    }


    /**
     * Asks for read and write access together under RC_READ_EXTERNAL_STORAGE. When the system says
     * a rationale is due, the toast is shown but the request still goes ahead. requestPermissions
     * exists only from Android 6.0, so older versions skip the call.
     */
    public void requestStoragePermission() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Explain why the permission is needed
            Toast.makeText(this, "Read storage permission is required to list files", Toast.LENGTH_SHORT).show();
        }
        // READ EXTERNAL PERMISSION has not been granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(perms, RC_READ_EXTERNAL_STORAGE);
        }
    }

    public void checkForAppUpdate() {
        // Get an instance of the AppUpdateManager
        appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
        // The listener is registered before the flow starts, so the DOWNLOADED state can show the
        // restart snackbar while the activity is running. onDestroy unregisters it.
        appUpdateManager.registerListener(installStateUpdatedListener = state -> {
            switch (state.installStatus()) {
                case InstallStatus.DOWNLOADING:
                    long bytesDownloaded = state.bytesDownloaded();
                    long totalBytesToDownload = state.totalBytesToDownload();
                    break;
                // Only the DOWNLOADED state changes the UI: it offers a restart to install the
                // update.
                case InstallStatus.DOWNLOADED:
                    popupSnackbarForCompleteUpdate();
                    break;
            }
        });

        // Check whether an update is available
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // The flow starts only when Play reports an update and allows the flexible type. That
            // type downloads in the background while the app stays usable, and installs only on
            // completeUpdate.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // Request the update
                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            // Define the update type
                            AppUpdateType.FLEXIBLE,
                            // Activity to return to
                            this,
                            UPDATE_REQUEST_CODE
                    );
                } catch (IntentSender.SendIntentException e) {
                    // A failure to start the flow is only printed; the check is not retried until
                    // the next onCreate.
                    e.printStackTrace();
                }
            }
        });
    }

    private void popupSnackbarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the snackbar visible until the restart action is tapped or it is
        // dismissed. completeUpdate installs the downloaded update and restarts the app.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.drawer_layout), R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.restart, v -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.orange_400));
        snackbar.show();
    }

    private void setExitCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The overlay is turned off so that, during the transition, shared elements are drawn
            // in the normal view hierarchy rather than in the window overlay.
            setExitSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
            getWindow().setSharedElementsUseOverlay(false);
        }
    }

    /**
     * On Android 11 and later, all-files access is granted only through a settings screen. The
     * app's own page, addressed by its package Uri, is tried first. If that fails, the general
     * list is tried, and if both fail, a toast is shown. Older versions use the runtime permission
     * instead.
     */
    private void requestStoragePermissionIfNeeded() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent();
                try {
                    Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                    intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    try {
                        // The general list takes no package data.
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(null);
                        startActivity(intent);
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Toast.makeText(this, R.string.cannot_request_storage_permission, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else {
            // Below Android 11, the request is made only while read access is not granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            }
        }

    }
}
