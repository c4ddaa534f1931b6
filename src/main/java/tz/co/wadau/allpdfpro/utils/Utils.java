/*
 * Gathers helpers used across the app: file names and thumbnail paths, sharing and printing
 * through system intents and the print service, store links, a launch-counted rating prompt, and
 * PDF thumbnails rendered with PdfiumCore. The path from getThumbnailPath ties the thumbnail parts
 * together: generatePDFThumbnail writes to it, and BackgroundGenerateThumbnails checks it to skip
 * PDFs already done. The launch count and the rated flag live in the default shared preferences,
 * so they last across launches.
 */
package tz.co.wadau.allpdfpro.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.databinding.DialogRateUsBinding;
import tz.co.wadau.allpdfpro.db.DbHelper;
import tz.co.wadau.allpdfpro.models.Pdf;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();
    /**
     * These are the preference keys for the rating prompt. RATED is set only from the dialog's
     * rate button.
     */
    private static final String LAUNCH_COUNT = "prefs_launch_count";
    private static final String RATED = "prefs_rated";
    /** The rate-us dialog shows on every this many launches until the user rates the app. */
    private static final int LAUNCHES_BEFORE_RATE_US = 5;

    /**
     * "report.pdf" gives "report"; a name without an extension comes back as it is.
     */
    public static String removeExtension(String fileName) {
        return FilenameUtils.removeExtension(fileName);
    }

    /**
     * The cached thumbnail of a PDF: Thumbnails/report.jpg in the cache folder for .../report.pdf.
     */
    public static String getThumbnailPath(Context context, String pdfPath) {
        // Thumbnails live in the cache folder, which the system may clear;
        // BackgroundGenerateThumbnails remakes any that are missing.
        return context.getCacheDir() + "/Thumbnails/" + removeExtension(new File(pdfPath).getName()) + ".jpg";
    }

    /** A date in milliseconds, e.g. "Mar 5, 2024", in the default locale. */
    public static String formatDateToHumanReadable(long timeInMillis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(timeInMillis));
    }

    /** A file name, without its extension, that is not blank and holds none of \ / : * ? " < > |. */
    public static boolean isFileNameValid(String fileName) {
        // Null and whitespace-only names fail first. Otherwise one forbidden character anywhere
        // fails the name, so "a:b" is rejected and "a b" passes.
        return fileName != null && !fileName.trim().isEmpty() && !fileName.matches(".*[\\\\/:*?\"<>|].*");
    }

    public static boolean isTablet(Context context) {
        // Screen sizes under the mask are ordered values, so large and xlarge screens both count.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void shareFile(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the chosen app read a content uri that it couldn't open on its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    public static void shareFiles(Context context, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    /** Hands the PDF at uri, as it is, to the system's print service. */
    public static void print(Context context, Uri uri) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        String jobName = context.getString(R.string.app_name) + " " + uri.getLastPathSegment();
        printManager.print(jobName, new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                // A cancelled layout must be reported as cancelled. Otherwise the layout finishes
                // with no page count, and true tells the framework the layout changed, so it asks
                // for a write.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(jobName)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                CancellationSignal cancellationSignal, WriteResultCallback callback) {
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    // The bytes are copied unchanged, so whatever pages were requested, the whole
                    // document is written and reported as ALL_PAGES.
                    IOUtils.copy(in, out);
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (Exception e) {
                    // Any exception, from opening the uri to copying, ends the job with the
                    // generic print error.
                    callback.onWriteFailed(context.getString(R.string.cannot_print_unknown_error));
                }
            }
        }, null);
    }

    /** Opens the app's page in the store app, or on the store's web site when there is none. */
    public static void launchMarket(Context context) {
        openStore(context, "details?id=" + context.getPackageName());
    }

    /** Opens the store's list of the apps published under this app's package prefix. */
    public static void showDevPage(Context context) {
        String packageName = context.getPackageName();
        // The prefix is the package name up to its last dot: com.example.app gives a search for
        // com.example.
        openStore(context, "search?q=" + packageName.substring(0, packageName.lastIndexOf('.')));
    }

    private static void openStore(Context context, String query) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + query)));
        }
    }

    public static void startShareActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)));
    }

    /** Counts the launches and, every few launches until the user rates, asks for a rating. */
    public static void setUpRateUsDialog(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The count is stored before the checks, so every launch counts even when no dialog shows.
        int launchCount = preferences.getInt(LAUNCH_COUNT, 0) + 1;
        preferences.edit().putInt(LAUNCH_COUNT, launchCount).apply();
        // With a value of 5, launches 5, 10, 15 and so on show the dialog until the user rates.
        // Cancel stores nothing, so the dialog returns five launches later.
        if (preferences.getBoolean(RATED, false) || launchCount % LAUNCHES_BEFORE_RATE_US != 0) {
            return;
        }
        DialogRateUsBinding binding = DialogRateUsBinding.inflate(LayoutInflater.from(context));
        new MaterialAlertDialogBuilder(context)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.rate, (dialog, which) -> {
                    preferences.edit().putBoolean(RATED, true).apply();
                    launchMarket(context);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Renders the first page of the PDF to its thumbnail, at getThumbnailPath. */
    public static void generatePDFThumbnail(Context context, String pdfPath) {
        File thumbnail = new File(getThumbnailPath(context, pdfPath));
        // The Thumbnails folder may not exist on first use, and the output stream below would fail
        // without it.
        thumbnail.getParentFile().mkdirs();
        PdfiumCore pdfiumCore = new PdfiumCore(context);
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
             FileOutputStream fos = new FileOutputStream(thumbnail)) {
            PdfDocument pdf = pdfiumCore.newDocument(fd);
            pdfiumCore.openPage(pdf, 0);
            // The page size in points becomes the bitmap size in pixels: a 612 x 792 pt page gives
            // a 612 x 792 px thumbnail.
            int width = pdfiumCore.getPageWidthPoint(pdf, 0);
            int height = pdfiumCore.getPageHeightPoint(pdf, 0);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Renders page 0 from its top-left corner over the whole bitmap; the last argument
            // includes annotations.
            pdfiumCore.renderPageBitmap(pdf, bitmap, 0, 0, 0, width, height, true);
            // Saved as JPEG at quality 60, to match the .jpg in the path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            pdfiumCore.closeDocument(pdf);
        } catch (Exception e) {
            Log.d(TAG, "No thumbnail for " + pdfPath, e);
            // The output stream created the file before the failure. Deleting it keeps an empty
            // file from counting as a thumbnail, so BackgroundGenerateThumbnails tries that PDF
            // again later.
            thumbnail.delete();
        }
    }

    /** Makes the missing thumbnails of the device's PDFs, for the grid view. */
    public static class BackgroundGenerateThumbnails extends AsyncTask<Void, Void, Void> {

        private final Context context;

        public BackgroundGenerateThumbnails(Context context) {
            // Using the application context keeps the task from holding on to an activity after it
            // is gone.
            this.context = context.getApplicationContext();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread, including the database read. Each run renders only the
            // PDFs whose thumbnail file is missing.
            for (Pdf pdf : DbHelper.getInstance(context).getAllPdfs()) {
                if (!new File(getThumbnailPath(context, pdf.getAbsolutePath())).exists()) {
                    generatePDFThumbnail(context, pdf.getAbsolutePath());
                }
            }
            return null;
        }
    }

    public static ActivityManager.MemoryInfo getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /** Dark status bar icons, for the light progress view. */
    public static void setLightStatusBar(Context context) {
        // The light-status-bar flag exists from API 23 on, and only an activity has a window; any
        // other context is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            // OR-ing keeps the flags already set on the decor view.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
