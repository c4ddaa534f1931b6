/*
 * Lets a tool pick PDFs from the list the database holds, shown as a list or a grid according to
 * the saved view preference. onCreate reads the caller's request code and multi-selection flag,
 * then LoadPdfs fetches the files off the UI thread and installs the adapter, which stays null
 * until then. A single pick either returns one path or, depending on the request code, is
 * forwarded to another screen. Multiple picks build up in the adapter, and the done item forwards
 * them all to the merge organizer. The search view filters the loaded list by name.
 */
package tz.co.wadau.allpdfpro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import tz.co.wadau.allpdfpro.adapter.SelectPdfAdapter;
import tz.co.wadau.allpdfpro.databinding.ActivitySelectPdfBinding;
import tz.co.wadau.allpdfpro.db.DbHelper;
import tz.co.wadau.allpdfpro.models.Pdf;
import tz.co.wadau.allpdfpro.ui.MaterialSearchView;

/**
 * The PDF picker of the tools. It returns the picked file in PDF_PATHS, or, for the tools with a
 * screen of their own (merge, organize pages, stamp), starts that screen and lets it answer the
 * tool in its place.
 */
public class SelectPdfActivity extends AppCompatActivity implements SelectPdfAdapter.OnSelectPdfClickedListener,
        MaterialSearchView.OnQueryTextListener {

    public static final String PDF_PATHS = "tz.co.wadau.allpdf.PDF_PATHS";
    public static final String MULTI_SELECTION = "tz.co.wadau.allpdf.MULTI_SELECTION";

    private ActivitySelectPdfBinding binding;
    private SelectPdfAdapter adapter;
    /**
     * The full loaded list. Searches always filter this list, never the adapter's current rows, so
     * shortening a query widens the results again.
     */
    private List<Pdf> pdfs = new ArrayList<>();
    /**
     * Picks the single-pick branch in onSelectPdfClicked. It is 0 when the caller sent none, which
     * falls through to returning a result.
     */
    private int requestCode;
    private boolean multiSelection;
    /**
     * Set when the menu is inflated. It is shown only while at least one file is picked in
     * multi-selection mode.
     */
    private MenuItem menuDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectPdfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        requestCode = getIntent().getIntExtra(MainActivity.REQUEST_CODE, 0);
        multiSelection = getIntent().getBooleanExtra(MULTI_SELECTION, false);
        binding.searchView.setOnQueryTextListener(this);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The grid flag is also passed to LoadPdfs, so the adapter inflates rows that match the
        // layout manager chosen here. The column count defaults to 2.
        boolean isGridViewEnabled = preferences.getBoolean(MainActivity.GRID_VIEW_ENABLED, false);
        if (isGridViewEnabled) {
            binding.recyclerview.setLayoutManager(new GridLayoutManager(this,
                    preferences.getInt(MainActivity.GRID_VIEW_NUM_OF_COLUMNS, 2)));
        } else {
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        }
        new LoadPdfs(isGridViewEnabled).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_select_pdf, menu);
        menuDone = menu.findItem(R.id.action_done);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            binding.searchView.openSearch();
        } else if (item.getItemId() == R.id.action_done) {
            // Hands the picked paths, in the order they were picked, to the merge organizer, which
            // then answers the original caller.
            startForwarding(new Intent(this, OrganizeMergePdfActivity.class)
                    .putStringArrayListExtra(PDF_PATHS, adapter.getSelectedPaths()));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search; only a second press leaves the picker.
        if (binding.searchView.isSearchOpen()) {
            binding.searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSelectPdfClicked(Pdf pdf) {
        // In multi-selection mode a tap only toggles the pick and sets the title to the count, so
        // picking two files shows "2 " followed by the selected string. Nothing is returned until
        // done is tapped.
        if (multiSelection) {
            adapter.toggleSelection(pdf);
            int selected = adapter.getSelectedPaths().size();
            setTitle(selected + " " + getString(R.string.selected));
            menuDone.setVisible(selected > 0);
            return;
        }

        // Request codes 5 and 12 open their own screens with the one path. Every other code,
        // including the default 0, returns the path as a one-element list in PDF_PATHS with
        // RESULT_OK.
        switch (requestCode) {
            case 5 -> startForwarding(new Intent(this, OrganizePagesActivity.class)
                    .putExtra(MainActivity.PDF_PATH, pdf.getAbsolutePath()));
            case 12 -> startForwarding(new Intent(this, RubberStampPagesActivity.class)
                    .putExtra(MainActivity.PDF_PATH, pdf.getAbsolutePath()));
            default -> {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(pdf.getAbsolutePath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(PDF_PATHS, paths));
                finish();
            }
        }
    }

    /**
     * The next screen answers the tool that started this picker, which then closes.
     */
    private void startForwarding(Intent intent) {
        // FLAG_ACTIVITY_FORWARD_RESULT works with a plain startActivity from this activity.
        // Calling finish right after keeps the picker off the back stack, so back from the next
        // screen returns to the tool.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Case-insensitive substring match on the file name. An empty query matches every file and
        // restores the full list.
        List<Pdf> searchedPdfs = new ArrayList<>();
        for (Pdf pdf : pdfs) {
            if (pdf.getName().toLowerCase().contains(newText.toLowerCase())) {
                searchedPdfs.add(pdf);
            }
        }
        // A query typed before LoadPdfs has built the adapter is not applied to any rows.
        if (adapter != null) {
            adapter.filter(searchedPdfs);
        }
        return true;
    }

    /**
     * Reads the database's PDF list on a background thread and builds the adapter on the UI thread
     * once the list arrives.
     */
    public class LoadPdfs extends AsyncTask<Void, Void, List<Pdf>> {

        private final boolean isGridViewEnabled;

        LoadPdfs(boolean isGridViewEnabled) {
            this.isGridViewEnabled = isGridViewEnabled;
        }

        @Override
        protected List<Pdf> doInBackground(Void... voids) {
            return DbHelper.getInstance(SelectPdfActivity.this).getAllPdfs();
        }

        @Override
        protected void onPostExecute(List<Pdf> allPdfs) {
            // Storing the result in pdfs is what later searches filter. The progress bar hides
            // only after the adapter is attached.
            pdfs = allPdfs;
            adapter = new SelectPdfAdapter(SelectPdfActivity.this, pdfs, isGridViewEnabled);
            binding.recyclerview.setAdapter(adapter);
            binding.progressbar.setVisibility(View.GONE);
        }
    }
}
