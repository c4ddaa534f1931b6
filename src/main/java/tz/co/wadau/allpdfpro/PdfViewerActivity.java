/*
 * Shows one PDF in a PDFView, loaded either from the intent's data Uri or from a path extra, with
 * toolbar actions to bookmark a page, open the contents screen, delete, jump to a page, print,
 * share, and switch swipe direction or night mode. onCreate reads the viewer preferences and
 * passes them to loadPdfFile. loadPdfFile builds the viewer configuration. Its listeners either
 * set the page-count subtitle or, on a password error, open a dialog that checks the password with
 * PdfBox before loading again. A tap on the viewer shows or hides the toolbar and system bars
 * through a Handler that runs two delayed steps. onStop saves the current page for path-opened
 * files when page remembering is on. Page numbers from the bookmark and contents screens are
 * 1-based and are reduced by one before jumping, because the viewer counts pages from 0.
 */
package tz.co.wadau.allpdfpro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.util.Constants;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.transition.platform.MaterialArcMotion;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfPasswordException;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.InputStream;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import tz.co.wadau.allpdfpro.adapter.BookmarksAdapter;
import tz.co.wadau.allpdfpro.adapter.ContentsAdapter;
import tz.co.wadau.allpdfpro.adapter.ContentsPagerAdapter;
import tz.co.wadau.allpdfpro.adapter.ThumbnailAdapter;
import tz.co.wadau.allpdfpro.databinding.ActivityPdfViewerBinding;
import tz.co.wadau.allpdfpro.events.ListChangedEvent;
import tz.co.wadau.allpdfpro.models.Bookmark;
import tz.co.wadau.allpdfpro.models.LastPage;
import tz.co.wadau.allpdfpro.models.PdfRecent;
import tz.co.wadau.allpdfpro.repository.BookmarkRepository;
import tz.co.wadau.allpdfpro.repository.LastPageRepository;
import tz.co.wadau.allpdfpro.repository.RecentRepository;
import tz.co.wadau.allpdfpro.ui.ScrollHandle;
import tz.co.wadau.allpdfpro.utils.ThemeUtils;
import tz.co.wadau.allpdfpro.utils.Utils;

