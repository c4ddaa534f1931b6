/*
 * Lets the user walk a folder tree, starting at a root path from the intent, and open any PDF in
 * it in the viewer. openDirectory is the single place that lists a folder. It records the folder
 * as currentDirectory, puts its name in the toolbar, sorts folders before PDFs and turns each
 * entry into a Pdf row for the adapter. Taps on folder rows, back presses and onResume all go
 * through it, and back compares currentDirectory with rootDirectory to decide between going up and
 * leaving. The RecyclerView is built in code, and its layout follows the grid preferences.
 */
package tz.co.wadau.allpdfpro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tz.co.wadau.allpdfpro.adapter.FileBrowserAdapter;
import tz.co.wadau.allpdfpro.databinding.ActivityFileBrowserBinding;
import tz.co.wadau.allpdfpro.models.Pdf;
import tz.co.wadau.allpdfpro.utils.Utils;

/**
 * Browses the folders and PDFs below the storage root in STORATE_ROOT. A folder opens in place,
 * back goes up one folder at a time and closes the screen at the root, and a PDF opens in the
 * viewer.
 */
public class FileBrowserActivity extends AppCompatActivity implements FileBrowserAdapter.OnPdfClickListener {

    /**
     * Hidden folders pass the filter too. The extension test ignores case, so REPORT.PDF matches.
     */
    private static final FileFilter FOLDERS_AND_PDFS = file ->
            file.isDirectory() || file.getName().toLowerCase().endsWith(".pdf");
    private ActivityFileBrowserBinding binding;
    private FileBrowserAdapter adapter;
    /**
     * This stays fixed for the screen's life, and back never goes above it.
     */
    private File rootDirectory;
    /**
     * onCreate sets this, and after that only openDirectory does, so it always names the folder on
     * screen, and onResume reopens that same folder.
     */
    private File currentDirectory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFileBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarFileBrowser);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rootDirectory = new File(getIntent().getStringExtra("tz.co.wadau.allpdf.STORATE_ROOT"));
        currentDirectory = rootDirectory;

        // The adapter picks list or grid rows from the same preference, so the layout follows it.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        RecyclerView recyclerView = new RecyclerView(this);
        if (sharedPreferences.getBoolean(MainActivity.GRID_VIEW_ENABLED, false)) {
            // The column count defaults to 2 when the preference was never set.
            int numOfColumns = sharedPreferences.getInt(MainActivity.GRID_VIEW_NUM_OF_COLUMNS, 2);
            recyclerView.setLayoutManager(new GridLayoutManager(this, numOfColumns, RecyclerView.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        // The adapter starts empty. onResume always follows onCreate and fills it.
        adapter = new FileBrowserAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        binding.fileListContainer.addView(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listed again on each return, so a file deleted in the viewer is gone.
        openDirectory(currentDirectory);
    }

    private void openDirectory(File directory) {
        currentDirectory = directory;
        getSupportActionBar().setTitle(directory.getName());

        File[] files = directory.listFiles(FOLDERS_AND_PDFS);
        // listFiles returns null for an unreadable folder, and replacing that with an empty array
        // shows an empty list instead of failing.
        if (files == null) {
            files = new File[0];
        }
        // Folders first, each group by name.
        Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ?
                (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));

        // Rows follow the sorted order. For example, docs/, B.pdf and a.pdf list as docs, a.pdf,
        // B.pdf, because case is ignored within each group.
        List<Pdf> pdfs = new ArrayList<>();
        for (File file : files) {
            Pdf pdf = new Pdf();
            pdf.setName(file.getName());
            pdf.setAbsolutePath(file.getAbsolutePath());
            pdf.setLastModified(file.lastModified());
            if (file.isDirectory()) {
                // A folder's count uses the same filter, so it counts subfolders and PDFs but no
                // other files. An unreadable folder shows 0.
                File[] items = file.listFiles(FOLDERS_AND_PDFS);
                pdf.setDirectory(true);
                pdf.setNumItems(items == null ? 0 : items.length);
            } else {
                pdf.setLength(file.length());
                // Only the uri of the path Utils derives for this PDF is built here, and nothing
                // in this method creates the image.
                pdf.setThumbUri(Uri.fromFile(new File(Utils.getThumbnailPath(this, file.getAbsolutePath()))));
            }
            pdfs.add(pdf);
        }
        adapter.updateData(pdfs);
    }

    @Override
    public void onPdfClicked(View listItemView, Pdf pdf) {
        if (pdf.isDirectory()) {
            openDirectory(new File(pdf.getAbsolutePath()));
        } else {
            Intent intent = new Intent(this, PdfViewerActivity.class);
            intent.putExtra(MainActivity.PDF_PATH, pdf.getAbsolutePath());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // At the root, back leaves the screen. Below the root it shows the parent folder, and
        // onResume keeps that folder after the viewer returns.
        if (currentDirectory.equals(rootDirectory)) {
            super.onBackPressed();
        } else {
            openDirectory(currentDirectory.getParentFile());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar up acts like back, so it goes up one folder before it ever closes the screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
