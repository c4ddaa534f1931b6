/*
 * Runs eleven PDF jobs as AsyncTasks: removing or adding password protection, turning images into
 * a PDF, stamping page numbers, extracting text or embedded images, merging, compressing,
 * reordering pages, rendering pages to JPEG and splitting. Each task constructor stores the given
 * panel in mProgressView and calls initializeProgressView, so the view fields of one PDFTools
 * instance belong to the panel of the task built last. Work runs in doInBackground with PDFBox or
 * Pdfium and reports through publishProgress into updateProgressPercent. A finished task calls
 * showProcessingFinished and wires the open button to its result. UnProtectDocument first probes a
 * file with an empty password and may ask for one before it starts UnProtectPDF.
 */
package tz.co.wadau.allpdfpro.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.multipdf.PDFMergerUtility;
import com.tom_roush.pdfbox.multipdf.Splitter;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.PDPageTree;
import com.tom_roush.pdfbox.pdmodel.PDResources;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject;
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.io.FileUtils;

import tz.co.wadau.allpdfpro.DirectoryImagesActivity;
import tz.co.wadau.allpdfpro.FileBrowserActivity;
import tz.co.wadau.allpdfpro.MainActivity;
import tz.co.wadau.allpdfpro.PdfViewerActivity;
import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.TextViewerActivity;
import tz.co.wadau.allpdfpro.models.Coordinate;
import tz.co.wadau.allpdfpro.repository.ConfigRepository;

import static tz.co.wadau.allpdfpro.utils.Utils.removeExtension;

public class PDFTools {

    private static final String TAG = PDFTools.class.getSimpleName();
    /**
     * Child views of the shared progress panel. initializeProgressView fills them from
     * mProgressView, and every task and helper below reads and writes them.
     */
    private TextView description;
    private TextView savedPath;
    private TextView percent;
    private TextView currentAction;
    private ProgressBar progressBar;
    private MaterialButton btnClose, btnOpenFile, btnCancelProgress;
    /**
     * The panel the latest task was built with; it has to be set before initializeProgressView
     * runs, because every lookup is a findViewById on it.
     */
    private ConstraintLayout mProgressView;
    private LottieAnimationView successIcon;
    private LottieAnimationView waitingIcon;


    /**
     * Loads the file with the given password and saves a copy with all security removed under
     * external storage Documents/.../Unprotected. It has no per-page work, so progress jumps
     * straight from indeterminate to 100.
     */
    public class UnProtectPDF extends AsyncTask<Void, Integer, Void> {

        /**
         * Starts true; only a failed load or save in doInBackground clears it, and onPostExecute
         * branches on it.
         */
        boolean unprotectSuccess = true;
        String allPdfUnProtectedDir;
        Context mContext;
        String pdfPath;
        String password;
        String unProtectedFilePath;