public class PdfViewerActivity extends AppCompatActivity implements
        ContentsAdapter.OnContentClickedListener,
        BookmarksAdapter.OnBookmarkClickedListener,
        ThumbnailAdapter.OnThumbnailClickedListener {

    /**
     * Tag for the Log.d calls in this activity.
     */
    public final String TAG = PdfViewerActivity.class.getSimpleName();
    /**
     * Extra key read from the contents screen's result in onActivityResult; the value is treated
     * as a 1-based page number.
     */
    static final String PAGE_NUMBER = "tz.co.wadau.allpdf.PAGE_NUMBER";
    /**
     * Extra key that carries the PDF path to ContentsActivity in showContents.
     */
    static final String CONTENTS_PDF_PATH = "tz.co.wadau.allpdf.CONTENTS_PDF_PATH";
    /**
     * 10000 ms, that is 10 seconds, before the controls hide again after a tap shows them; used
     * only when the auto full screen preference is on.
     */
    private static final int AUTO_HIDE_DELAY_MILLIS = 10000;

    /**
     * Gap in milliseconds between the first and second step of hide and show; 1 ms only moves the
     * second step to a later Handler message.
     */
    @SuppressLint("InlinedApi")
    private static final int UI_ANIMATION_DELAY = 1;
    /**
     * Posts the second hide or show step; removeCallbacks on it cancels a pending step of the
     * opposite kind.
     */
    private final Handler mHideHandler = new Handler();
    /**
     * True while the toolbar and bars are shown. toggle reads it, and hide and show set it. It
     * starts true because the activity opens with its action bar visible.
     */
    private boolean mVisible = true;
    private ActivityPdfViewerBinding binding;
    /**
     * Read from preferences in onCreate and used for the first load and for the night mode menu
     * icon; toggleNightMode reloads it from preferences.
     */
    boolean nightModeEnabled;

    /**
     * Read from preferences in onCreate, where it picks the fit policy, the first load's swipe
     * options and the swipe menu icon.
     */
    boolean swipeHorizontalEnabled;
    private View view;
    private int flags;
    /**
     * Menu kept from onCreateOptionsMenu for item lookups.
     */
    private Menu mMenu;
    /**
     * Request code that showContents sends and onActivityResult matches.
     */
    final int REQUEST_CODE_PAGE_NO = 7;

    /**
     * When true, controls shown by a tap are hidden again after AUTO_HIDE_DELAY_MILLIS.
     */
    private boolean autoHideViewerControls;
    /**
     * Path from the intent extra. It is the key for the last-page record and is passed to the
     * contents pager. It is null when the intent carries no such extra.
     */
    private String pdfFileLocation;
    /**
     * 0-based page where the document opens; the password dialog reloads at this page.
     */
    private int pageNumber = 0;
    private boolean rememberLastPage;
    private boolean stayAwake;
    private LastPageRepository repository;
    private ActionBar mActionBar;
    private SharedPreferences sharedPreferences;
    /**
     * Starts empty and is replaced by the password the dialog accepts; every later loadPdfFile
     * call passes it again, so swipe toggles reuse it.
     */
    private String mPassword = "";
    /**
     * Intent data; when it is non-null it takes priority over the path in loadPdfFile, print,
     * share and the password check.
     */
    private Uri uri;
    /**
     * HEIGHT for horizontal swiping and WIDTH for vertical, set in onCreate and reused by the
     * password reload.
     */
    private FitPolicy fitPolicy;
    /**
     * Set by loadPdfFile to the Uri's path component or to the extra path. Bookmarks, contents,
     * delete, print and share all use it.
     */
    private String filePath;

    /**
     * After a load, hides the progress bar and sets the subtitle from the pages plural with the
     * count as both quantity and argument; for example, 12 pages selects the plural form for 12
     * and formats 12.
     */
    OnLoadCompleteListener onLoadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
            binding.progressbar.setVisibility(View.GONE);
            int pageCount = binding.pdfViewer.getPageCount();
            mActionBar.setSubtitle(getResources().getQuantityString(R.plurals.pages, pageCount, pageCount));

        }
    };

    /**
     * A password error opens the password dialog. Any other error shows its message, or a generic
     * string when the message is null, and hides the progress bar.
     */
    OnErrorListener onErrorListener = new OnErrorListener() {
        @Override
        public void onError(Throwable t) {
            if (t instanceof PdfPasswordException) {
                showEnterPasswordDialog();
            } else {
                String errorMessage = t.getMessage() != null ? t.getMessage() : getString(R.string.an_error_has_occurred);
                Toast.makeText(PdfViewerActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                binding.progressbar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Second hide step: sets immersive sticky flags on the viewer so the status and navigation
     * bars hide, and an edge swipe reveals them only for a moment.
     */
    @SuppressLint("InlinedApi")
    private final Runnable mHidePart2Runnable = new Runnable() {
        @Override
        public void run() {
            binding.pdfViewer.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };

    /**
     * Second show step: brings the action bar back.
     */
    private final Runnable mShowPart2Runnable = () -> {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    };
    /**
     * Posted by delayedHide to run the whole hide after the auto-hide delay.
     */
    private final Runnable mHideRunnable = this::hide;
    View.OnClickListener toggleFullScreen = view -> toggle();

    /**
     * Moves the pager to the tapped tab. The page-change listener added in showLeftContents moves
     * the tabs with the pager, which keeps the two in step both ways.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            binding.viewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    /**
     * Order matters here: setTransition runs before super.onCreate so the window's enter
     * transition is set before any content is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTransition();
        super.onCreate(savedInstanceState);

        binding = ActivityPdfViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        // Non-null here because the toolbar was set as the action bar just above.
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Defaults when the preferences are unset: keep the screen on, and leave last-page memory,
        // auto full screen, horizontal swipe and night mode off.
        stayAwake = sharedPreferences.getBoolean("prefs_stay_awake", true);
        rememberLastPage = sharedPreferences.getBoolean("prefs_remember_last_page", false);
        autoHideViewerControls = sharedPreferences.getBoolean("prefs_auto_full_screen", false);
        swipeHorizontalEnabled = sharedPreferences.getBoolean("prefs_swipe_horizontal_enabled", false);
        nightModeEnabled = sharedPreferences.getBoolean("prefs_night_mode_enabled", false);


        view = getWindow().getDecorView();
        flags = view.getSystemUiVisibility();

        // Library-wide static setting, so it applies to every PDFView in the process, not just
        // this one.
        Constants.THUMBNAIL_RATIO = 0.7f;

        Intent intent = getIntent();
        pdfFileLocation = intent.getStringExtra("tz.co.wadau.allpdf.PDF_PATH");

        repository = new LastPageRepository(getApplication());

        uri = intent.getData();

        binding.pdfViewer.setKeepScreenOn(stayAwake);

        // Uses the saved 0-based page only when remembering is on and a record exists for this
        // path; otherwise the document starts at page 0.
        LastPage page = repository.getLastPage(pdfFileLocation);
        pageNumber = rememberLastPage && page != null ? page.getPageNumber() : 0;

        fitPolicy = swipeHorizontalEnabled ? FitPolicy.HEIGHT : FitPolicy.WIDTH;

        // First load with the empty password; a protected file reaches onErrorListener, which asks
        // for one.
        loadPdfFile(mPassword, pageNumber, swipeHorizontalEnabled, nightModeEnabled, fitPolicy);

        binding.pdfViewer.setOnClickListener(toggleFullScreen);

        // The view pager is present only in layouts with a side contents panel. There the contents
        // appear inline, and onCreateOptionsMenu hides the contents menu item.
        if (binding.viewPager != null) {
            showLeftContents();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Only on API 23 and above: sets up a Material container transform on the viewer container for
     * the shared-element enter transition, with a transparent scrim and the surface color on all
     * containers.
     */
    private void setTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setEnterSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
            getWindow().setSharedElementsUseOverlay(false);

            MaterialContainerTransform transform = new MaterialContainerTransform();
            transform.addTarget(R.id.pdf_viewer_container);
            transform.setDuration(getResources().getInteger(R.integer.animation_speed));
            transform.setPathMotion(new MaterialArcMotion());
            transform.setScrimColor(Color.TRANSPARENT);
            transform.setAllContainerColors(ContextCompat.getColor(this, R.color.color_surface));

            getWindow().setSharedElementEnterTransition(transform);
        }
    }

    /**
     * Turns on icons in the overflow menu when the menu is a MenuBuilder. It hides the contents
     * item when the inline panel exists, then sets the swipe and night mode items to match the
     * current fields.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_pdf_viewer, menu);
        mMenu = menu;

        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            m.setOptionalIconsVisible(true);
        }

        MenuItem toggleView = mMenu.findItem(R.id.action_toggle_view);

        MenuItem toggleNightMode = mMenu.findItem(R.id.action_toggle_night_mode);
        MenuItem contentItem = mMenu.findItem(R.id.action_contents);

        if (binding.viewPager != null) {
            contentItem.setVisible(false);
        }

        setupToggleSwipeIcons(toggleView, swipeHorizontalEnabled);
        setupNightModeIcons(toggleNightMode, nightModeEnabled);
        return true;
    }

    /**
     * The contents screen returns a 1-based page; subtracting one gives the viewer's index, so
     * page 5 jumps to index 4.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PAGE_NO && resultCode == Activity.RESULT_OK) {
            int pageNo = data.getIntExtra(PAGE_NUMBER, binding.pdfViewer.getCurrentPage()) - 1;
            binding.pdfViewer.jumpTo(pageNo, true);
        }
    }

    /**
     * The bookmark action stores the current page plus one, so viewer index 0 is saved as page 1,
     * matching the minus one in onBookmarkClicked.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_toggle_view:
                togglePDFView(item);
                break;
            case R.id.action_bookmark:
                addPageBookmark(this, filePath, binding.pdfViewer.getCurrentPage() + 1);
                break;
            case R.id.action_contents:
                showContents(filePath);
                break;
            case R.id.action_delete:
                showDeleteConfirmDialog(filePath);
                break;
            case R.id.action_jump_to_page:
                jumpToPage();
                break;
            case R.id.action_print:
                print();
                break;
            case R.id.action_share:
                share();
                break;
            case R.id.action_toggle_night_mode:
                toggleNightMode(item);
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the viewer's 0-based current page, the same form onCreate reads back. Only files
     * opened by path are recorded, since the check needs pdfFileLocation.
     */
    @Override
    protected void onStop() {
        super.onStop();

        sharedPreferences.edit().putInt("prefs_saved_state", 0).apply();

        if (rememberLastPage && !TextUtils.isEmpty(pdfFileLocation)) {
            LastPage last = new LastPage(pdfFileLocation, binding.pdfViewer.getCurrentPage());
            repository.insert(last);
        }
    }

    /**
     * The Uri branch titles the bar with the last segment of the Uri path and falls back to "View
     * PDF" if building the File throws, for example on a null path. The path branch also refreshes
     * the recents entry on every load, including swipe toggles. With neither source, nothing is
     * loaded.
     */
    public void loadPdfFile(String password, int defaultPage, boolean swipeHorizontalEnabled,
                            boolean nightModeEnabled, FitPolicy fitPolicy) {
        PDFView.Configurator config = null;
        if (uri != null) {
            try {
                filePath = uri.getPath();
                File file = new File(filePath);
                mActionBar.setTitle(file.getName());
            } catch (Exception e) {
                mActionBar.setTitle("View PDF");
                e.printStackTrace();
            }
            config = binding.pdfViewer.fromUri(uri);
        } else if (!TextUtils.isEmpty(pdfFileLocation)) {

            filePath = pdfFileLocation;
            File file = new File(pdfFileLocation);
            Log.d(TAG, "path from selection " + file.getPath());
            mActionBar.setTitle(file.getName());
            config = binding.pdfViewer.fromFile(file);
            addToRecents(file.getAbsolutePath());
        }

        if (config == null) {
            return;
        }

        // defaultPage is 0-based. Auto spacing, page fling and page snap follow the horizontal
        // flag, so horizontal mode moves one page at a time while vertical mode scrolls freely
        // with 6 units of spacing.
        config
                .scrollHandle(new ScrollHandle(this))
                .password(password)
                .enableAnnotationRendering(true)
                .pageFitPolicy(fitPolicy)
                .spacing(6)
                .defaultPage(defaultPage)
                .swipeHorizontal(swipeHorizontalEnabled)
                .autoSpacing(swipeHorizontalEnabled)
                .pageFling(swipeHorizontalEnabled)
                .pageSnap(swipeHorizontalEnabled)
                .nightMode(nightModeEnabled)
                .onLoad(onLoadCompleteListener)
                .onError(onErrorListener)
                .load();
    }

    /**
     * Returns the DISPLAY_NAME column of the query's first row, or "Unknown" when the resolver
     * returns no cursor; the lint suppression covers getColumnIndex possibly returning -1.
     */
    @SuppressLint("Range")
    public String getName(Uri uri) {
        String result;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int id = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            cursor.moveToFirst();
            result = cursor.getString(id);
            cursor.getColumnNames();
            cursor.close();
        } else {
            result = "Unknown";
        }

        return result;
    }

    /**
     * Records the file's path, name, size and modification time, with the access time set to now
     * in epoch milliseconds.
     */
    private void addToRecents(String filePath) {
        File file = new File(filePath);

        PdfRecent pdf = new PdfRecent();
        pdf.setAbsolutePath(file.getAbsolutePath());
        pdf.setName(file.getName());
        pdf.setLastModified(file.lastModified());
        pdf.setLastAccessedAt(new Date().getTime());
        pdf.setLength(file.length());

        RecentRepository repository = new RecentRepository(getApplication());
        repository.insert(pdf);
    }

    /**
     * Takes the stored preference, not the field, as the current mode and flips it. For example,
     * stored false sets the vertical icon, reloads at the current page in horizontal mode with
     * HEIGHT fit, stores true and shows a toast.
     */
    public void togglePDFView(MenuItem menuItem) {
        swipeHorizontalEnabled = sharedPreferences.getBoolean("prefs_swipe_horizontal_enabled", false);
        boolean isNightModeEnabled = sharedPreferences.getBoolean("prefs_night_mode_enabled", false);

        SharedPreferences.Editor sharedPreferenceEditor = sharedPreferences.edit();
        setupToggleSwipeIcons(menuItem, !swipeHorizontalEnabled);
        if (swipeHorizontalEnabled) {
            loadPdfFile(mPassword, binding.pdfViewer.getCurrentPage(), !swipeHorizontalEnabled,
                    isNightModeEnabled, FitPolicy.WIDTH);
            sharedPreferenceEditor.putBoolean("prefs_swipe_horizontal_enabled", !swipeHorizontalEnabled).apply();

            Toast.makeText(this, "Vertical swipe enabled", Toast.LENGTH_SHORT).show();
        } else {
            loadPdfFile(mPassword, binding.pdfViewer.getCurrentPage(), !swipeHorizontalEnabled,
                    isNightModeEnabled, FitPolicy.HEIGHT);
            sharedPreferenceEditor.putBoolean("prefs_swipe_horizontal_enabled", !swipeHorizontalEnabled).apply();
            Toast.makeText(this, "Horizontal swipe enabled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * pageNumber is 1-based. An empty title falls back to the bookmark string. Padding is 24, 8,
     * 24 and 5 dp converted by density, so density 2.0 gives 48, 16, 48 and 10 pixels.
     */
    public void addPageBookmark(final Context context, final String pdfPath, final int pageNumber) {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);

        final EditText editText = new EditText(context);
        editText.setHint(R.string.enter_title);
        float dpi = context.getResources().getDisplayMetrics().density;

        builder
                .setTitle(R.string.add_bookmark)

                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {

                    BookmarkRepository repository = new BookmarkRepository(getApplication());
                    String title = TextUtils.isEmpty(editText.getText().toString()) ?
                            getString(R.string.bookmark) :
                            editText.getText().toString();
                    repository.insert(new Bookmark(title, pdfPath, pageNumber));

                    Toast.makeText(context, getString(R.string.page) + " "
                            + pageNumber + " " + getString(R.string.bookmark_added), Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton(R.string.cancel, null);

        AlertDialog dialog = builder.create();
        dialog.setView(editText, (int) (24 * dpi), (int) (8 * dpi), (int) (24 * dpi), (int) (5 * dpi));
        dialog.show();
    }

    /**
     * The page the user picks comes back through onActivityResult under REQUEST_CODE_PAGE_NO.
     */
    public void showContents(String filePath) {
        Intent intent = new Intent(this, ContentsActivity.class);
        intent.putExtra(CONTENTS_PDF_PATH, filePath);
        startActivityForResult(intent, REQUEST_CODE_PAGE_NO);
    }

    /**
     * The OK handler is replaced after show(), since getButton and the inflated view only exist
     * then. The dialog stays open and shows an error until isValidPageNumber accepts the 1-based
     * input.
     */
    public void jumpToPage() {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);

        builder
                .setTitle(R.string.jump_to_page)
                .setView(R.layout.dialog_jump_to_page)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null);

        AlertDialog dialog = builder.create();

        dialog.show();

        TextInputEditText jumpTo = dialog.findViewById(R.id.jump_to);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            if (jumpTo != null) {
                if (jumpTo.getText() != null) {
                    String content = jumpTo.getText().toString();
                    if (isValidPageNumber(content)) {
                        dialog.dismiss();
                        binding.pdfViewer.jumpTo(Integer.parseInt(content) - 1, true);
                    } else {
                        jumpTo.setError(getString(R.string.invalid_page_number));
                    }
                }
            }

        });
    }

    /**
     * Flips the stored night mode preference, then leaves applying it to ThemeUtils.setTheme; the
     * viewer is not reloaded here.
     */
    public void toggleNightMode(MenuItem item) {
        nightModeEnabled = sharedPreferences.getBoolean("prefs_night_mode_enabled", false);

        sharedPreferences.edit().putBoolean("prefs_night_mode_enabled", !nightModeEnabled).apply();
        ThemeUtils.setTheme(this);
    }

    /**
     * The item shows the mode it would switch to: the vertical icon and title while horizontal
     * swiping is on, and the reverse otherwise.
     */
    public void setupToggleSwipeIcons(MenuItem toggleView, boolean isSwipeHorizontalEnabled) {
        if (isSwipeHorizontalEnabled) {
            toggleView.setIcon(R.drawable.ic_action_swipe_vertical);
            toggleView.setTitle(R.string.swipe_vertical);
        } else {
            toggleView.setIcon(R.drawable.ic_action_swipe_horizontal);
            toggleView.setTitle(R.string.swipe_horizontal);
        }
    }

    /**
     * Likewise shows the light mode action while night mode is on and the night mode action
     * otherwise.
     */
    public void setupNightModeIcons(MenuItem nightModeItem, boolean isNightModeEnabled) {
        if (isNightModeEnabled) {
            nightModeItem.setIcon(R.drawable.ic_action_light_mode);
            nightModeItem.setTitle(R.string.light_mode);
        } else {
            nightModeItem.setIcon(R.drawable.ic_action_night_mode);
            nightModeItem.setTitle(R.string.night_mode);
        }
    }

    /**
     * Cannot be dismissed by back or outside taps, and Cancel finishes the activity. OK is
     * replaced after show() so a wrong password keeps the dialog open. An empty entry is rejected
     * at once. Otherwise PdfBox opens the Uri stream or the file with the password; only if that
     * succeeds does the viewer reload at pageNumber and the dialog close.
     */
    public void showEnterPasswordDialog() {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);

        builder
                .setTitle(R.string.password_protected)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .setView(R.layout.dialog_edit_password)
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> finish());

        AlertDialog dialog = builder.create();

        dialog.show();

        TextInputEditText passwordEditText = dialog.findViewById(R.id.input_text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (passwordEditText != null && passwordEditText.getText() != null) {
                mPassword = passwordEditText.getText().toString();

                if (TextUtils.isEmpty(mPassword)) {
                    passwordEditText.setError(getString(R.string.invalid_password));
                    Log.d(TAG, "Invalid Password");
                    return;
                }

                PDDocument document = null;
                // A content link's stream is closed once the password has been checked.
                try (InputStream input = uri != null ? getContentResolver().openInputStream(uri) : null) {
                    Log.d(TAG, "This is a path " + filePath);
                    // Check the password with PdfBox before reloading the viewer
                    document = uri != null ?
                            PDDocument.load(input, mPassword) :
                            PDDocument.load(new File(filePath), mPassword);

                    // Only the password check matters, so the PdfBox document is closed at once;
                    // the viewer loads the file itself.
                    document.close();

                    loadPdfFile(mPassword, pageNumber, swipeHorizontalEnabled, nightModeEnabled, fitPolicy);
                    dialog.dismiss();
                } catch (Exception e) {
                    // A wrong password marks the field; any other failure is only logged, and the
                    // dialog stays open either way.
                    if (e instanceof InvalidPasswordException) {
                        passwordEditText.setError(getString(R.string.invalid_password));
                        Log.d(TAG, "Invalid Password");
                    } else {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Accepts only digits from 1 to the page count; with 10 pages, "0" and "11" fail and "10"
     * passes. "99999999999" is all digits but overflows int, so Integer.valueOf throws and the
     * catch returns false.
     */
    public boolean isValidPageNumber(String input) {
        if (TextUtils.isEmpty(input) || !TextUtils.isDigitsOnly(input)) {
            return false;
        } else {
            int pageCount = binding.pdfViewer.getPageCount();
            try {
                int pageNumber = Integer.valueOf(input);
                return pageNumber > 0 && pageNumber <= pageCount;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Hides when visible. Otherwise it shows and, with auto-hide on, schedules a hide after 10
     * seconds.
     */
    private void toggle() {
        if (mVisible) {
            hide();
        } else {
            show();
            if (autoHideViewerControls) {
                delayedHide(AUTO_HIDE_DELAY_MILLIS);
            }
        }
    }

    /**
     * Hides the action bar at once and cancels a pending show step, then posts the step that hides
     * the system bars.
     */
    private void hide() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        mVisible = false;

        mHideHandler.removeCallbacks(mShowPart2Runnable);
        mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY);
    }

    /**
     * Brings the system bars back at once while keeping the layout full screen, cancels a pending
     * hide step, then posts the action bar show.
     */
    private void show() {
        binding.pdfViewer.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        mVisible = true;

        mHideHandler.removeCallbacks(mHidePart2Runnable);
        mHideHandler.postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY);
    }

    /**
     * Drops any earlier pending auto-hide, so repeated taps restart the timer instead of stacking
     * hides.
     */
    private void delayedHide(int delayMillis) {
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, delayMillis);
    }

    /**
     * Prefers the intent Uri, then a file Uri built from filePath, and shows an error toast when
     * neither exists.
     */
    private void print() {
        if (uri != null) {
            Utils.print(this, uri);
        } else if (filePath != null) {
            Utils.print(this, Uri.fromFile(new File(filePath)));
        } else {
            Toast.makeText(this, R.string.cannot_print_unknown_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A Uri is shared as is. A path goes through FileProvider with this authority, which throws
     * for files outside its configured roots; that, or a null path, lands in the catch and shows a
     * toast.
     */
    private void share() {
        if (uri != null) {
            Utils.shareFile(PdfViewerActivity.this, uri);
        } else {
            try {
                File file = new File(filePath);
                Utils.shareFile(this, FileProvider.getUriForFile(this, "tz.co.wadau.allpdfpro.file_provider", file));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.cant_share_file, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * On a successful delete, also removes the cached thumbnail, so report.pdf loses
     * Thumbnails/report.jpg. It then posts a sticky ListChangedEvent so subscribers registering
     * later still get it, and finishes once the media scan of the deleted path completes.
     */
    private void showDeleteConfirmDialog(final String filePath) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);

        dialog.setTitle(R.string.permanently_delete_file)
                .setPositiveButton(R.string.delete, (dialog1, which) -> {
                    File file = new File(filePath);
                    boolean deleted = file.delete();
                    if (deleted) {
                        String thumbPath = getCacheDir() + "/Thumbnails" + "/" + Utils.removeExtension(file.getName()) + ".jpg";
                        File thumbFile = new File(thumbPath);
                        thumbFile.delete();

                        EventBus.getDefault().postSticky(new ListChangedEvent());

                        MediaScannerConnection.scanFile(PdfViewerActivity.this,
                                new String[]{filePath}, null,
                                (path, uri1) -> {
                                    Log.d(TAG, "File deleted " + filePath);
                                    finish();
                                });
                    } else {
                        Toast.makeText(PdfViewerActivity.this, "Can't delete file", Toast.LENGTH_LONG).show();
                    }
                })

                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Fills the inline pager with the contents pages for pdfFileLocation and links pager and tabs
     * in both directions.
     */
    private void showLeftContents() {
        ContentsPagerAdapter adapter = new ContentsPagerAdapter(getSupportFragmentManager(), pdfFileLocation, true);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * The outline entry's page index is already 0-based, so it is used as is, cast from long to
     * int.
     */
    @Override
    public void onContentClicked(PdfDocument.Bookmark bookmark) {
        binding.pdfViewer.jumpTo((int) bookmark.getPageIdx(), true);
    }

    /**
     * Stored bookmarks are 1-based, hence the minus one.
     */
    @Override
    public void onBookmarkClicked(Bookmark bookmark) {
        binding.pdfViewer.jumpTo(bookmark.getPageNumber() - 1, true);
    }

    /**
     * The thumbnail page is passed straight to the viewer as a 0-based index.
     */
    @Override
    public void onThumbnailClicked(int pageNumber) {
        binding.pdfViewer.jumpTo(pageNumber, true);
    }
}
