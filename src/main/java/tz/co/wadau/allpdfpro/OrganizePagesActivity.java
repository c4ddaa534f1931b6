/*
 * Renders each page of one PDF to a JPEG in the cache and shows the images in a draggable grid. On
 * save it turns the remaining images back into page numbers for the caller. LoadPages renders off
 * the main thread and creates the adapter and the save button's listener only when it finishes, so
 * save cannot run before the pages exist. The file names carry the state between the two steps:
 * page i+1 is written as (i+1).jpg, and savePages parses each name back.
 */
package tz.co.wadau.allpdfpro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import tz.co.wadau.allpdfpro.adapter.OrganizeAdapter;
import tz.co.wadau.allpdfpro.databinding.ActivityOrganizePagesBinding;
import tz.co.wadau.allpdfpro.utils.Utils;

/**
 * The pages of the PDF in PDF_PATH as thumbnails, which the user can reorder and remove. Save
 * returns PDF_PATH and ORGANIZED_PAGES, the kept 1-based page numbers in their new order.
 */
public class OrganizePagesActivity extends AppCompatActivity {

    private ActivityOrganizePagesBinding binding;
    /**
     * Null until LoadPages finishes. savePages relies on the save button being wired only after
     * that.
     */
    private OrganizeAdapter adapter;
    private String pdfPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrganizePagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarOrganizePages);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.organize_pages);

        pdfPath = getIntent().getStringExtra(MainActivity.PDF_PATH);
        binding.pdfHeader.setText(new File(pdfPath).getName());
        binding.infoClose.setOnClickListener(v -> binding.infoTapMoreOptions.setVisibility(View.GONE));
        binding.recyclerViewOrganizePages.setLayoutManager(new GridLayoutManager(this,
                getResources().getInteger(R.integer.grid_columns)));
        new LoadPages().execute();
    }

    private void savePages() {
        // Each page image is named by its page number.
        ArrayList<Integer> organizedPages = new ArrayList<>();
        for (String path : adapter.getPaths()) {
            // For example, the paths .../3.jpg and .../1.jpg, in that order, give [3, 1], and a
            // removed page is simply absent. parseInt throws on a name that is not a number, so
            // only files named by LoadPages may be in the list.
            organizedPages.add(Integer.parseInt(Utils.removeExtension(new File(path).getName())));
        }
        Intent result = new Intent();
        result.putExtra(MainActivity.PDF_PATH, pdfPath);
        result.putIntegerArrayListExtra(MainActivity.ORGANIZED_PAGES, organizedPages);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Renders every page to cacheDir/Thumbnails/<file name>/<page number>.jpg, then shows them.
     */
    public class LoadPages extends AsyncTask<Void, Void, ArrayList<String>> {

        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            ArrayList<String> pagePaths = new ArrayList<>();
            // Only pages rendered in this run are added to the list, so leftover files from an
            // earlier run with more pages never appear in the grid.
            String imageDirPath = getCacheDir() + "/Thumbnails/" + Utils.removeExtension(new File(pdfPath).getName()) + "/";
            new File(imageDirPath).mkdirs();
            PdfiumCore pdfiumCore = new PdfiumCore(OrganizePagesActivity.this);
            // The descriptor is closed when the try block ends, which comes after closeDocument on
            // the normal path.
            try (ParcelFileDescriptor fd = getContentResolver().openFileDescriptor(Uri.fromFile(new File(pdfPath)), "r")) {
                PdfDocument pdfDocument = pdfiumCore.newDocument(fd);
                int numPages = pdfiumCore.getPageCount(pdfDocument);
                for (int i = 0; i < numPages; i++) {
                    String imagePath = imageDirPath + (i + 1) + ".jpg";
                    // Each page is opened before its size is read or it is rendered.
                    pdfiumCore.openPage(pdfDocument, i);
                    // Points are doubled, so a 612 x 792 point page becomes a 1224 x 1584 bitmap.
                    int width = pdfiumCore.getPageWidthPoint(pdfDocument, i) * 2;
                    int height = pdfiumCore.getPageHeightPoint(pdfDocument, i) * 2;
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // Rendering starts at 0,0 and fills the whole bitmap. The last argument asks
                    // Pdfium to draw annotations too.
                    pdfiumCore.renderPageBitmap(pdfDocument, bitmap, i, 0, 0, width, height, true);
                    try (FileOutputStream out = new FileOutputStream(imagePath)) {
                        // Quality 60 keeps the cached page images small.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                    }
                    pagePaths.add(imagePath);
                }
                pdfiumCore.closeDocument(pdfDocument);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pagePaths;
        }

        @Override
        protected void onPostExecute(ArrayList<String> pagePaths) {
            binding.progressBarOrganizePages.setVisibility(View.GONE);
            adapter = new OrganizeAdapter(OrganizePagesActivity.this, pagePaths, false);
            adapter.attachDragAndDrop(binding.recyclerViewOrganizePages);
            binding.recyclerViewOrganizePages.setAdapter(adapter);
            binding.fabSave.setOnClickListener(v -> savePages());
        }
    }
}