        /**
         * mProgressView is assigned before initializeProgressView because the lookups depend on
         * it; btnCancelProgress is only non-null after that call.
         */
        public UnProtectPDF(Context context, String path, String pass,
                            ConstraintLayout progressView) {
            this.mContext = context;
            this.pdfPath = path;
            this.password = pass;
            mProgressView = progressView;
            initializeProgressView();

            // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so the panel
            // has to be reset here by closeProgressView or it would stay on screen.
            btnCancelProgress.setOnClickListener(v -> {
                cancel(true);
                closeProgressView(mContext);
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The maximum of 100 matches the single publishProgress(100) call, so the bar and the
            // percent agree once the work is done.
            progressBar.setMax(100);
            progressBar.setIndeterminate(true);
            currentAction.setText(R.string.uprotectiong);
            mProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The grid-view preference decides whether a thumbnail is generated for the new file.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            boolean showThumbnail = sp.getBoolean(MainActivity.GRID_VIEW_ENABLED,
                    false);
            // The output folder is created on demand, so the first job run on a device still has
            // somewhere to save.
            allPdfUnProtectedDir = Environment.getExternalStorageDirectory()
                    + "/Documents/AllPdf/Unprotected/";
            File dir = new File(allPdfUnProtectedDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {
                // PDFBox on Android needs its resources initialised with a context before a
                // document is loaded.
                PDFBoxResourceLoader.init(mContext);
                PDDocument doc;
                String fileName = removeExtension(new File(pdfPath).getName());
                // The output name is the source name after removeExtension plus
                // "-Unprotected.pdf", so running the job twice on the same file writes over the
                // earlier copy.
                unProtectedFilePath = allPdfUnProtectedDir + fileName
                        + "-Unprotected.pdf";
                try {
                    // Passing the password lets PDFBox decrypt; setAllSecurityToBeRemoved then
                    // makes save write the copy without any encryption dictionary.
                    doc = PDDocument.load(new File(pdfPath), password);
                    //Remove all security
                    doc.setAllSecurityToBeRemoved(true);
                    doc.save(unProtectedFilePath);
                    doc.close();
                } catch (Exception e) {
                    Log.d(TAG, "Cannot decrypt");
                    e.printStackTrace();
                    unprotectSuccess = false;
                }

                //notify
                MediaScannerConnection.scanFile(mContext,
                        new String[] {unProtectedFilePath},
                        new String[] {"application/pdf"},
                        null);

                if (showThumbnail) {
                    Utils.generatePDFThumbnail(mContext, unProtectedFilePath);
                }
                // Drives onProgressUpdate on the main thread, which turns 100 of 100 into "100%".
                publishProgress(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Only one value is ever published at a time, so values[0] is the whole update.
            updateProgressPercent(values[0], 100);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A file that wasn't written is reported, with no finished screen to open it from.
            if (!unprotectSuccess) {
                closeProgressView(mContext);
                Toast.makeText(mContext, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show();
                return;
            }
            //Update config
            ConfigRepository configRepository = new ConfigRepository(((Activity) mContext).getApplication());
            // Passes key 11 to the config repository's increment, only on success because the
            // failure branch returned above.
            configRepository.incrementConfigValue(11);

            //Update status
            currentAction.setText(R.string.done);
            // The bar leaves indeterminate mode before its progress is set, otherwise the value
            // would not show.
            removeProgressBarIndeterminate(mContext, progressBar);
            progressBar.setProgress(100);

            // Dropping the cancel listener keeps a tap during the one-second delay of
            // showProcessingFinished from closing a finished panel.
            btnCancelProgress.setOnClickListener(null);
            // Empty action and description strings leave the current texts as they are, since
            // processingFinished skips empty values.
            showProcessingFinished((Activity) mContext, "", "",
                    allPdfUnProtectedDir);
            // true means the open button launches the PDF viewer on this single file rather than a
            // folder browser.
            setupOpenPath(mContext, unProtectedFilePath, true);
        }
    }


    /**
     * Encrypts a copy of the file with a user and an owner password plus the permissions picked in
     * the dialog, saving it under Documents/.../Protected with a "-Protected.pdf" suffix.
     */
    public class PasswordProtectPDF extends AsyncTask<Void, Integer, Void> {

        boolean protectSuccess = true;
        String allPdfProtectedDir;
        Context mContext;
        String pdfPath;
        String encryptedFilePath;
        String userPassword;
        String ownerPassword;
        /**
         * Each of these holds the permission to grant, which is the opposite of its checkbox
         * state.
         */
        private boolean canPrint;
        private boolean canAssebleDocument;
        private boolean canCopyContent;
        private boolean canCopyContentForAccessbility;
        private boolean canEdit;
        private boolean canComment;
        private boolean canFillFormFields;

        public PasswordProtectPDF(Context context, String path, String uPass, String oPass, ConstraintLayout progressView,
                                  AppCompatCheckBox canPrint, AppCompatCheckBox canAssebleDocument,
                                  AppCompatCheckBox canCopyContent, AppCompatCheckBox canCopyContentForAccessbility,
                                  AppCompatCheckBox canEdit, AppCompatCheckBox canComment,
                                  AppCompatCheckBox canFillFormFields) {
            this.mContext = context;
            this.pdfPath = path;
            this.ownerPassword = oPass;
            this.userPassword = uPass;
            mProgressView = progressView;
            // A checked box means the action is to be blocked, so it is inverted: with the print
            // box checked, canPrint is false and setCanPrint(false) follows below.
            this.canPrint = !canPrint.isChecked();
            this.canAssebleDocument = !canAssebleDocument.isChecked();
            this.canCopyContent = !canCopyContent.isChecked();
            this.canCopyContentForAccessbility = !canCopyContentForAccessbility.isChecked();
            this.canEdit = !canEdit.isChecked();
            this.canComment = !canComment.isChecked();
            this.canFillFormFields = !canFillFormFields.isChecked();
            initializeProgressView();

            btnCancelProgress.setOnClickListener(v -> {
                cancel(true);
                closeProgressView(mContext);
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setMax(100);
            progressBar.setIndeterminate(true);
            currentAction.setText(R.string.protecting);
            mProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            boolean showThumbnail = sp.getBoolean(MainActivity.GRID_VIEW_ENABLED,
                    false);
            allPdfProtectedDir = Environment.getExternalStorageDirectory()
                    + "/Documents/AllPdf/Protected/";
            File dir = new File(allPdfProtectedDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            try {

                PDFBoxResourceLoader.init(mContext);
                String fileName = removeExtension(new File(pdfPath).getName());
                encryptedFilePath = allPdfProtectedDir + fileName
                        + "-Protected.pdf";
                Log.d(TAG, "Encrypted file path " + encryptedFilePath);
                PDDocument document = PDDocument.load(new File(pdfPath));

                // Define the length of the encryption key.
                int keyLength = 128;

                // The permission set handed to the protection policy; every flag not set below
                // keeps its AccessPermission default.
                AccessPermission ap = new AccessPermission();

                // apply the permissions chosen by the user
                ap.setCanModify(canEdit);
                ap.setCanPrint(canPrint);
                ap.setCanAssembleDocument(canAssebleDocument);
                ap.setCanExtractContent(canCopyContent);
                ap.setCanExtractForAccessibility(canCopyContentForAccessbility);
                // Degraded printing is denied whatever the checkboxes say.
                ap.setCanPrintDegraded(false);
                ap.setCanFillInForm(canFillFormFields);
                ap.setCanModifyAnnotations(canComment);

                // Now add the protection policy.
                StandardProtectionPolicy spp = new StandardProtectionPolicy(ownerPassword,
                        userPassword, ap);

                spp.setEncryptionKeyLength(keyLength);
                // Sets the same AccessPermission object the policy constructor already received.
                spp.setPermissions(ap);
                // protect only registers the policy; the encryption is applied when save writes
                // the file.
                document.protect(spp);
                document.save(encryptedFilePath);
                document.close();

                //notify
                MediaScannerConnection.scanFile(mContext,
                        new String[] {encryptedFilePath},
                        new String[] {"application/pdf"},
                        null);
                //show thumbnail
                if (showThumbnail) {
                    Utils.generatePDFThumbnail(mContext, encryptedFilePath);
                }
                publishProgress(100);
            } catch (Exception e) {
                e.printStackTrace();
                protectSuccess = false;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            updateProgressPercent(values[0], 100);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A file that wasn't written is reported, with no finished screen to open it from.
            if (!protectSuccess) {
                closeProgressView(mContext);
                Toast.makeText(mContext, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show();
                return;
            }
            //Update config
            ConfigRepository configRepository = new ConfigRepository(((Activity) mContext).getApplication());
            // Passes key 10 to the config repository's increment, only on success.
            configRepository.incrementConfigValue(10);
            //Update status
            currentAction.setText(R.string.done);
            removeProgressBarIndeterminate(mContext, progressBar);
            progressBar.setProgress(100);
            btnCancelProgress.setOnClickListener(null);
            showProcessingFinished((Activity) mContext, "", "",
                    allPdfProtectedDir);
            setupOpenPath(mContext, encryptedFilePath, true);
        }

    }


    /**
     * Builds one new PDF from the image list: one page per image, sized to the bitmap, with the
     * image JPEG-encoded and drawn to fill the page. Saved as Documents/.../<newPdfName>.pdf.
     */
    public class ImagesToPdf extends AsyncTask<Void, Integer, Void> {

        private ArrayList<String> imagePaths;
        private String newFileName;
        private String allPdfDocuments;
        private String generatedPDFPath;
        private int numPages;
        private Context context;

        public ImagesToPdf(Context context, ArrayList<String> imgPaths, String newPdfName, ConstraintLayout progressView) {
            this.imagePaths = imgPaths;
            this.newFileName = newPdfName;
            // The page count is fixed from the list size at construction and also serves as the
            // progress bar maximum.
            this.numPages = imgPaths.size();
            mProgressView = progressView;
            initializeProgressView();
            // The cancel lambda below uses the constructor parameter, so it does not depend on
            // this field being set first.
            this.context = context;

            btnCancelProgress.setOnClickListener(v -> {
                cancel(true);
                closeProgressView(context);
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Unlike the one-shot tasks, the bar is determinate from the start because the number
            // of images is known.
            progressBar.setMax(numPages);
            currentAction.setText(R.string.converting);
            mProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            boolean showThumbnail = sp.getBoolean(MainActivity.GRID_VIEW_ENABLED,
                    false);

            allPdfDocuments = Environment.getExternalStorageDirectory()
                    + "/Documents/AllPdf/";

            try {
                File dir = new File(allPdfDocuments);
                generatedPDFPath = allPdfDocuments + newFileName + ".pdf";
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                PDFBoxResourceLoader.init(context);
                PDDocument document = new PDDocument();
                String imagePath;
                PDImageXObject img;
                PDPage blankPage;
                PDPageContentStream contentStream;
                Bitmap sourceBitmap, rotatedBitmap;

                // A cancel breaks out of the loop; the pages added so far are still saved by the
                // code after the loop.
                for (int i = 0; i < numPages; i++) {

                    if (isCancelled()) {
                        break;
                    }

                    imagePath = imagePaths.get(i);
                    //reduce the sizes of all large images
                    sourceBitmap = ImageUtils.getInstant().getCompressedBitmap(imagePath);
                    // Get the Orientation of the image from its file
                    ExifInterface exifInterface = new ExifInterface(imagePath);
                    // A file without an orientation tag gives ORIENTATION_UNDEFINED, which
                    // rotateBitmap returns unchanged.
                    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED);
                    // rotate the bitmap to it's correct orientation
                    rotatedBitmap = rotateBitmap(sourceBitmap, orientation);
                    // The page size in points equals the bitmap size in pixels, so a 1200 by 1600
                    // bitmap gives a 1200 by 1600 point page.
                    float pageWidth = rotatedBitmap.getWidth();
                    float pageHeight = rotatedBitmap.getHeight();

                    blankPage = new PDPage(new PDRectangle(pageWidth, pageHeight));
                    document.addPage(blankPage);

                    // The image object has to be created in this document before a content stream
                    // of the same document can draw it.
                    img = JPEGFactory.createFromImage(document, rotatedBitmap);
                    // The flags append to the page content, compress the stream and reset the
                    // graphics context.
                    contentStream = new PDPageContentStream(document, blankPage,
                            true, true, true);
                    // Drawing from the origin with the page's own width and height makes the image
                    // cover the whole page edge to edge.
                    contentStream.drawImage(img, 0, 0, pageWidth, pageHeight);
                    contentStream.close();
                    // i+1 counts finished images: with four images, the third update shows 75%.
                    publishProgress(i+1);
                }

                // The file is written only once, after every page has been added.
                document.save(generatedPDFPath);
                document.close();

                //Show thumbnail
                if (showThumbnail) {
                    Utils.generatePDFThumbnail(context, generatedPDFPath);
                }

                //notify
                MediaScannerConnection.scanFile(context,
                        new String[] {generatedPDFPath},
                        new String[] {"application/pdf"},
                        null);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Percent is taken against the image count, the same total used for the bar maximum.
            updateProgressPercent(values[0], numPages);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ConfigRepository configRepository = new ConfigRepository(((Activity) context).getApplication());
            // Passes key 9 to the config repository's increment.
            configRepository.incrementConfigValue(9);
            currentAction.setText(R.string.done);
            btnCancelProgress.setOnClickListener(null);
            showProcessingFinished((Activity) context, "", "",
                    allPdfDocuments);
            setupOpenPath(context, generatedPDFPath, true);
        }
    }


    /**
     * Stamps numbers on pages fromPage to toPage (1-based, both included), counting up from
     * startAt, in Times Bold 12 pt. Saved as "-Page-Numbers.pdf" under Documents.
     */
    public class AddPageNumbers extends AsyncTask<Void, Integer, Void> {

        Context mContext;
        String allPdfDocumentDir;
        String pdfPath;
        String pageNumberedPDF;
        private int numPages;
        /**
         * 0 gives decimal numbers and 1 roman numerals, through getFormattedNumber.
         */
        private int numberFormat;
        /**
         * 0 places the number at the top and any other value at the bottom, through
         * calculatePageNumberPositon.
         */
        private int numberPosition;
        /**
         * 0 left, 1 center, 2 right; other values give the default Coordinate.
         */
        private int numberAlignment;
        private int fromPage;
        private int toPage;
        private int startAt;

        public AddPageNumbers(Context context, String path, int numFormat, int numPos,
                              int numAlign, int fromPage, int toPage, int startAt,
                              ConstraintLayout progressView) {
            this.mContext = context;
            this.pdfPath = path;
            mProgressView = progressView;
            this.numberFormat = numFormat;
            this.numberPosition = numPos;
            this.numberAlignment = numAlign;
            this.fromPage = fromPage;
            this.toPage = toPage;
            this.startAt = startAt;
            initializeProgressView();

            btnCancelProgress.setOnClickListener(v -> {
                cancel(true);
                closeProgressView(mContext);
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            currentAction.setText(R.string.processing);
            mProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            boolean showThumbnail = sp.getBoolean(MainActivity.GRID_VIEW_ENABLED,
                    false);

            PDPage page;
            PDPageContentStream contentStream;
            PDRectangle pageSize;

            String pdfName = new File(pdfPath).getName();
            allPdfDocumentDir = Environment.getExternalStorageDirectory() + "/Documents/AllPdf/";
            pageNumberedPDF = allPdfDocumentDir + removeExtension(pdfName)
                    + "-Page-Numbers.pdf";

            File allPdfDocumentFolder = new File(allPdfDocumentDir);

            if (!allPdfDocumentFolder.exists()) {
                allPdfDocumentFolder.mkdirs();
            }

            try {
                PDFBoxResourceLoader.init(mContext);
                PDDocument document = PDDocument.load(new File(pdfPath));
                // The page count is only known after loading, so the bar maximum is posted to the
                // main thread from here.
                numPages = document.getNumberOfPages();
                setProgressBarMax(mContext, numPages, progressBar);
                PDFont font = PDType1Font.TIMES_BOLD;
                int fontSize = 12;
                float width, height;
                Coordinate coordinate;
                // Converts the 1-based range to 0-based indexes: fromPage 2 and toPage 4 visit
                // indexes 1, 2 and 3, three pages.
                for (int i = fromPage-1; i < toPage; i++) {
                    if (isCancelled()) {
                        break;
                    }
                    page = document.getPage(i);
                    // APPEND mode adds a new content stream after the existing one, so the page's
                    // own content stays as it was.
                    contentStream = new PDPageContentStream(document, page,
                            PDPageContentStream.AppendMode.APPEND, true, false);
                    contentStream.beginText();
                    contentStream.setFont(font, fontSize);
                    // The number follows startAt, not the page index, so a range starting at page
                    // 5 with startAt 1 prints 1 on page 5.
                    String formattedNumber = getFormattedNumber(startAt, numberFormat);
                    //calculate width of the page number to add
                    width = (font.getStringWidth(formattedNumber) / 1000) * fontSize;
                    // Cap height is scaled the same way; setPageNumberTop uses it so that the
                    // capitals end below the top margin.
                    height = (font.getFontDescriptor().getCapHeight() / 1000) * fontSize;
                    pageSize = page.getMediaBox();
                    coordinate = calculatePageNumberPositon(pageSize, numberPosition, width, height,
                            numberAlignment);
                    // newLineAtOffset inside a fresh text block moves the text position to the
                    // computed baseline point.
                    contentStream.newLineAtOffset(coordinate.getX(), coordinate.getY());
                    contentStream.showText(formattedNumber);

                    contentStream.endText();
                    contentStream.close();
                    // One number per stamped page: from 2 to 4 with startAt 1 prints 1, 2 and 3.
                    startAt++;
                    // Progress counts pages against the whole document, so a range that stops
                    // before the last page leaves the bar short; onPostExecute then fills it.
                    publishProgress(i+1);
                }
                document.save(new File(pageNumberedPDF));
                document.close();

                //add page numbered pdf to media store
                MediaScannerConnection.scanFile(mContext,
                        new String[] {pageNumberedPDF},
                        new String[] {"application/pdf"},
                        null);

                //Generate pdf thumbnail
                if (showThumbnail) {
                    Utils.generatePDFThumbnail(mContext, pageNumberedPDF);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            updateProgressPercent(values[0], numPages);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ConfigRepository configRepository = new ConfigRepository(((Activity) mContext).getApplication());
            configRepository.incrementConfigValue(13);
            // The bar and percent are forced to full here because the loop may end below numPages
            // when toPage is less than the page count.
            percent.setText(R.string.hundred_percent);
            progressBar.setProgress(numPages);
            currentAction.setText(R.string.done);
            btnCancelProgress.setOnClickListener(null);
            showProcessingFinished((Activity) mContext, "", "",
                    allPdfDocumentDir);
            setupOpenPath(mContext, pageNumberedPDF, true);
        }
    }


    /**
     * Pulls the text of each page in turn with PDFTextStripper, joins the pages with the
     * stripper's page-end separator and writes the result to Documents/.../Texts/<name>.txt. A
     * file that still reports encryption after loading is refused.
     */
    public class ExtractText extends AsyncTask<Void, Integer, Void> {

        Context mContext;
        String pdfPath;
        String extractedTextFilePath;
        int numPages;
        /**
         * Set in doInBackground for either failure and shown as a toast in onPostExecute.
         */
        String errorMessage;
        String extractedTextDir;
        boolean textExtractSuccess = true;

        public ExtractText(Context context, String path, ConstraintLayout progressView) {
            this.mContext = context;
            this.pdfPath = path;
            mProgressView = progressView;
            initializeProgressView();
            Utils.setLightStatusBar(context);

            btnCancelProgress.setOnClickListener(v -> {
                cancel(true);
                closeProgressView(mContext);
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setIndeterminate(true);
            // numPages is still 0 at this point; the real maximum is posted from doInBackground
            // once the page count is known.
            progressBar.setMax(numPages);
            currentAction.setText(R.string.extracting);
            mProgressView.setVisibility(View.VISIBLE);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            extractedTextDir = Environment.getExternalStorageDirectory()
                    + "/Documents/AllPdf/Texts/";

            File textFolder = new File(extractedTextDir);

            if (!textFolder.exists()) {
                textFolder.mkdirs();
            }
            try {

                File pdfFile = new File(pdfPath);
                String pdfName = pdfFile.getName();

                extractedTextFilePath = extractedTextDir + removeExtension(pdfName)
                        + ".txt";

                PDFBoxResourceLoader.init(mContext);
                PDDocument document = PDDocument.load(pdfFile);
                numPages = document.getNumberOfPages();
                setProgressBarMax(mContext, numPages, progressBar);
                // Loading without a password succeeds for a file with only an owner password, yet
                // it still reports encryption; such a file is refused with the message asking to
                // unprotect it first.
                if (!document.isEncrypted()) {
                    PDFTextStripper pdfStripper = new PDFTextStripper();
                    StringBuilder allText = new StringBuilder();
                    String pageSeparator = pdfStripper.getPageEnd();
                    String text;

                    // The bar leaves indeterminate mode only once the per-page loop is about to
                    // start.
                    removeProgressBarIndeterminate(mContext, progressBar);

                    for (int i = 1; i <= numPages; i++) {
                        if (isCancelled()) {
                            break;
                        }
                        // Setting start and end to the same page makes each getText call return
                        // just that page, which allows progress per page.
                        pdfStripper.setStartPage(i);
                        pdfStripper.setEndPage(i);
                        text = pdfStripper.getText(document);
                        allText.append(text);
                        // The separator is appended after every page, including the last.
                        allText.append(pageSeparator);
                        publishProgress(i);
                    }
                    // The bytes use the platform default charset, which is UTF-8 on Android.
                    FileOutputStream out = new FileOutputStream(extractedTextFilePath);
                    out.write(allText.toString().getBytes());
                    document.close();
                    out.close();
                } else {
                    document.close();
                    // Read from the main thread in onPostExecute, after the work finished.
                    errorMessage = mContext.getString(R.string.file_protected_unprotect);
                    textExtractSuccess = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = mContext.getString(R.string.extraction_failed);
                textExtractSuccess = false;
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            updateProgressPercent(values[0], numPages);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            currentAction.setText(R.string.done);

            btnCancelProgress.setOnClickListener(null);

            // The finished panel is shown whether or not extraction succeeded; a failure adds the
            // toast at the end.
            showProcessingFinished((Activity) mContext, "", "",
                    extractedTextDir);

            // The result is a text file, so the open button goes to the text viewer instead of
            // using setupOpenPath.
            btnOpenFile.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, TextViewerActivity.class);
                intent.putExtra(TextViewerActivity.EXTRACTED_TEXT_PATH, extractedTextFilePath);
                mContext.startActivity(intent);
            });

            ConfigRepository configRepository = new ConfigRepository(((Activity) mContext).getApplication());
            // Passes key 8 to the config repository's increment, counted on failure as well.
            configRepository.incrementConfigValue(8);

            if (!textExtractSuccess) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Merges the chosen files in list order into Documents/.../Merged/<filename>.pdf. Progress has
     * numFiles+1 steps: one per added source and one for the merge itself.
     */
    public class MergePDFFiles extends AsyncTask<Void, Integer, Void> {
        String allPdfMergedDir;
        Context mContext;
        ArrayList<String> pdfPaths;
        boolean mergeSuccess = true;
        String mergedFilePath;
        int numFiles;
        String mergedFileName;

        public MergePDFFiles(Context context, ArrayList<String> paths, String filename,
                             ConstraintLayout progressView) {
            this.mContext = context;
            this.pdfPaths = paths;
            this.mergedFileName = filename;
            mProgressView = progressView;

            initializeProgressView();

            btnCancelProgress.setOnClickListener(v -> {
                cancel(true);
                closeProgressView(mContext);
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setIndeterminate(true);
            currentAction.setText(R.string.merging);
            mProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            boolean showThumbnail = sp.getBoolean(MainActivity.GRID_VIEW_ENABLED,
                    false);
            allPdfMergedDir = Environment.getExternalStorageDirectory()
                    + "/Documents/AllPdf/Merged/";
            File mergedFolder = new File(allPdfMergedDir);
            if (!mergedFolder.exists()) {
                mergedFolder.mkdirs();
            }
            mergedFilePath = allPdfMergedDir + mergedFileName + ".pdf";
            numFiles = pdfPaths.size();
            // With three files the bar runs 1, 2, 3 as sources are added, and 4 once the merge
            // finishes.
            progressBar.setMax(numFiles+1);

            PDFBoxResourceLoader.init(mContext);
            PDFMergerUtility pdfMergerUtility = new PDFMergerUtility();
            // The merger writes straight to this path when mergeDocuments runs.
            pdfMergerUtility.setDestinationFileName(mergedFilePath);
            // Posted to the main thread, since this method runs on the worker.
            removeProgressBarIndeterminate(mContext, progressBar);
            try {
                for (int i = 0; i < numFiles; i++) {
                    if (isCancelled()) {
                        break;
                    }
                    // addSource only queues the file; it is read when mergeDocuments runs.
                    pdfMergerUtility.addSource(new File(pdfPaths.get(i)));
                    publishProgress(i+1);
                }
                // Temp-file-only buffering keeps the merged data on disk rather than in heap
                // memory.
                pdfMergerUtility.mergeDocuments(MemoryUsageSetting.setupTempFileOnly());
                publishProgress(numFiles+1);
                // A cancel during the merge still lets mergeDocuments finish; the written file is
                // then removed.
                if (isCancelled()) {
                    new File(mergedFilePath).delete();
                }
                //notify
                MediaScannerConnection.scanFile(mContext,
                        new String[] {mergedFilePath},
                        new String[] {"application/pdf"},
                        null);
                if (showThumbnail) {
                    Utils.generatePDFThumbnail(mContext, mergedFilePath);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mergeSuccess = false;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The total matches the numFiles+1 steps used for the bar maximum.
            updateProgressPercent(values[0], numFiles+1);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            currentAction.setText(R.string.done);
            btnCancelProgress.setOnClickListener(null);

            showProcessingFinished((Activity) mContext, "", "",
                    allPdfMergedDir);

            setupOpenPath(mContext, mergedFilePath, true);
            ConfigRepository configRepository = new ConfigRepository(((Activity)mContext).getApplication());
            // Passes key 1 to the config repository's increment, counted on failure as well.
            configRepository.incrementConfigValue(1);
            if (!mergeSuccess) {
                Toast.makeText(mContext, R.string.merge_failed, Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Writes every image object in each page's resources to Pictures/.../<name>/ as PNG, named by
     * page and by its order on that page: the second image on page 3 becomes image-3_2.png.
     */
    public class ExtractImagesImproved extends AsyncTask<Void, Integer, Void> {

        Context mContext;
        String allPdfPictureDir;
        String pdfPath;
        int numPages;
        /**
         * Cleared only when the document itself fails to load or iterate; one bad image does not
         * clear it.
         */
        boolean extractSuccess = true;

        public ExtractImagesImproved(Context context, String path, ConstraintLayout progressView) {
            this.mContext = context;
            this.pdfPath = path;
            mProgressView = progressView;
            initializeProgressView();

            btnCancelProgress.setOnClickListener(v -> {
                cancel(true);
                closeProgressView(mContext);
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            currentAction.setText(R.string.extracting);
            mProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PDResources resources;
            Iterator<COSName> xObjectIterator;
            PDXObject xObject;
            PDImageXObject image;
            COSName cosName;
            ArrayList<String> mediaPaths =  new ArrayList<>();
            ArrayList<String> mediaTypes =  new ArrayList<>();
            File pdfFile = new File(pdfPath);
            String docName = pdfFile.getName();

            allPdfPictureDir = Environment.getExternalStorageDirectory()
                    + "/Pictures/AllPdf/" + removeExtension(docName) + "/";

            File picturesFolder = new File(allPdfPictureDir);

            if (!picturesFolder.exists()) {
                picturesFolder.mkdirs();
            }

            PDFBoxResourceLoader.init(mContext);

            try {
                PDDocument document = PDDocument.load(pdfFile);
                numPages = document.getNumberOfPages();
                // The page count drives the bar, so progress is per page, not per image.
                setProgressBarMax(mContext, numPages, progressBar);
                PDPageTree pageTree = document.getPages();
                Iterator<PDPage> pageIterator = pageTree.iterator();
                int pageNumber = 1;
                int fileNumber;
                while (pageIterator.hasNext()) {
                    resources = pageIterator.next().getResources();
                    xObjectIterator = resources.getXObjectNames().iterator();
                    // The image counter restarts on each page, so file names stay unique only
                    // together with the page number.
                    fileNumber = 1;
                    while (xObjectIterator.hasNext()) {
                        cosName = xObjectIterator.next();
                        xObject = resources.getXObject(cosName);
                        // Only direct image objects are written; form objects in the same
                        // resources are skipped.
                        if (xObject instanceof PDImageXObject) {
                            try {
                                image = (PDImageXObject) xObject;
                                // The counter is consumed when the path is built, so an image that
                                // fails below leaves a gap in that page's numbering.
                                String imagePath = allPdfPictureDir + "image-" + pageNumber +
                                        "_" + (fileNumber++)
                                        + ".png";
                                FileOutputStream fileOutputStream = new FileOutputStream(imagePath);
                                // PNG is lossless, so the quality value of 100 has no effect on
                                // the output.
                                image.getImage().compress(Bitmap.CompressFormat.PNG,
                                        100, fileOutputStream);
                                fileOutputStream.close();
                                mediaPaths.add(imagePath);
                                mediaTypes.add("image/png");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Reports the page just finished, then moves the counter to the next page.
                    publishProgress(pageNumber++);
                }
                document.close();
                //add all the paths to Media Store
                if (mediaPaths.size() > 0) {
                    MediaScannerConnection.scanFile(mContext,
                            mediaPaths.toArray(new String[mediaPaths.size()]),
                            mediaTypes.toArray(new String[mediaTypes.size()]),
                            null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                extractSuccess = false;
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            updateProgressPercent(values[0], numPages);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!extractSuccess) {
                closeProgressView(mContext);
                Toast.makeText(mContext, R.string.extraction_failed, Toast.LENGTH_LONG).show();
                return;
            }
            ConfigRepository configRepository = new ConfigRepository(((Activity)mContext).getApplication());
            configRepository.incrementConfigValue(3);

            percent.setText(R.string.hundred_percent);
            progressBar.setProgress(numPages);
            currentAction.setText(R.string.done);
            btnCancelProgress.setOnClickListener(null);

            showProcessingFinished((Activity) mContext, "", "",
                    allPdfPictureDir);

            // The open button goes to the folder of images, not to a single file.
            openImageDirectory(mContext, allPdfPictureDir);
        }

    }


    /**
     * Re-encodes every image object on each page as JPEG at the given quality, saves
     * "-Compressed.pdf" under Documents and reports how much smaller the file became.
     */
    public class CompressPDFImproved extends AsyncTask<Void, Integer, Void> {

        Context mContext;
        String pdfPath;
        String allPdfDocumentDir;
        String compressedPDF;
        String reducedPercent;
        String uncompressedFileSize;
        String compressedFileSize;
        Long uncompressedFileLength;
        Long compressedFileLength;
        /**
         * A percentage from 0 to 100, divided by 100 when handed to JPEGFactory.
         */
        int compressionQuality;
        int numPages;
        /**
         * Set when the load failed for want of a password, which picks the protected-file message
         * in onPostExecute.
         */
        boolean isEcrypted = false;
        boolean compressSuccess = true;

        public CompressPDFImproved(Context context, String path, int quality, ConstraintLayout progressView) {
            this.mContext = context;
            this.pdfPath = path;
            mProgressView = progressView;
            initializeProgressView();
            this.compressionQuality = quality;

            btnCancelProgress.setOnClickListener(v -> {
                cancel(true);
                closeProgressView(mContext);
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            currentAction.setText(R.string.compressing);
            mProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            boolean showThumbnail = sp.getBoolean(MainActivity.GRID_VIEW_ENABLED,
                    false);

            File pdfFile = new File(pdfPath);
            String pdfName = pdfFile.getName();
            // Read before any work, as the base of the reduction percentage.
            uncompressedFileLength = pdfFile.length();
            uncompressedFileSize = Formatter.formatShortFileSize(mContext,
                    uncompressedFileLength);
            allPdfDocumentDir = Environment.getExternalStorageDirectory() +
                    "/Documents/AllPdf/";
            compressedPDF = allPdfDocumentDir + removeExtension(pdfName) + "-Compressed.pdf";

            File outDir = new File(allPdfDocumentDir);
            if (!outDir.exists()) {
                outDir.mkdirs();
            }

            PDFBoxResourceLoader.init(mContext);
            PDDocument document;
            try {
                document = PDDocument.load(pdfFile);
                numPages = document.getNumberOfPages();
                PDPageTree pageTree = document.getPages();
                setProgressBarMax(mContext, numPages, progressBar);
                int pageNumber = 1;
                Iterator<PDPage> pageIterator = pageTree.iterator();

                while (pageIterator.hasNext()) {
                    PDPage page = pageIterator.next();
                    PDResources resources = page.getResources();
                    Iterator<COSName> xObjectNames = resources.getXObjectNames().iterator();
                    // Holds the last decoded image of the page so it can be recycled after each
                    // resource name.
                    Bitmap bitmap = null;
                    while (xObjectNames.hasNext()) {
                        COSName cosName = xObjectNames.next();
                        PDXObject xObject = resources.getXObject(cosName);
                        if (xObject instanceof PDImageXObject) {
                            try {
                                bitmap = ((PDImageXObject) xObject).getImage();
                                // A quality of 60 becomes 0.6f here.
                                PDImageXObject compressedImage = JPEGFactory.createFromImage(document,
                                        bitmap, compressionQuality / 100f);
                                // The new image replaces the old under the same resource name, so
                                // the page's content stream draws the JPEG without being
                                // rewritten.
                                resources.put(cosName, compressedImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The variable survives across names, so the isRecycled check keeps a
                        // non-image name from recycling the same bitmap twice.
                        if (bitmap != null){
                            if (!bitmap.isRecycled())
                                bitmap.recycle();
                        }
                    }
                    publishProgress(pageNumber++);
                }

                File compressedFile = new File(compressedPDF);
                document.save(compressedFile);
                document.close();

                compressedFileLength = new File(compressedPDF).length();
                //SAVE FILE SIZE
                compressedFileSize = Formatter.formatShortFileSize(
                        mContext, compressedFileLength);
                // Long arithmetic avoids overflow on large files: 800 KB out of 1000 KB gives 100
                // - 80 = 20. An empty source of length 0 makes the division throw, which lands in
                // the catch.
                int reducedFraction = 100 - (int)((compressedFileLength * 100L)/uncompressedFileLength);
                reducedPercent = reducedFraction + "%";

                // A larger output, such as 1100 out of 1000 giving -10, is shown as 0% and
                // replaced by a copy of the original.
                if (reducedFraction < 0) {
                    reducedPercent = "0%";
                    FileUtils.copyFile(pdfFile, compressedFile);
                }

                MediaScannerConnection.scanFile(mContext,
                        new String[] {compressedPDF},
                        new String[] {"application/pdf"},
                        null);

                if (showThumbnail) {
                    Utils.generatePDFThumbnail(mContext, compressedPDF);
                }

            } catch (Exception e) {
                // Loading a file with a user password fails for want of the password.
                isEcrypted = e instanceof InvalidPasswordException;
                compressSuccess = false;
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            updateProgressPercent(values[0], numPages);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ConfigRepository configRepository = new ConfigRepository(((Activity)mContext).getApplication());
            // Passes key 7 to the config repository's increment, counted on failure as well.
            configRepository.incrementConfigValue(7);
            if (compressSuccess) {
                // The message reads like "reduced from 2 MB to 1.5 MB", using the two sizes
                // formatted in doInBackground.
                String message = mContext.getString(R.string.reduced_from) + " " +
                        uncompressedFileSize + " " + mContext.getString(R.string.to) + " " +
                        compressedFileSize;
                percent.setText(R.string.hundred_percent);
                progressBar.setProgress(numPages);
                currentAction.setText(R.string.done);
                btnCancelProgress.setOnClickListener(null);
                showProcessingFinished((Activity) mContext, reducedPercent, message,
                        allPdfDocumentDir);

                setupOpenPath(mContext, compressedPDF, true);
            } else {
                // A protected file asks to be unprotected first; any other failure is an error.
                closeProgressView(mContext);
                Toast.makeText(mContext, isEcrypted ? R.string.file_protected_unprotect : R.string.an_error_has_occurred,
                        Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Builds a new document from the source pages in the order given by the 1-based page numbers
     * in the list: [3, 1, 2] on a three-page file gives pages 3, 1, 2. Saved as "-Organized.pdf"
     * under Documents.
     */
    public class OrganizedPages extends AsyncTask<Void, Integer, Void> {

        @SuppressLint("StaticFieldLeak")
        private Context context;
        private String allPdfPictureDir;
        private String allPdfDocuments;
        private int numPages;
        private List<Integer> organizedPages;
        private String pdfFilePath;
        private String organizedFilePath;

        public OrganizedPages(Context context, String pdfPath, List<Integer> pages,
                              ConstraintLayout progressView) {
            this.context = context;
            this.organizedPages = pages;
            this.pdfFilePath = pdfPath;
            // The output page count is the list length, which may differ from the source page
            // count.
            this.numPages = pages.size();
            mProgressView = progressView;
            initializeProgressView();

            btnCancelProgress.setOnClickListener(v -> {
                cancel(true);
                closeProgressView(context);
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setMax(numPages);
            currentAction.setText(R.string.organizing);
            mProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            boolean showThumbnail = sp.getBoolean(MainActivity.GRID_VIEW_ENABLED,
                    false);

            allPdfPictureDir = Environment.getExternalStorageDirectory() + "/Pictures/AllPdf/tmp/";
            allPdfDocuments = Environment.getExternalStorageDirectory()
                    + "/Documents/AllPdf/";
            try {
                File dir = new File(allPdfDocuments);

                File pdfFile = new File(pdfFilePath);
                String pdfName = pdfFile.getName();

                organizedFilePath = allPdfDocuments + removeExtension(pdfName)
                        + "-Organized.pdf";
                if (!dir.exists()){
                    dir.mkdirs();
                }
                PDFBoxResourceLoader.init(context);
                PDDocument document = PDDocument.load(pdfFile);

                // The new document takes pages straight from the loaded source, so the source has
                // to stay open until the new one is saved.
                PDDocument newDocument = new PDDocument();

                for (int i = 0; i < numPages; i++) {
                    if (isCancelled()) {
                        break;
                    }
                    Log.d(TAG, "Get page at from pdf " + (organizedPages.get(i) - 1));
                    // List values are 1-based page numbers and getPage is 0-based, hence the minus
                    // one.
                    newDocument.addPage(
                            document.getPage(organizedPages.get(i) - 1)
                    );
                    publishProgress(i+1);
                }

                newDocument.save(new File(organizedFilePath));
                // The source is closed only after the save, because the added pages still refer to
                // its objects.
                document.close();
                newDocument.close();

                if (showThumbnail) {
                    Utils.generatePDFThumbnail(context, organizedFilePath);
                }
                //notify
                MediaScannerConnection.scanFile(context,
                        new String[] {organizedFilePath},
                        new String[]{"application/pdf"},
                        null);
                Log.d(TAG, "Page order" + organizedPages);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            updateProgressPercent(values[0], numPages);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ConfigRepository configRepository = new ConfigRepository(((Activity)context).getApplication());
            // Passes key 5 to the config repository's increment.
            configRepository.incrementConfigValue(5);
            currentAction.setText(R.string.done);
            btnCancelProgress.setOnClickListener(null);
            // Unlike the other tasks, the saved-to text shows the file path rather than its
            // folder.
            showProcessingFinished((Activity) context, "", "", organizedFilePath);

            setupOpenPath(context, organizedFilePath, true);
        }
    }


    /**
     * Renders each page with Pdfium at twice its size in points and saves it as a JPEG at quality
     * 60 in Pictures/.../<name>/, named <name>-Page<n>.jpg.
     */
    public class SaveAsPictures extends AsyncTask<Void, Integer, Void> {

        String allPdfPictureDir;
        String pdfPath;
        Context mContext;
        int numPages;
        /**
         * Held in fields so doInBackground can open pages and close the document on the same core.
         */
        PdfiumCore pdfiumCore;
        PdfDocument pdfDocument;
        String fileName;
        boolean saveSuccess = true;

        public SaveAsPictures(Context context, String pdfPath,
                              ConstraintLayout progressView) {
            this.mContext = context;
            this.pdfPath = pdfPath;
            mProgressView = progressView;
            initializeProgressView();

            btnCancelProgress.setOnClickListener(v -> {
                cancel(true);
                closeProgressView(mContext);
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            currentAction.setText(R.string.converting);
            mProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            fileName = removeExtension(new File(pdfPath).getName());

            String pdfName = new File(pdfPath).getName();

            FileOutputStream fileOutputStream;
            ArrayList<String> mediaPaths =  new ArrayList<>();
            ArrayList<String> mediaTypes =  new ArrayList<>();

            allPdfPictureDir = Environment.getExternalStorageDirectory()
                    + "/Pictures/AllPdf/" + removeExtension(pdfName) +"/";

            File picturesFolder = new File(allPdfPictureDir);

            if (!picturesFolder.exists()) {
                picturesFolder.mkdirs();
            }

            pdfiumCore = new PdfiumCore(mContext);
            // A file Uri lets the content resolver open a read-only descriptor, which is what
            // Pdfium takes.
            Uri myUri = Uri.fromFile(new File(pdfPath));
            try {
                ParcelFileDescriptor fileDescriptor = mContext.getContentResolver().
                        openFileDescriptor(myUri, "r");
                pdfDocument = pdfiumCore.newDocument(fileDescriptor);
                numPages = pdfiumCore.getPageCount(pdfDocument);

                setProgressBarMax(mContext, numPages, progressBar);

                for (int pageNum = 0; pageNum < numPages; pageNum++) {
                    if(isCancelled()) {
                        break;
                    }
                    // Page numbers in file names are 1-based: the first page becomes
                    // <name>-Page1.jpg.
                    String filePath = allPdfPictureDir + removeExtension(pdfName) +
                            "-Page" + (pageNum + 1) + ".jpg";
                    fileOutputStream = new FileOutputStream(filePath);
                    Log.d(TAG, "Creating page image " + filePath);
                    // Pdfium needs the page opened before its size can be read or rendered.
                    pdfiumCore.openPage(pdfDocument, pageNum);
                    // Doubling the point size gives more detail: a 612 by 792 point page becomes a
                    // 1224 by 1584 pixel bitmap.
                    int width = pdfiumCore.getPageWidthPoint(pdfDocument, pageNum) * 2;
                    int height = pdfiumCore.getPageHeightPoint(pdfDocument, pageNum) * 2;
                    try {
                        Bitmap bitmap = Bitmap.createBitmap(width, height,
                                Bitmap.Config.ARGB_8888);
                        // Renders the whole page into the bitmap from its top-left corner,
                        // annotations included.
                        pdfiumCore.renderPageBitmap(pdfDocument, bitmap, pageNum, 0,
                                0, width, height, true);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fileOutputStream);
                    } catch (OutOfMemoryError e) {
                        // Running out of memory on one page is reported on the main thread, and the
                        // loop goes on to the next page.
                        ((Activity) mContext).runOnUiThread(() -> Toast.makeText(mContext, R.string.failed_low_memory,
                                Toast.LENGTH_LONG).show());
                        e.printStackTrace();
                    }
                    fileOutputStream.close();

                    mediaPaths.add(filePath);
                    mediaTypes.add("image/jpg");

                    // One step per page against the page count set as the bar maximum.
                    publishProgress(pageNum+1);
                }
                pdfiumCore.closeDocument(pdfDocument);

                //add page images to Media Store
                MediaScannerConnection.scanFile(mContext,
                        mediaPaths.toArray(new String[mediaPaths.size()]),
                        mediaTypes.toArray(new String[mediaTypes.size()]),
                        null);

            } catch (Exception e) {
                // Any other failure ends the work without logging. onPostExecute then reports it.
                saveSuccess = false;
                return null;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            updateProgressPercent(values[0], numPages);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!saveSuccess) {
                closeProgressView(mContext);
                Toast.makeText(mContext, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show();
                return;
            }
            ConfigRepository configRepository = new ConfigRepository(((Activity)mContext).getApplication());
            // Passes key 4 to the config repository's increment.
            configRepository.incrementConfigValue(4);
            currentAction.setText(R.string.done);
            btnCancelProgress.setOnClickListener(null);
            showProcessingFinished((Activity) mContext, "", "",
                    allPdfPictureDir);
            openImageDirectory(mContext, allPdfPictureDir);

        }
    }


    /**
     * Splits one PDF with PDFBox's Splitter and saves each part as <name>-Page<n>.pdf in a folder
     * named after the file under Documents. A cancel, including one raised by a failed save,
     * deletes that whole folder.
     */
    public class SplitPDF extends AsyncTask<Void, Integer, Void> {

        private Context mContext;
        private String pdfPath;
        private String splitPdfDocumentDir;
        private int numPages;
        /**
         * Zero means unset for all three; a range needs both from and to to be non-zero.
         */
        private int splitFrom = 0;
        private int splitTo = 0;
        private int splitAt = 0;
        private boolean splitSuccess = true;

        public SplitPDF(Context context, String pdfPath, ConstraintLayout progressView,
                        int at, int from, int to) {
            this.mContext = context;
            this.pdfPath = pdfPath;
            mProgressView = progressView;
            initializeProgressView();
            splitFrom = from;
            splitTo = to;
            splitAt = at;
            btnCancelProgress.setOnClickListener(v -> {
                cancel(true);
                closeProgressView(mContext);
            });
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setIndeterminate(true);
            currentAction.setText(R.string.splitting);
            mProgressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            boolean showThumbnail = sp.getBoolean(MainActivity.GRID_VIEW_ENABLED,
                    false);

            String splitPdfName;
            List<PDDocument> splitPDDs;
            ListIterator<PDDocument> listIterator;
            PDDocument splitPDD;

            File pdfFile = new File(pdfPath);
            String pdfName = pdfFile.getName();

            splitPdfDocumentDir = Environment.getExternalStorageDirectory()
                    + "/Documents/AllPdf/" + removeExtension(pdfName) + "/";

            File allPdfDocumentFolder = new File(splitPdfDocumentDir);

            if (!allPdfDocumentFolder.exists()) {
                allPdfDocumentFolder.mkdirs();
            }
            PDFBoxResourceLoader.init(mContext);
            try {
                PDDocument document = PDDocument.load(pdfFile);
                Splitter splitter = new Splitter();
                // A range still splits one page per part within it: from 2 to 4 gives three
                // single-page files. Otherwise splitAt makes parts of that many pages: 3 on a
                // ten-page file gives parts of 3, 3, 3 and 1. With no values, each page becomes
                // its own part.
                if (splitFrom != 0 && splitTo != 0) {
                    splitter.setStartPage(splitFrom);
                    splitter.setEndPage(splitTo);
                }
                else {
                    if (splitAt != 0) {
                        splitter.setSplitAtPage(splitAt);
                    }
                }
                splitPDDs = splitter.split(document);
                // Here the progress total is the number of parts, not the page count.
                numPages = splitPDDs.size();
                setProgressBarMax(mContext, numPages, progressBar);
                listIterator = splitPDDs.listIterator();
                int num = 1;
                ArrayList<String > fullPaths = new ArrayList<>();
                ArrayList<String> mimeTypes = new ArrayList<>();
                removeProgressBarIndeterminate(mContext, progressBar);

                // The loop also stops when the catch below cancels the task itself.
                while (listIterator.hasNext() && !isCancelled()) {
                    // Parts are numbered in save order, so "Page" in the name is the part number,
                    // not a source page number.
                    splitPdfName = splitPdfDocumentDir + removeExtension(pdfName)
                            + "-Page"
                            + (num++) + ".pdf";
                    splitPDD = listIterator.next();
                    try {
                        splitPDD.save(splitPdfName);
                        splitPDD.close();
                        fullPaths.add(splitPdfName);
                        mimeTypes.add("application/pdf");
                        if (showThumbnail) {
                            Utils.generatePDFThumbnail(mContext, splitPdfName);
                        }
                        Log.d(TAG, "Created " + splitPdfName);
                        // num was already advanced when the name was built, so num-1 is the part
                        // just saved.
                        publishProgress(num-1);
                    } catch (Exception e) {
                        // Shown on the main thread, as this worker has no looper for a toast.
                        ((Activity) mContext).runOnUiThread(() -> Toast.makeText(mContext, R.string.no_enough_disk_space,
                                Toast.LENGTH_LONG).show());
                        // Cancelling marks the job for cleanup below and makes AsyncTask skip
                        // onPostExecute.
                        this.cancel(true);
                    }
                }
                document.close();
                //add to media store if not cancelled
                if (!isCancelled()) {
                    MediaScannerConnection.scanFile(mContext,
                            fullPaths.toArray(new String[fullPaths.size()]),
                            mimeTypes.toArray(new String[mimeTypes.size()]),
                            null);
                } else {
                    // Removes the whole output folder, including parts that were saved before the
                    // cancel.
                    deleteFiles(splitPdfDocumentDir);
                }

            } catch (Exception e) {
                e.printStackTrace();
                splitSuccess = false;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            updateProgressPercent(values[0], numPages);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!splitSuccess) {
                closeProgressView(mContext);
                Toast.makeText(mContext, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show();
                return;
            }
            currentAction.setText(R.string.done);
            ConfigRepository configRepository = new ConfigRepository(((Activity)mContext).getApplication());
            configRepository.incrementConfigValue(2);
            btnCancelProgress.setOnClickListener(null);
            showProcessingFinished((Activity) mContext, "", "",
                    splitPdfDocumentDir);
            // false sends the open button to the file browser rooted at the output folder.
            setupOpenPath(mContext, splitPdfDocumentDir, false);
        }
    }


    /**
     * Looks up every child of the shared panel; each task constructor calls it after setting
     * mProgressView.
     */
    private void initializeProgressView() {
        percent = mProgressView.findViewById(R.id.percent);
        currentAction = mProgressView.findViewById(R.id.current_action);
        progressBar = mProgressView.findViewById(R.id.progress_bar);
        description = mProgressView.findViewById(R.id.description);
        savedPath = mProgressView.findViewById(R.id.saved_path);
        successIcon = mProgressView.findViewById(R.id.success_icon);
        waitingIcon = mProgressView.findViewById(R.id.waiting);
        btnOpenFile = mProgressView.findViewById(R.id.open_file);
        btnClose = mProgressView.findViewById(R.id.close);
        btnCancelProgress = mProgressView.findViewById(R.id.cancel_progress);

    }

    /**
     * Switches the panel from its working state to its finished state: the bar, percent and
     * waiting animation go, the success icon and the open and close buttons appear.
     */
    private void processingFinished(Context context, String currentAction, String mDescription, String savedToPath) {
        percent.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        waitingIcon.setVisibility(View.INVISIBLE);
        successIcon.setVisibility(View.VISIBLE);
        btnOpenFile.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.VISIBLE);
        btnCancelProgress.setVisibility(View.GONE);

        String savedText = context.getString(R.string.saved_to) + " " + savedToPath;

        // An empty action keeps whatever text is already there, which is why the tasks pass "".
        if (!TextUtils.isEmpty(currentAction)) {
            this.currentAction.setText(currentAction);
        }


        // The description is only shown when text is given; closeProgressView hides it again.
        if (!TextUtils.isEmpty(mDescription)) {
            description.setText(mDescription);
            description.setVisibility(View.VISIBLE);
        }

        savedPath.setText(savedText);
    }

    /**
     * Hides the panel and restores every child to its starting state, so the next task begins at
     * 0% with the cancel button visible.
     */
    private void closeProgressView(Context context) {
        mProgressView.setVisibility(View.GONE);
        // reset progress view
        successIcon.setVisibility(View.GONE);
        btnOpenFile.setVisibility(View.GONE);
        btnClose.setVisibility(View.GONE);
        description.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        waitingIcon.setVisibility(View.VISIBLE);
        percent.setVisibility(View.VISIBLE);
        btnCancelProgress.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        percent.setText("0%");
        description.setText("");
        savedPath.setText("");

    }


    /**
     * Delays the switch to the finished state by 1000 ms on the main looper, so the completed bar
     * stays visible for a moment first.
     */
    public void showProcessingFinished(final Activity context, final String currentAction,
                                       final String description, final String savedToPath) {
        new Handler(Looper.getMainLooper()).postDelayed(() ->
                processingFinished(context, currentAction, description, savedToPath),
                1000);
    }


    /**
     * Sets the percent text and bar position from a step count and its total.
     */
    private void updateProgressPercent(int i, int total) {
        int per = 0;
        try {
            // The cast applies to i * 100f before the integer division: 2 of 3 gives 200 / 3 = 66.
            // A total of 0 throws, the catch logs it and neither view changes.
            per = (int)(i * 100f) / total;
            this.percent.setText(per + "%");
            this.progressBar.setProgress(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The open button launches PdfViewerActivity for a file, or FileBrowserActivity rooted at the
     * path for a folder.
     */
    private void setupOpenPath(Context context, String path, final boolean isFile) {
        btnOpenFile.setOnClickListener(v -> {
            if (isFile) {
                File file = new File(path);
                Intent intent = new Intent(context, PdfViewerActivity.class);
                intent.putExtra("tz.co.wadau.allpdf.PDF_PATH", file.getAbsolutePath());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, FileBrowserActivity.class);
                intent.putExtra("tz.co.wadau.allpdf.STORATE_ROOT", path);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Relabels the open button and tries to open a folder through any app that handles the
     * "resource/folder" type, showing a toast when none does.
     */
    public void openSpecifiedFolder(final Context context, String text, final String allPdfDocumentDir) {
        btnOpenFile.setText(text);
        btnOpenFile.setOnClickListener(v -> {
            Uri selectedUri = Uri.parse(allPdfDocumentDir);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(selectedUri, "resource/folder");
            Log.d(TAG, "Open directory " + allPdfDocumentDir);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
            else {
                Toast.makeText(context, "Can't open directory", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Sends the open button to DirectoryImagesActivity, which gets the folder path as an extra.
     */
    public void openImageDirectory(final Context mContext, final String path) {
        btnOpenFile.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, DirectoryImagesActivity.class);
            intent.putExtra("tz.co.wadau.allpdf.IMAGE_DIRECTORY", path);
            mContext.startActivity(intent);
        });
    }

    /**
     * Shows the finished panel for a stamped file already written elsewhere, with no background
     * work: the bar is set to 1 of 1 so the percent reads 100%, and the saved-to text gives the
     * file's parent folder.
     */
    public void viewStampedPdf(Context context, String path,
                               ConstraintLayout progressView) {
        Activity activity = (Activity) context;
        ConfigRepository configRepository = new ConfigRepository(activity.getApplication());
        // Passes key 12 to the config repository's increment.
        configRepository.incrementConfigValue(12);
        File pdfFile = new File(path);
        String savedDir = pdfFile.getParent() + "/";
        this.mProgressView = progressView;
        initializeProgressView();
        this.progressBar.setMax(1);
        updateProgressPercent(1, 1);
        this.currentAction.setText(R.string.done);
        progressView.setVisibility(View.VISIBLE);

        showProcessingFinished(activity, "", "", savedDir);
        setupOpenPath(context, path, true);
    }


    /**
     * Removes a folder and its contents with the shell's rm -r, and does nothing when the path
     * does not exist.
     */
    private static void deleteFiles(String path) {
        File file = new File(path);
        if (file.exists()) {
            // pass the path as a single argument so spaces in it are kept
            String[] deleteCmd = {"rm", "-r", path};
            Runtime runtime = Runtime.getRuntime();
            try {
                // exec starts the process and returns without waiting for it, so the files may
                // still be there when this method returns.
                runtime.exec(deleteCmd);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts to the main thread, so it can be called from doInBackground as well as from the main
     * thread.
     */
    public void removeProgressBarIndeterminate(Context context, final ProgressBar progressBar) {
        ((Activity)context).runOnUiThread(()-> progressBar.setIndeterminate(false));
    }


    /**
     * Posts the new maximum to the main thread, because the page counts it is called with are
     * found in doInBackground.
     */
    private void setProgressBarMax(Context context, final int max, ProgressBar progressBar) {
        ((Activity)context).runOnUiThread(()-> progressBar.setMax(max));
    }


    /**
     * Any pos other than 0 goes to the bottom; the text height matters only at the top, where the
     * baseline has to sit below the capitals.
     */
    public Coordinate calculatePageNumberPositon(PDRectangle pageSize, int pos, float width, float height, int align) {
        Coordinate coordinate;
        if (pos == 0) {
            coordinate = setPageNumberTop(pageSize, width, height, align);
        }
        else {
            coordinate = setPageNumberBottom(pageSize, width, align);
        }
        return coordinate;
    }


    /**
     * Every placement keeps a 30-point margin from the media box's lower-left corner, so boxes
     * with a non-zero origin still work.
     */
    public Coordinate setPageNumberBottom(PDRectangle pageSize, float width, int alignment) {
        Coordinate coordinate = new Coordinate();
        float pageLowerX = pageSize.getLowerLeftX();
        float pageLowerY = pageSize.getLowerLeftY();
        switch (alignment) {
            case 0: //Left
                coordinate = new Coordinate(pageLowerX + 30, pageLowerY + 30);
                break;
            case 1: //Center
                // The string is centred across the width: on a 595-point page with a 6-point
                // string, x = (595 - 6) / 2 = 294.5.
                coordinate = new Coordinate(pageLowerX + ((pageSize.getWidth() - width) / 2), pageLowerY + 30);
                break;
            case 2: //Right
                // The right edge of the string ends 30 points from the page edge: 595 - 6 - 30 =
                // 559.
                coordinate = new Coordinate(pageLowerX + pageSize.getWidth() - width - 30,  pageLowerY + 30);
                break;
            default: break;
        }
        return coordinate;
    }


    /**
     * The baseline is placed so that the top of the capitals lands 30 points below the top edge of
     * the media box.
     */
    public Coordinate setPageNumberTop(PDRectangle pageSize, float width, float height, int alignment) {
        Coordinate coordinate = new Coordinate();
        float pageLowerX = pageSize.getLowerLeftX();
        float pageLowerY = pageSize.getLowerLeftY();
        switch(alignment) {
            case 0: //Left
                // With a cap height of 8 points on an 842-point page from y = 0, the baseline sits
                // at 842 - 8 - 30 = 804.
                coordinate = new Coordinate(pageLowerX+30, pageLowerY+pageSize.getHeight()-height-30);
                break;
            case 1: //Center
                coordinate = new Coordinate(pageLowerX+((pageSize.getWidth() - width) / 2), pageLowerY+pageSize.getHeight()-height-30);
                break;
            case 2: //Right
                coordinate = new Coordinate(pageLowerX+pageSize.getWidth()-width-30, pageLowerY+pageSize.getHeight()-height-30);
                break;
            default: break;
        }
        return coordinate;
    }


    /**
     * Format 1 gives roman numerals through NumberUtils; format 0 and any other value give plain
     * decimals.
     */
    public String getFormattedNumber(int number, int format) {
        switch (format){
            case 0:
                return String.valueOf(number);
            case 1:
                return NumberUtils.toRoman(number);
        }
        return String.valueOf(number);
    }


    /**
     * Shows a wait dialog while a background load tries an empty password. If that fails for a
     * wrong password, it asks for one; if the load succeeds, it goes straight on to
     * removeFileProtections.
     */
    public void UnProtectDocument(final Context mContext, final String pdfPath,
                                  final ConstraintLayout progressView) {
        new AsyncTask<Void, Void, Void>(){

            // Set only when the empty-password load works; onPostExecute uses null to mean there
            // is nothing to unprotect from here.
            PDDocument doc;
            ProgressDialog progressDialog;

            {
                // The instance initializer runs on the thread that builds the task, which is the
                // main thread where the dialog has to be created.
                progressDialog = new ProgressDialog(mContext);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog.setMessage(mContext.getString(R.string.loading_wait));
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                PDFBoxResourceLoader.init(mContext);
                try {
                    // An empty password opens files that have no user password, including those
                    // restricted only by an owner password.
                    doc = PDDocument.load(new File(pdfPath), "");
                } catch (Exception e) {
                    // A password is needed: the dialog has to be built on the main thread, so it
                    // is posted there from this worker.
                    if (e instanceof InvalidPasswordException) {
                        ((Activity)mContext).runOnUiThread(() -> showEnterPasswordDialog(mContext, pdfPath,
                                progressView));
                    }
                    else {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The wait dialog is dismissed in every case, including when the password dialog
                // was posted instead.
                progressDialog.dismiss();
                if (doc != null) {
                    removeFileProtections(mContext, doc, pdfPath, "", progressView);
                }
                try {
                    if (doc != null) {
                        doc.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }


    /**
     * Asks for the user password and keeps the dialog open until a password opens the file.
     */
    private void showEnterPasswordDialog(Context mContext, String pdfPath, ConstraintLayout progressView) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(mContext);
        builder.setTitle(R.string.unprotect_pdf)
                .setPositiveButton(R.string.ok, null)
                .setView(R.layout.dialog_edit_password)
                .setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        // The dialog has to be shown before its button and input view exist, so the lookups below
        // come after show().
        dialog.show();

        TextInputEditText password = dialog.findViewById(R.id.input_text);
        //override onPositive button
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (password != null && password.getText() != null) {
                String uPass = password.getText().toString();
                if (!TextUtils.isEmpty(uPass)) {
                    try {
                        // This trial load checks the password on the main thread; UnProtectPDF
                        // later loads the file again with the same password.
                        PDDocument document = PDDocument.load(new File(pdfPath), uPass);
                        //dismiss the dialog
                        dialog.dismiss();
                        //Proceed to removing user password
                        removeFileProtections(mContext, document, pdfPath, uPass, progressView);
                    } catch (Exception e) {
                        if (e instanceof InvalidPasswordException) {
                            password.setError(mContext.getString(R.string.invalid_password));
                            Log.d(TAG, "Invalid Password");
                        }
                        else {
                            // A failure other than a bad password still shows the invalid-password
                            // toast and keeps the dialog open.
                            Toast.makeText(mContext, R.string.invalid_password, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    password.setError(mContext.getString(R.string.invalid_password));
                    Log.d(TAG, "Invalid Password");
                }
            }
        });
    }


    /**
     * Starts UnProtectPDF when the file is encrypted or any single permission is denied; otherwise
     * it tells the user the file is not protected.
     */
    private void removeFileProtections(Context mContext, PDDocument document,
                                       String pdfPath, String password, ConstraintLayout progressView) {
        //check if the file is encrypted
        AccessPermission permissions = document.getCurrentAccessPermission();
        if (document.isEncrypted() || !permissions.canAssembleDocument() ||
                !permissions.canExtractContent() || !permissions.canExtractForAccessibility() ||
                !permissions.canFillInForm() || !permissions.canModify() ||
                !permissions.canModifyAnnotations() || !permissions.canPrint() ||
                !permissions.canPrintDegraded()) {
            try {
                // A fresh PDFTools gives the task its own view fields, separate from this
                // instance's.
                PDFTools pdfTools = new PDFTools();
                pdfTools.new UnProtectPDF(mContext, pdfPath, password, progressView).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The document here only served the permission check; UnProtectPDF reloads the
                // file from its path.
                document.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
           Toast.makeText(mContext, R.string.file_not_protected, Toast.LENGTH_LONG).show();
        }
    }

    //method to rotate bitmap to correct orientation
    public Bitmap rotateBitmap(Bitmap source, int orientation) {

        // Maps an EXIF orientation value to a transform and returns a new bitmap, recycling the
        // source whenever a new one is made. Normal, undefined and unknown values return the
        // source unchanged.
        Matrix matrix = new Matrix();

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                // A rotation of -90 degrees is the same turn as 270.
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // A 180-degree turn followed by a horizontal mirror gives a vertical flip.
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // Transpose is a 90-degree turn followed by a horizontal mirror; transverse below
                // uses -90 instead.
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return source;
        }
        try {
            // Filtering smooths the result; for the turns by 90 or -90 the width and height of the
            // new bitmap are swapped.
            Bitmap bmRotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                    source.getHeight(), matrix, true);
            // The source is recycled only after the new bitmap exists, so callers must use the
            // returned bitmap and not the one they passed in.
            source.recycle();
            return bmRotated;
        }
        catch (OutOfMemoryError e) {
            e.printStackTrace();
            // On running out of memory this returns null and leaves the source unrecycled.
            return null;
        }
    }
}
