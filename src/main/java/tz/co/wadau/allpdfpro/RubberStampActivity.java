package tz.co.wadau.allpdfpro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.util.Constants;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationRubberStamp;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import tz.co.wadau.allpdfpro.adapter.StampAdapter;
import tz.co.wadau.allpdfpro.ui.stickerview.StickerImageView;
import tz.co.wadau.allpdfpro.utils.DisplayUtils;
import tz.co.wadau.allpdfpro.utils.Utils;

/**
 * Shows one page of a PDF with a movable sticker over it. Saving writes the sticker as a rubber
 * stamp annotation into a copy of the file, returns the copy's path as the activity result and
 * finishes.
 */
public class RubberStampActivity extends AppCompatActivity implements StampAdapter.OnStampClickListener {
    final String TAG = RubberStampActivity.class.getSimpleName();
    BottomSheetBehavior sheetBehavior;

    PDFView pdfView;
    String filePath;
    StickerImageView stampStickerImage;
    ProgressBar openPdfProgress;
    int[] outLocation = new int[2];
    Rect stickerRect = new Rect();
    int stampPage; // the page on which the stamp will be added. The stamp will only be added on one page.
    ActionBar mActionBar;
    CardView layoutBottomSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rubber_stamp);

        Toolbar toolbar = findViewById(R.id.toolbar_home);
        openPdfProgress = findViewById(R.id.progress_bar_open_pdf);

        pdfView = findViewById(R.id.pdfView);
        layoutBottomSheet = findViewById(R.id.layout_bottom_sheet_behaviour);

        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);

        // loadPdfFile sets filePath and stampPage, which saving reads. loadDefaultStamp creates
        // stampStickerImage before any stamp click can replace its image.
        loadPdfFile();
        loadDefaultStamp();
        loadStamps();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_rubber_stamp, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                // Saving runs off the UI thread. stampPage is the zero-based page index taken from
                // the launching intent.
                new StampPDF(RubberStampActivity.this, filePath, stampStickerImage, pdfView, stampPage).execute();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the page from a file and loads it in the PDFView for display.
     * The approach is different for tablets and handsets. For tablets, page height fits the screen height,
     * while for handsets the viewer's default fit policy is used.
     */
    public void loadPdfFile(){
        // This is a static field of the viewer library, so the value applies to every PDFView in
        // the process.
        Constants.THUMBNAIL_RATIO = 0.7f;

        Intent intent = this.getIntent();
        String pdfPath = intent.getStringExtra("tz.co.wadau.allpdf.PDF_PATH");
        // Defaults to 0, the first page. PDFBox's getPage and the viewer's pages() both take
        // zero-based indexes.
        stampPage = intent.getIntExtra("tz.co.wadau.allpdf.STAMP_PAGE", 0);

        // With an empty path nothing is loaded, filePath stays null and the progress bar stays
        // visible.
        if(!TextUtils.isEmpty(pdfPath)){
            filePath = pdfPath;
            File pdfFile = new File(pdfPath);

            if(Utils.isTablet(this)){
                // Only the stamp page is loaded, so the viewer holds a single page and its offsets
                // refer to that page alone.
                pdfView.fromFile(pdfFile)
                        .pages(stampPage)
                        .enableAnnotationRendering(true)
                        .pageFitPolicy(FitPolicy.HEIGHT)
                        .spacing(0)
                        .onLoad(onLoadCompleteListener)
                        .onError(onErrorListener)
                        .load();
            }else{
                pdfView.fromFile(pdfFile)
                        .pages(stampPage)
                        .enableAnnotationRendering(true)
                        .spacing(0)
                        .onLoad(onLoadCompleteListener)
                        .onError(onErrorListener)
                        .onPageScroll(new OnPageScrollListener() {
                            @Override
                            public void onPageScrolled(int page, float positionOffset) {
                            }
                        })
                        .load();
            }
        }
    }
    /**
     * Load stamp options into a {@link BottomSheetBehavior} for the user to choose a stamp.
     */
    public void loadStamps(){
        RecyclerView stampsRecyclerView = findViewById(R.id.recycler_view_stamps);
        sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);

        sheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        String[] stamps;
        ArrayList<String> absolutePaths;
        try {
            // The list holds asset file names, not paths. getBitmapFromAssets adds the "stamps/"
            // prefix later. If listing fails, the grid stays empty.
            stamps = getAssets().list("stamps");
            absolutePaths = new ArrayList<>(Arrays.asList(stamps));
            Log.d(TAG, "Some stamps " + absolutePaths.toString());
            StampAdapter adapter = new StampAdapter(this, absolutePaths);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            stampsRecyclerView.setLayoutManager(layoutManager);
            stampsRecyclerView.setAdapter(adapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets a bitmap from asset files.
     * @param filePath name of the file in the stamps asset folder
     * @return the decoded bitmap, or null if the asset can't be read
     */
    public Bitmap getBitmapFromAssets(String filePath) {
        AssetManager assetManager = getAssets();
        InputStream input;
        Bitmap bitmap = null;
        try {
            // filePath is relative to the stamps asset folder.
            input = assetManager.open("stamps/" + filePath);
            bitmap = BitmapFactory.decodeStream(input);
            input.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Called when a stamps is clicked
     * @param title the name of the stamp which was clicked
     */
    @Override
    public void onStampClicked(String title){
        Bitmap bitmap = getBitmapFromAssets(title);
        // Height is fixed at 200 px and width follows the image's aspect. For example, a 300x100
        // image gives ratio 3 and a 600x200 px sticker.
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (200 * ratio), 200);
        stampStickerImage.setLayoutParams(params);
        stampStickerImage.setImageBitmap(bitmap);
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

    }

    /**
     * Loads a stamp over the PDF page by default.
     */
    public void loadDefaultStamp(){
        stampStickerImage = new StickerImageView(this);
        Drawable drawable = null;
        try {
            // If the asset can't be opened, drawable stays null and the sticker has no image.
            InputStream inputStream = getAssets().open("stamps/paid.png");
            drawable = Drawable.createFromStream(inputStream, null);
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        stampStickerImage.setImageDrawable(drawable);
        // The sticker is a child of the PDFView, so its getX/getY are in the viewer's coordinates.
        // stampPDF relies on this when it subtracts the viewer's offsets.
        pdfView.addView(stampStickerImage);

    }

    /**
     * A callback executed when loading of PDF is completed
     */
    OnLoadCompleteListener onLoadCompleteListener = new OnLoadCompleteListener() {
        @Override
        public void loadComplete(int nbPages) {
            openPdfProgress.setVisibility(View.GONE);
        }
    };

    /**
     * Callback executed if loading encounters an error.
     */
    OnErrorListener onErrorListener = new OnErrorListener() {
        @Override
        public void onError(Throwable t) {
            Toast.makeText(RubberStampActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            openPdfProgress.setVisibility(View.GONE);
        }
    };

    /**
     * Listener for {@link BottomSheetBehavior} states
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Adds a stamp to a PDF page.
     * @param context the context the class is being used in.
     * @param path the path of the PDF that will be stamped. The resulting stamped PDF will retain this file's name with -Stamped appended.
     * @param stamp The stamp to add. This is a sticker and its parameters such as width and position are retrieved so they can be used to position it on the PDF.
     * @param view The view that is displaying the PDF.
     * @param stampPage The page where the stamp should be added.
     * @return The path of the stamped PDF, or the original path if stamping failed.
     */
    public String stampPDF(Context context, String path, StickerImageView stamp, PDFView view, int stampPage){
        // Thumbnails are only regenerated when the grid view preference is on.
        boolean createThumbnails = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(MainActivity.GRID_VIEW_ENABLED, false);

        float zoom = view.getZoom();
        int[] stampScreenLocation = new int[2];

        Rect viewRect = new Rect();
        stamp.getLocationOnScreen(stampScreenLocation);
        // This is only the on-screen visible part of the sticker, so a sticker partly off-screen
        // gives a smaller stamp.
        stamp.getGlobalVisibleRect(viewRect);

        PDDocument document = null;
        try{
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float density = displayMetrics.density;
            float screenWidth = displayMetrics.widthPixels;
            float screenHeight = displayMetrics.heightPixels;

            // offsetPage is only used to decide whether to regenerate the thumbnail.
            float relativeOffset = view.getPositionOffset();

            int offsetPage = view.getPageAtPositionOffset(relativeOffset);
            // These are the viewer's content offsets in pixels. Subtracting them maps sticker
            // coordinates onto the page content.
            float offsetX = view.getCurrentXOffset();
            float offsetY = view.getCurrentYOffset();

            // load PDDocument
            PDFBoxResourceLoader.init(context);
            File pdfFile = new File(path);
            document = PDDocument.load(pdfFile);

            // load the page
            PDPage page = document.getPage(stampPage);
            float width = page.getMediaBox().getWidth();
            float height = page.getMediaBox().getHeight();

            // compute scale factor
            float scale =  width / DisplayUtils.pxToPt(screenWidth);

            // convert the sticker's on-screen position and size to page points; the PDF y axis starts at the bottom
            float stampHeight = DisplayUtils.pxToPt(viewRect.height() * scale/zoom);
            float stampWidth = DisplayUtils.pxToPt(viewRect.width() * scale / zoom);
            // Android's y grows downward and PDF's grows upward, so the top is flipped and the
            // height subtracted. For example, page height 792, sticker top 100 pt and stamp height
            // 50 give 792 - 100 - 50 = 642.
            float lowerLeftY = height - DisplayUtils.pxToPt((stamp.getY() - offsetY) * scale / zoom) - stampHeight;
            float lowerLeftX = DisplayUtils.pxToPt((stamp.getX() - offsetX) * scale / zoom);
            float upperRightX = lowerLeftX + stampWidth;
            float upperRightY = lowerLeftY + stampHeight;

            // This rectangle is in page space. It is used both as the annotation Rect and the
            // appearance BBox.
            PDRectangle rectangle = new PDRectangle();
            rectangle.setLowerLeftX(lowerLeftX);
            rectangle.setLowerLeftY(lowerLeftY);
            rectangle.setUpperRightX(upperRightX);
            rectangle.setUpperRightY(upperRightY);

            Log.d("offset", "Page offset "+view.getPositionOffset());
            Log.d("offset", "Total offset "+relativeOffset);
            Log.d("offset", "Stamp on page "+stampPage);

            Log.d(TAG, "Rotation "+ stamp.getRotation());
            Log.d(TAG, "current zoom " + view.getZoom());
            Log.d(TAG, "Page offset X "+offsetX + " offset Y "+offsetY);
            Log.d(TAG, "Lower left X pt "+ lowerLeftX);
            Log.d(TAG, "Lower left Y pt "+ lowerLeftY);
            Log.d(TAG, "Upper right X pt "+upperRightX);
            Log.d(TAG, "Upper right Y pt "+upperRightY);
            Log.d(TAG, "Page width pt "+width);
            Log.d(TAG, "Page height pt "+height);
            Log.d(TAG, "Screen width in pt "+ DisplayUtils.pxToPt(screenWidth));
            Log.d(TAG, "Screen height in pt "+ DisplayUtils.pxToPt(screenHeight));
            Log.d(TAG, "Sreen width pixels "+screenWidth);
            Log.d(TAG, "Screen height pixels "+screenHeight);
            Log.d(TAG, "Stamp width "+stampWidth);
            Log.d(TAG, "Screen desnity "+density);

            // Annotations added to this list are written to the page when the document is saved.
            List<PDAnnotation> annots = page.getAnnotations();

            PDAnnotationRubberStamp annotation = new PDAnnotationRubberStamp();
            // This is the rubber stamp's standard icon name. Viewers fall back to it only when no
            // appearance stream is used.
            annotation.setName("TopSecret");
            annotation.setRectangle(new PDRectangle(stampWidth, stampHeight));

            // rotate the stamp image the same way the sticker was rotated
            Matrix matrix = new Matrix();
            // Rotation enlarges the bitmap's bounds (a square turned 45° grows to about 1.41 times
            // its side). The whole rotated bitmap is then drawn into the stamp rectangle.
            matrix.postRotate(stamp.getRotation());
            Bitmap stampBitmap = stamp.getImageBitmap();
            PDImageXObject stampImage = LosslessFactory.createFromImage(document, Bitmap.createBitmap(stampBitmap, 0, 0, stampBitmap.getWidth(), stampBitmap.getHeight(), matrix, true));

            PDFormXObject annotationRubberStampPdFormXObject = new PDFormXObject(document);
            annotationRubberStampPdFormXObject.setResources(new PDResources());
            // BBox equals the annotation Rect and the form matrix is left at identity. Form space
            // therefore coincides with page space, which is why drawXObject places the image at
            // lowerLeftX/lowerLeftY. Change one and the other must follow.
            annotationRubberStampPdFormXObject.setBBox(rectangle);
            // Form type 1 is the only value PDF defines.
            annotationRubberStampPdFormXObject.setFormType(1);

            OutputStream os = annotationRubberStampPdFormXObject.getStream().createOutputStream();
            drawXObject(stampImage, annotationRubberStampPdFormXObject.getResources(), os, lowerLeftX, lowerLeftY, stampWidth, stampHeight);
            // The stream must be closed to flush the drawing commands before the stream is used as
            // an appearance.
            os.close();
            PDAppearanceStream annotationAppearanceStream = new PDAppearanceStream(annotationRubberStampPdFormXObject.getCOSStream());

            PDAppearanceDictionary annotationAppearanceDictionary = new PDAppearanceDictionary(new COSDictionary());
            annotationAppearanceDictionary.setNormalAppearance(annotationAppearanceStream);
            annotation.setAppearance(annotationAppearanceDictionary);
            annotation.setRectangle(rectangle);

            // An existing file with this name is overwritten.
            String outputFileName = Environment.getExternalStorageDirectory() + "/Documents/AllPdf/" + Utils.removeExtension(pdfFile.getName()) + "-Stamped.pdf";
            new File(outputFileName).getParentFile().mkdirs();
            // and add the annotation to the page
            annots.add(annotation);

            // save and close the document

            document.save(new File(outputFileName));
            document.close();
            // Registers the new file with the media store so other apps can find it.
            MediaScannerConnection.scanFile(context,
                    new String[]{outputFileName},
                    new String[]{"application/pdf"},
                    null);
            if(offsetPage == 0 && createThumbnails){
                Utils.generatePDFThumbnail(context, outputFileName);
            }
            return outputFileName;
        }catch (Exception e){
            e.printStackTrace();
            // A failure after loading lets the document go too.
            IOUtils.closeQuietly(document);
        }
        // On any failure the input path is returned, so callers can only tell success by comparing
        // paths.
        return path;
    }

    /**
     * Draws a stamp image into a content stream, scaled to the given size and placed at the given position.
     * @param ximage The image of the stamp.
     * @param resources resources the image is registered in
     * @param os stream the drawing commands are written to
     * @param x lower left x of the image
     * @param y lower left y of the image
     * @param width width of the image
     * @param height height of the image
     * @throws IOException if writing to the stream fails
     */
    private void drawXObject(PDImageXObject ximage, PDResources resources, OutputStream os, float x, float y, float width, float height)
            throws IOException
    {
        // US locale keeps '.' as the decimal separator, which content stream syntax requires. For
        // example, 612.5 is written as "612.5", never "612,5".
        NumberFormat formatDecimal = NumberFormat.getNumberInstance(Locale.US);
        // add the new image as a graphics object
        COSName pdImage = resources.add(ximage);
        // q/Q save and restore the graphics state so the cm transform doesn't leak into later
        // content.
        appendRawCommands(os, "q\n");

        // The cm operands [w 0 0 h x y] map the image's unit square onto the stamp rectangle. For
        // example, w=100, h=50, x=20, y=30 gives "100 0 0 50 20 30 cm".
        appendRawCommands(os, formatDecimal.format(width));
        appendRawCommands(os, " ");
        appendRawCommands(os, formatDecimal.format(0));
        appendRawCommands(os, " ");
        appendRawCommands(os, formatDecimal.format(0));
        appendRawCommands(os, " ");
        appendRawCommands(os, formatDecimal.format(height));
        appendRawCommands(os, " ");
        appendRawCommands(os, formatDecimal.format(x));
        appendRawCommands(os, " ");
        appendRawCommands(os, formatDecimal.format(y));
        appendRawCommands(os, " ");
        appendRawCommands(os, "cm\n");
        appendRawCommands(os, " ");
        appendRawCommands(os, "/");
        // This must be the name the image was registered under in resources above, or Do finds no
        // XObject.
        appendRawCommands(os, pdImage.getName());
        appendRawCommands(os, " ");
        appendRawCommands(os, "Do\n");
        appendRawCommands(os, " ");
        appendRawCommands(os, "Q\n");
    }
    private void appendRawCommands(OutputStream os, String commands) throws IOException {
        // ISO-8859-1 writes one byte per character, matching the ASCII operators of the content
        // stream.
        os.write(commands.getBytes("ISO-8859-1"));
    }

    /**
     * An {@link AsyncTask} that executes {@link RubberStampActivity#stampPDF(Context, String, StickerImageView, PDFView, int)} in a background thread.
     */
    public class StampPDF extends AsyncTask<Void, Void, Void>{
        private Context context;
        private String pdfPath;
        private StickerImageView stickerImageView;
        private String stamppedPdfPath;
        private PDFView pdfView;
        private int stampPage;
        private ProgressDialog progressDialog;
        public StampPDF(Context context, String pdfPath, StickerImageView stickerImageView, PDFView pdfView, int stampPage){
            this.context = context;
            this.pdfPath = pdfPath;
            this.stickerImageView = stickerImageView;
            this.pdfView = pdfView;
            this.stampPage = stampPage;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.saving_wait));
            // The dialog can't be dismissed, so the user can't interact with the page while the
            // file is written.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            stamppedPdfPath = stampPDF(context, pdfPath, stickerImageView, pdfView, stampPage);
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // stampPDF answers the original path when stamping failed: the screen then stays, so
            // the user can try again or leave.
            if (stamppedPdfPath.equals(pdfPath)) {
                Toast.makeText(context, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show();
                return;
            }
            ArrayList<String> pdfPaths = new ArrayList<>();
            pdfPaths.add(stamppedPdfPath);
            Intent intent = new Intent();
            intent.putStringArrayListExtra("tz.co.wadau.allpdf.PDF_PATHS", pdfPaths);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
