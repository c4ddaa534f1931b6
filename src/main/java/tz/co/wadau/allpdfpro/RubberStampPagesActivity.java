/*
 * Renders each page of the PDF named in the launching intent to a JPEG in the app cache, shows the
 * pages in a grid as they appear, and on a tap opens RubberStampActivity for that page. LoadPages
 * does the rendering off the main thread and hands each finished image to the adapter on the UI
 * thread. onDestroy cancels the task, and the render loop checks for cancellation before each
 * page. The stamping screen forwards its result, so the stamped file paths go back to whatever
 * started this screen.
 */
package tz.co.wadau.allpdfpro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import tz.co.wadau.allpdfpro.adapter.RubberStampPageAdapter;
import tz.co.wadau.allpdfpro.db.DbHelper;
import tz.co.wadau.allpdfpro.utils.Utils;

public class RubberStampPagesActivity extends AppCompatActivity implements RubberStampPageAdapter.OnPageClickedListener {
    public static final String IMAGE_DIRECTORY = "tz.co.wadau.allpdf.IMAGE_DIRECTORY";

    private RecyclerView imagesRecyclerView;
    private ProgressBar progressBar;
    private DbHelper dbHelper;

    private String pdfPath;

    private Context context;
    private SharedPreferences sharedPreferences;

    private int numberOfColumns;
    private LoadPages loadImages;

    public static final String TAG = RubberStampPagesActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rubber_stamp_pages);
        Toolbar toolbar = findViewById(R.id.toolbar_select_images);
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);

        imagesRecyclerView = findViewById(R.id.recycler_view_select_images);
        progressBar = findViewById(R.id.progress_bar_select_images);
        dbHelper = DbHelper.getInstance(this);
        context = this;
        int numberOfColumnsDefault = getResources().getInteger(R.integer.grid_columns);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The column count follows the user's saved grid preference and falls back to the resource
        // default when none is stored.
        numberOfColumns = sharedPreferences.getInt(MainActivity.GRID_VIEW_NUM_OF_COLUMNS, numberOfColumnsDefault);

        Intent intent = getIntent();
        pdfPath = intent.getStringExtra("tz.co.wadau.allpdf.PDF_PATH");
        // Without a path no task is started, so only the toast is shown.
        if(pdfPath != null) {
            loadImages = new LoadPages(pdfPath);
            loadImages.execute();
        }
        else Toast.makeText(this, "Can't open file", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling lets the loop in doInBackground stop before its next page; a cancelled task
        // gets onCancelled instead of onPostExecute.
        if (loadImages != null) loadImages.cancel(true);
    }

    @Override
    public void onPageClicked(int pageNumber) {
        Intent intent = new Intent(this, RubberStampActivity.class);
        // FORWARD_RESULT hands the stamping screen's result to this screen's caller, and finish()
        // takes this screen out of the way so the result lands there.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("tz.co.wadau.allpdf.PDF_PATH", pdfPath);
        intent.putExtra("tz.co.wadau.allpdf.STAMP_PAGE", pageNumber);
        startActivity(intent);
        finish();
    }

    public class LoadPages extends AsyncTask<Void, Void, Void>{
        private RubberStampPageAdapter adapter;
        private String pdfPath;
        PdfDocument pdfDocument;
        PdfiumCore pdfiumCore;
        int numPages;
        /**
         * Starts true and is cleared only when an exception ends the rendering.
         */
        boolean loadSuccess = true;


        /**
         * Constructor that takes the path of the PDF whose pages are rendered to images.
         * @param pdfPath path of the PDF file
         */
        public LoadPages(String pdfPath){
            this.pdfPath = pdfPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // An empty adapter is set first so pages can be appended one by one while rendering
            // runs.
            imagesRecyclerView.setLayoutManager(new GridLayoutManager(context, numberOfColumns, GridLayoutManager.VERTICAL, false ));
            adapter = new RubberStampPageAdapter(context, new ArrayList<>());
            imagesRecyclerView.setAdapter(adapter);
        }
        @Override
        protected Void doInBackground(Void... voids) {
            Bitmap bitmap;
            String fileName = new File(pdfPath).getName();
            // The folder is keyed only by file name without extension, so PDFs named alike share
            // one folder and their page images overwrite each other.
            String imageDirPath = getCacheDir() + "/Thumbnails/" + Utils.removeExtension(fileName) + "/";
            File imageDirFile = new File(imageDirPath);
            if(!imageDirFile.exists()) imageDirFile.mkdirs();

            pdfiumCore = new PdfiumCore(RubberStampPagesActivity.this);
            Uri uri = Uri.fromFile(new File(pdfPath));
            try (ParcelFileDescriptor parcelFileDescriptor = RubberStampPagesActivity.this.getContentResolver().openFileDescriptor(uri, "r")) {
                pdfDocument = pdfiumCore.newDocument(parcelFileDescriptor);
                numPages = pdfiumCore.getPageCount(pdfDocument);
                for(int i = 0; i < numPages && !isCancelled(); i++){
                    // Image names count from 1 while page indexes count from 0, so index 0 is
                    // saved as "1.jpg".
                    String imagePath = imageDirPath + (i + 1) + ".jpg";
                    Log.d(TAG, "Creating page image " + imagePath);
                    // The page must be opened before its size can be read or it can be rendered.
                    pdfiumCore.openPage(pdfDocument, i);

                    // Pages render at twice their point size; a 595 × 842 pt page becomes a 1190 ×
                    // 1684 px bitmap.
                    final int imageWidth = pdfiumCore.getPageWidthPoint(pdfDocument, i) * 2;
                    final int imageHeight = pdfiumCore.getPageHeightPoint(pdfDocument, i) * 2;

                    bitmap = Bitmap.createBitmap(imageWidth,
                            imageHeight,
                            Bitmap.Config.ARGB_8888);
                    pdfiumCore.renderPageBitmap(pdfDocument, bitmap,
                            i, 0, 0, imageWidth,
                            imageHeight, true);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(imagePath)) {
                        // Quality 60 of 100 keeps the cached thumbnails small.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
                    }

                    final int finalI = i;
                    // The adapter must be changed on the UI thread, and the loop index is copied
                    // into a final local so the lambda can capture it.
                    RubberStampPagesActivity.this.runOnUiThread(() -> adapter.addPage(finalI, imagePath));

                }
            }catch (Exception e){
                e.printStackTrace();
                // A failure on any page stops the loop; pages already added stay in the grid.
                loadSuccess = false;
            } finally {
                // pdfDocument stays null if opening failed; the file descriptor is closed
                // separately by try-with-resources.
                if (pdfDocument != null) {
                    pdfiumCore.closeDocument(pdfDocument);
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The bar is hidden whether loading finished or failed.
            progressBar.setVisibility(View.GONE);
            if (!loadSuccess) {
                Toast.makeText(context, "Can't open file", Toast.LENGTH_LONG).show();
            }
        }
    }
}
