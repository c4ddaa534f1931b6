/*
 * Hosts the grid of PDF tools. Each tool button starts a PDF or image picker with a request code,
 * and onActivityResult sends the picked paths through openTool to the matching PDFTools task or
 * options dialog. Tools that need settings first count pages on a background AsyncTask, then open
 * a dialog whose OK button checks the fields before starting the task. Every task reports into the
 * shared progressView overlay, and closeProgressView resets that overlay after a run. The context
 * stored in onAttach is used by every dialog and task, so these paths need the fragment to be
 * attached.
 */
package tz.co.wadau.allpdfpro.ui.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.transition.MaterialFadeThrough;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.util.ArrayList;

import tz.co.wadau.allpdfpro.EditMetadataActivity;
import tz.co.wadau.allpdfpro.R;
import tz.co.wadau.allpdfpro.SelectImagesActivity;
import tz.co.wadau.allpdfpro.SelectPdfActivity;
import tz.co.wadau.allpdfpro.databinding.FragmentPdfToolsBinding;
import tz.co.wadau.allpdfpro.filters.InputFilterMinMax;
import tz.co.wadau.allpdfpro.repository.ConfigRepository;
import tz.co.wadau.allpdfpro.utils.PDFTools;
import tz.co.wadau.allpdfpro.utils.Utils;

public class PdfToolsFragment extends Fragment {

    private final String TAG = "PdfToolsFragment";
    /**
     * Request code for merging, the only tool launched with multi-selection on. The other tools
     * use literal codes 2 to 13, which must match the cases in openTool.
     */
    private final int REQUEST_CODE_MERGE = 1;
    private int REQUEST_TOOL;
    /**
     * Set in onAttach and used for every dialog, toast, picker Intent and PDFTools task in this
     * fragment.
     */
    private Context context;
    /**
     * Created in onCreateView and used as the outer instance for inner task classes (pdfTools.new
     * ...). The OK handlers of the page-number and split dialogs create their own PDFTools
     * instead.
     */
    private PDFTools pdfTools;
    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    private FragmentPdfToolsBinding binding;
    /**
     * Progress overlay inside the inflated layout. It is handed to every task so the task can
     * report progress into it.
     */
    private ConstraintLayout progressView;
    private ConfigRepository configRepository;

    @Override
    public void onAttach(@NonNull Context context) {
        // The fade-through enter transition is registered at attach time, before the view is
        // created.
        setEnterTransition(new MaterialFadeThrough());
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPdfToolsBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        // Looked up inside the freshly inflated root, so it belongs to the current view hierarchy.
        progressView = rootView.findViewById(R.id.progress_view);
        // The overlay's close button runs closeProgressView, which puts the overlay back in its
        // waiting state for the next task.
        progressView.findViewById(R.id.close).setOnClickListener(v -> closeProgressView());

        configRepository = new ConfigRepository(((Activity) context).getApplication());

        // One picker Intent is shared by every PDF tool button. showTool rewrites its
        // multi-selection extra before each launch, so a true set by merge does not carry over
        // into single-file tools.
        Intent selectPdfIntent = new Intent(context, SelectPdfActivity.class);
        pdfTools = new PDFTools();

        binding.toolMerge.setOnClickListener(v -> showTool(selectPdfIntent, REQUEST_CODE_MERGE, true));
        binding.toolSplit.setOnClickListener(v -> showTool(selectPdfIntent, 2, false));
        binding.toolExtractImages.setOnClickListener(v -> showTool(selectPdfIntent, 3, false));
        binding.toolSaveAsPictures.setOnClickListener(v -> showTool(selectPdfIntent, 4, false));
        binding.toolOrganizePages.setOnClickListener(v -> showTool(selectPdfIntent, 5, false));
        binding.toolEditMetadata.setOnClickListener(v -> showTool(selectPdfIntent, 6, false));
        binding.toolCompress.setOnClickListener(v -> showTool(selectPdfIntent, 7, false));
        binding.toolExtractText.setOnClickListener(v -> showTool(selectPdfIntent, 8, false));
        // Images to PDF uses its own picker and skips showTool, so no multi-selection extra is
        // set. It still goes through the overridden startActivityForResult below.
        binding.toolImagesToPdf.setOnClickListener(v -> startActivityForResult(new Intent(context, SelectImagesActivity.class), 9));
        binding.toolProtect.setOnClickListener(v -> showTool(selectPdfIntent, 10, false));
        binding.toolUnprotect.setOnClickListener(v -> showTool(selectPdfIntent, 11, false));
        binding.toolStamp.setOnClickListener(v -> showTool(selectPdfIntent, 12, false));
        binding.toolPageNumbers.setOnClickListener(v -> showTool(selectPdfIntent, 13, false));

        return rootView;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every launch from this fragment carries its request code as an extra, so the started
        // activity can tell which tool opened it. The same code comes back as requestCode in
        // onActivityResult.
        intent.putExtra("tz.co.wadau.allpdf.REQUEST_CODE", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves everything as it was. Only RESULT_OK reaches openTool.
        if (resultCode == Activity.RESULT_OK) {
            openTool(requestCode, data);
        }
    }

    private void openTool(int requestCode, @NonNull Intent data) {
        // Read for every code, even 5 and 9, which take their inputs from other extras.
        // Single-file tools use element 0, so the picker must return at least one path for them.
        ArrayList<String> mPdfPaths = data.getStringArrayListExtra("tz.co.wadau.allpdf.PDF_PATHS");

        switch (requestCode) {
            case REQUEST_CODE_MERGE -> {
                String customMergedDocumentName = data.getStringExtra("tz.co.wadau.allpdf.CUSTOM_FILE_NAME");
                pdfTools.new MergePDFFiles(context, mPdfPaths, customMergedDocumentName, progressView).execute();
            }

            // Splitting and page numbering (case 13) first count pages on a background task, which
            // then opens the options dialog.
            case 2 -> new LoadSplittingOptions(mPdfPaths.get(0)).execute();
            case 3 -> pdfTools.new ExtractImagesImproved(context, mPdfPaths.get(0), progressView).execute();
            case 4 -> pdfTools.new SaveAsPictures(context, mPdfPaths.get(0), progressView).execute();
            case 5 -> organizePages(data);
            case 6 -> showDocumentMetadata(mPdfPaths.get(0));
            case 7 -> showCompressionOptions(mPdfPaths.get(0));
            case 8 -> pdfTools.new ExtractText(context, mPdfPaths.get(0), progressView).execute();
            case 9 -> imagesToPdf(data);
            case 10 -> showSetPasswordDialog(mPdfPaths.get(0));
            case 11 -> pdfTools.UnProtectDocument(context, mPdfPaths.get(0), progressView);
            case 12 -> pdfTools.viewStampedPdf(context, mPdfPaths.get(0), progressView);
            case 13 -> new LoadPageNumberingOptions(mPdfPaths.get(0)).execute();
        }
    }

    /**
     * Opens the page-numbering dialog for a document with numPages pages. It collects the format,
     * position and alignment from dropdowns and a page range plus start number from text fields,
     * then starts AddPageNumbers only when validation passes.
     */
    public void showPageNumberingOptionsDialog(final String pdfFilePath, final int numPages) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.page_numbers)
                .setView(getLayoutInflater().inflate(R.layout.dialog_page_number_settings, null))
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        // The dialog is shown before the lookups below, because its content views are only
        // available once it is shown.
        dialog.show();

        // One-element arrays let the dropdown lambdas write the chosen index. Each starts at 0,
        // the first entry of its list.
        int[] selectedFormat = {0};
        int[] selectedPosition = {0};
        int[] selectedAlignment = {0};

        TextInputEditText fromPage = dialog.findViewById(R.id.from_page);
        TextInputEditText toPage = dialog.findViewById(R.id.to_page);
        TextInputEditText startAt = dialog.findViewById(R.id.start_at);

        // "To page" is prefilled with the last page. Both range fields get an InputFilterMinMax
        // built with 1 and numPages.
        toPage.setText(String.valueOf(numPages));
        toPage.setFilters(new InputFilter[]{new InputFilterMinMax(1, numPages)});
        fromPage.setFilters(new InputFilter[]{new InputFilterMinMax(1, numPages)});

        AutoCompleteTextView numberFormat = dialog.findViewById(R.id.number_format);
        String[] numberFormatList = getResources().getStringArray(R.array.number_format);
        ArrayAdapter<String> numberFormatListAdapter = new ArrayAdapter<>(context, R.layout.dropdown_menu_popup_item, numberFormatList);
        // Each dropdown is wired only if the inflated layout returned the view.
        if (numberFormat != null) {
            numberFormat.setAdapter(numberFormatListAdapter);
            numberFormat.setOnItemClickListener((parent, view, position, id) -> selectedFormat[0] = position);
        }

        AutoCompleteTextView numberPosition = dialog.findViewById(R.id.position);
        String[] numberPositionList = getResources().getStringArray(R.array.number_position);
        ArrayAdapter<String> numberPositionListAdapter = new ArrayAdapter<>(context, R.layout.dropdown_menu_popup_item, numberPositionList);
        if (numberPosition != null) {
            numberPosition.setAdapter(numberPositionListAdapter);
            numberPosition.setOnItemClickListener((parent, view, position, id) -> selectedPosition[0] = position);
        }

        AutoCompleteTextView numberAlignment = dialog.findViewById(R.id.alignment);
        String[] numberAlignmentList = getResources().getStringArray(R.array.number_alignment);
        ArrayAdapter<String> numberAlignmentListAdapter = new ArrayAdapter<>(context, R.layout.dropdown_menu_popup_item, numberAlignmentList);
        if (numberAlignment != null) {
            numberAlignment.setAdapter(numberAlignmentListAdapter);
            numberAlignment.setOnItemClickListener((parent, view, position, id) -> selectedAlignment[0] = position);
        }

        // The OK listener is replaced after show, so a press with invalid input keeps the dialog
        // open. It is dismissed only after the task starts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v1 -> {
            PDFTools pdfTools = new PDFTools();

            // validatePageNumberingFormInputs returns true when any field fails, so the task runs
            // only on false. By then the three number fields are known to be non-empty for
            // parseInt.
            if (!validatePageNumberingFormInputs(numberFormat, numberPosition, numberAlignment, fromPage, toPage, startAt)) {
                pdfTools.new AddPageNumbers(context, pdfFilePath, selectedFormat[0], selectedPosition[0], selectedAlignment[0],
                        Integer.parseInt(fromPage.getText().toString()), Integer.parseInt(toPage.getText().toString()),
                        Integer.parseInt(startAt.getText().toString()), progressView).execute();
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the split dialog for a document with numPages pages. The spinner picks one of three
     * modes, and OK checks the page fields for that mode before starting SplitPDF.
     */
    public void showSplittingOptionsDialog(final String pdfFilePath, final int numPages) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.split_pdf)
                .setView(getLayoutInflater().inflate(R.layout.dialog_split_options, null))
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();

        // Mirrors the spinner position. Mode 0 uses no page field, mode 1 uses only "from" (hinted
        // as "at"), and mode 2 uses both "from" and "to".
        int[] splittingOption = {0};

        AppCompatSpinner splittingSpinner = dialog.findViewById(R.id.spinner_splitting_options);
        AppCompatEditText from = dialog.findViewById(R.id.edit_from);
        AppCompatEditText to = dialog.findViewById(R.id.edit_to);

        AppCompatTextView numberOfPages = dialog.findViewById(R.id.num_pages);
        // Shows the page count so the user knows the valid range for the fields.
        numberOfPages.setText(getString(R.string.number_of_pages) + " " + numPages);

        splittingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Every mode change empties both fields, so a number typed for one mode is never
                // submitted under another.
                switch (position) {
                    case 0 -> {
                        splittingOption[0] = 0;
                        from.setVisibility(View.INVISIBLE);
                        to.setVisibility(View.INVISIBLE);

                        from.setText("");
                        to.setText("");
                    }
                    case 1 -> {
                        splittingOption[0] = 1;
                        from.setVisibility(View.VISIBLE);
                        to.setVisibility(View.INVISIBLE);
                        from.setHint(R.string.at);

                        from.setText("");
                        to.setText("");
                    }
                    case 2 -> {
                        splittingOption[0] = 2;
                        from.setVisibility(View.VISIBLE);
                        to.setVisibility(View.VISIBLE);
                        from.setHint(R.string.from);

                        from.setText("");
                        to.setText("");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Set after show, so an invalid entry only marks the field with an error and the dialog
        // stays open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            int fromPage = 0, toPage = 0;
            PDFTools pdfTools = new PDFTools();

            // SplitPDF gets all zeros for mode 0, the split point in the first page argument for
            // mode 1, and the range in the last two arguments for mode 2.
            switch (splittingOption[0]) {
                case 0 -> {
                    pdfTools.new SplitPDF(context, pdfFilePath, progressView, 0, 0, 0).execute();
                    dialog.cancel();
                }
                case 1 -> {
                    // An empty field becomes 0, which the range check below rejects.
                    if (TextUtils.isEmpty(from.getText().toString()))
                        fromPage = 0;
                    else
                        fromPage = Integer.valueOf(from.getText().toString());

                    // For a 10-page file, 1 to 10 is accepted. Values such as 0 or 11 put an error
                    // on the field.
                    if (fromPage > 0 && fromPage <= numPages) {
                        pdfTools.new SplitPDF(context, pdfFilePath, progressView, fromPage, 0, 0).execute();
                        dialog.cancel();
                    } else from.setError(getString(R.string.invalid_value));
                }
                case 2 -> {
                    if (TextUtils.isEmpty(from.getText().toString()))
                        fromPage = 0;
                    else
                        fromPage = Integer.valueOf(from.getText().toString());

                    if (TextUtils.isEmpty(to.getText().toString()))
                        toPage = 0;
                    else
                        toPage = Integer.valueOf(to.getText().toString());

                    // "From" is checked first. "To" must also be in range and strictly greater
                    // than "from": with 10 pages, 3 to 7 passes, while 5 to 5 marks "to" as
                    // invalid.
                    if (!(fromPage > 0 && fromPage <= numPages)) {
                        from.setError(getString(R.string.invalid_value));
                    } else if (!(toPage > 0 && toPage <= numPages) || !(toPage > fromPage)) {
                        to.setError(getString(R.string.invalid_value));
                    } else {
                        pdfTools.new SplitPDF(context, pdfFilePath, progressView, 0, fromPage, toPage).execute();
                        dialog.cancel();
                    }
                }
            }
        });
    }

    /**
     * Compression is offered only when the memory check does not report low memory; otherwise a
     * long toast explains why it cannot run.
     */
    public void showCompressionOptions(String pdfFilePath) {
        if (!Utils.getAvailableMemory(context).lowMemory)
            showCompressionLevelDialog(pdfFilePath);
        else
            Toast.makeText(context, R.string.cant_compress_low_memory, Toast.LENGTH_LONG).show();
    }

    /**
     * Lets the user pick a compression level from a single-choice list, remembers the chosen index
     * in default shared preferences, and runs CompressPDFImproved with the matching image quality.
     */
    public void showCompressionLevelDialog(final String mPDFFilePath) {
        final int[] compressionQuality = {50};  // Default image quality

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = preferences.edit();
        // The stored index defaults to 1, the middle entry, which maps to quality 50.
        final int checked = preferences.getInt("prefs_checked_compression_quality", 1);
        // The kept level is the one shown checked, so Compress without a new pick uses its quality.
        compressionQuality[0] = new int[]{70, 50, 20}[checked];

        builder.setTitle(R.string.compression_level)
                .setSingleChoiceItems(R.array.compression_level, checked, (dialogInterface, i) -> {
                    // Each pick is only staged in the editor. It is written by apply when Compress
                    // is pressed, so Cancel leaves the stored level unchanged.
                    editor.putInt("prefs_checked_compression_quality", i);
                    // Same index-to-quality mapping as the table above (0 to 70, 1 to 50, 2 to
                    // 20); the two must stay in step.
                    switch (i) {
                        case 0 -> compressionQuality[0] = 70;
                        case 1 -> compressionQuality[0] = 50;
                        case 2 -> compressionQuality[0] = 20;
                    }
                })
                .setPositiveButton(R.string.compress, (dialogInterface, i) -> {
                    editor.apply();
                    PDFTools tools = new PDFTools();
                    tools.new CompressPDFImproved(context, mPDFFilePath, compressionQuality[0], progressView).execute();
                })
                .setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Metadata editing runs in a separate activity, which receives the single picked path as an
     * extra.
     */
    private void showDocumentMetadata(String mPdfFilePath) {
        Intent intent = new Intent(context, EditMetadataActivity.class);
        intent.putExtra("tz.co.wadau.allpdf.PDF_PATH", mPdfFilePath);
        startActivity(intent);
    }

    private void organizePages(Intent data) {
        // The page-organizing picker returns its own extras, a single PDF_PATH and the
        // ORGANIZED_PAGES list, rather than PDF_PATHS.
        String mPdfFilePath = data.getStringExtra("tz.co.wadau.allpdf.PDF_PATH");
        ArrayList<Integer> mOrganizedPages = data.getIntegerArrayListExtra("tz.co.wadau.allpdf.ORGANIZED_PAGES");

        pdfTools.new OrganizedPages(context, mPdfFilePath, mOrganizedPages, progressView).execute();
    }

    private void imagesToPdf(Intent data) {
        // The image picker returns the image paths and an optional custom output name, both passed
        // straight to ImagesToPdf.
        ArrayList<String> imagePaths = data.getStringArrayListExtra("tz.co.wadau.allpdf.IMAGE_PATHS");
        String customFileName = data.getStringExtra("tz.co.wadau.allpdf.CUSTOM_FILE_NAME");

        pdfTools.new ImagesToPdf(context, imagePaths, customFileName, progressView).execute();
    }

    /**
     * Builds the protection dialog in code. It has user and owner password fields, each with a
     * note, and checkboxes for restricting permissions; OK hands everything to PasswordProtectPDF.
     */
    public void showSetPasswordDialog(final String pFilePath) {
        // Screen density converts the dp padding used when setting the dialog view into pixels.
        float scale = getResources().getDisplayMetrics().density;

        final EditText ownerPassword = new EditText(context);
        ownerPassword.setHint(R.string.enter_owner_password);
        ownerPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        TextView ownerNote = new TextView(context);
        ownerNote.setText(R.string.open_without_restrictions);
        final EditText userPassword = new EditText(context);
        TextView userNote = new TextView(context);
        userNote.setText(R.string.open_with_restrictions);
        userPassword.setHint(R.string.enter_user_password);
        userPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        TextView preventOthers = new TextView(context);
        preventOthers.setTextSize(18);
        preventOthers.setText(R.string.prevent_others_from);

        final AppCompatCheckBox printing = new AppCompatCheckBox(context);
        printing.setText(R.string.printing);
        final AppCompatCheckBox documentAssembly = new AppCompatCheckBox(context);
        documentAssembly.setText(R.string.document_assembly);
        final AppCompatCheckBox contentCopying = new AppCompatCheckBox(context);
        contentCopying.setText(R.string.content_copying);
        final AppCompatCheckBox contentCopyingForAccess = new AppCompatCheckBox(context);
        contentCopyingForAccess.setText(R.string.content_copying_for_accessibility);
        final AppCompatCheckBox documentEdit = new AppCompatCheckBox(context);
        documentEdit.setText(R.string.document_edit);
        final AppCompatCheckBox commenting = new AppCompatCheckBox(context);
        commenting.setText(R.string.commenting);
        final AppCompatCheckBox fillingOfFormFields = new AppCompatCheckBox(context);
        fillingOfFormFields.setText(R.string.filling_of_form_fields);

        ScrollView scrollView = new ScrollView(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Display order: user password and its note, owner password and its note, the "prevent
        // others from" heading, then the seven permission checkboxes.
        linearLayout.addView(userPassword);
        linearLayout.addView(userNote);
        linearLayout.addView(ownerPassword);
        linearLayout.addView(ownerNote);
        linearLayout.addView(preventOthers);
        linearLayout.addView(printing);
        linearLayout.addView(documentAssembly);
        linearLayout.addView(contentCopying);
        linearLayout.addView(contentCopyingForAccess);
        linearLayout.addView(documentEdit);
        linearLayout.addView(commenting);
        linearLayout.addView(fillingOfFormFields);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.protect_pdf)
                .setPositiveButton(R.string.ok, (dialog, id) -> {
                    // Both passwords are read only when OK is pressed. The checkbox views
                    // themselves are passed to the task rather than their checked states.
                    final String OWNER_PASSWORD = ownerPassword.getText().toString();
                    final String USER_PASSWORD = userPassword.getText().toString();

                    pdfTools.new PasswordProtectPDF(context, pFilePath, USER_PASSWORD, OWNER_PASSWORD, progressView,
                            printing, documentAssembly, contentCopying, contentCopyingForAccess, documentEdit, commenting, fillingOfFormFields).execute();
                })
                .setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        // Wrap linear layout with scroll view
        scrollView.addView(linearLayout);
        // The padding is 24dp left and right, 8dp top and 5dp bottom. For example, at density 2.0
        // that becomes 48, 16, 48 and 10 pixels.
        dialog.setView(scrollView, (int) (24 * scale), (int) (8 * scale), (int) (24 * scale), (int) (5 * scale));
        dialog.show();
    }

    /**
     * Counts the pages of one PDF off the main thread with Pdfium, then opens the page-numbering
     * dialog with that count.
     */
    public class LoadPageNumberingOptions extends AsyncTask<Void, Void, Void> {

        String mPdfPath;
        int numPages;
        ProgressDialog progressDialog;

        public LoadPageNumberingOptions(String mPdfPath) {
            this.mPdfPath = mPdfPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // A non-cancelable progress dialog blocks the screen until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.loading_wait));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a background thread, so the file is opened and counted without blocking the
            // UI.
            PdfiumCore pdfiumCore = new PdfiumCore(context);
            Uri uri = Uri.fromFile(new File(mPdfPath));

            try {
                // If opening or reading the file fails, numPages stays 0, and onPostExecute says
                // so instead of opening the dialog.
                PdfDocument pdfDocument = pdfiumCore.newDocument(context.getContentResolver().openFileDescriptor(uri, "r"));
                numPages = pdfiumCore.getPageCount(pdfDocument);
                pdfiumCore.closeDocument(pdfDocument);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // A count of 0 is treated as a failure to read the file, and a toast appears instead
            // of the dialog.
            if (numPages == 0) {
                Toast.makeText(context, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show();
                return;
            }
            showPageNumberingOptionsDialog(mPdfPath, numPages);
        }
    }

    /**
     * Counts the pages of one PDF off the main thread, then opens the split dialog with that
     * count.
     */
    public class LoadSplittingOptions extends AsyncTask<Void, Void, Void> {

        String mPdfPath;
        int numPages;
        ProgressDialog progressDialog;

        public LoadSplittingOptions(String mPdfPath) {
            this.mPdfPath = mPdfPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.loading_wait));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PdfiumCore pdfiumCore = new PdfiumCore(context);
            Uri uri = Uri.fromFile(new File(mPdfPath));

            try {
                // If opening or counting throws, numPages stays at its default of 0.
                PdfDocument pdfDocument = pdfiumCore.newDocument(context.getContentResolver().openFileDescriptor(uri, "r"));
                numPages = pdfiumCore.getPageCount(pdfDocument);
                pdfiumCore.closeDocument(pdfDocument);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // No zero check here, so the dialog opens with whatever count was read. With 0 pages,
            // the range checks reject every page-based mode.
            showSplittingOptionsDialog(mPdfPath, numPages);
        }
    }

    /**
     * Returns true when at least one field fails. Each failing field gets an error on its
     * TextInputLayout, and each passing field has its error cleared. Each field must sit exactly
     * two parents below its TextInputLayout, or the cast fails.
     */
    public boolean validatePageNumberingFormInputs(AutoCompleteTextView numberFormat,
                                                   AutoCompleteTextView numberPosition,
                                                   AutoCompleteTextView numberAlignment,
                                                   TextInputEditText fromPage, TextInputEditText toPage,
                                                   TextInputEditText startAt) {
        // Errors accumulate instead of returning early, so every bad field shows its message in
        // one pass.
        boolean hasError = false;

        // Validate `number format` editText
        TextInputLayout inputLayout = (TextInputLayout) numberFormat.getParent().getParent();
        if (numberFormat.getText() == null || TextUtils.isEmpty(numberFormat.getText().toString().trim())) {
            inputLayout.setError(getResources().getString(R.string.cant_be_empty));
            hasError = true;
        } else {
            // Turning error display off also removes the space reserved for an earlier message.
            inputLayout.setErrorEnabled(false);
            inputLayout.setError(null);
        }

        // Validate `position` editText
        inputLayout = (TextInputLayout) numberPosition.getParent().getParent();
        if (numberPosition.getText() == null || TextUtils.isEmpty(numberPosition.getText().toString().trim())) {
            inputLayout.setError(getResources().getString(R.string.cant_be_empty));
            hasError = true;
        } else {
            inputLayout.setErrorEnabled(false);
            inputLayout.setError(null);
        }

        // Validate `number alignment` editText
        inputLayout = (TextInputLayout) numberAlignment.getParent().getParent();
        if (numberAlignment.getText() == null || TextUtils.isEmpty(numberAlignment.getText().toString().trim())) {
            inputLayout.setError(getResources().getString(R.string.cant_be_empty));
            hasError = true;
        } else {
            inputLayout.setErrorEnabled(false);
            inputLayout.setError(null);
        }

        // Validate `from page` editText
        inputLayout = (TextInputLayout) fromPage.getParent().getParent();
        if (fromPage.getText() == null || TextUtils.isEmpty(fromPage.getText().toString().trim())) {
            inputLayout.setError(getResources().getString(R.string.cant_be_empty));
            hasError = true;
        } else {
            inputLayout.setErrorEnabled(false);
            inputLayout.setError(null);
        }

        // Validate `to page` editText
        inputLayout = (TextInputLayout) toPage.getParent().getParent();
        if (toPage.getText() == null || TextUtils.isEmpty(toPage.getText().toString().trim())) {
            inputLayout.setError(getResources().getString(R.string.cant_be_empty));
            hasError = true;
        } else {
            // "To" is compared with "from" only when both are present. An empty "from" gets its
            // empty-field error set again here.
            if (fromPage.getText() == null || TextUtils.isEmpty(fromPage.getText().toString().trim())) {
                ((TextInputLayout) fromPage.getParent().getParent()).setError(getResources().getString(R.string.cant_be_empty));
                hasError = true;
            } else {
                // For example, from 5 and to 3 marks "to" as less than "from". Equal values such
                // as 3 and 3 pass, unlike in the split dialog.
                if (Integer.parseInt(toPage.getText().toString().trim()) < Integer.parseInt(fromPage.getText().toString().trim())) {    // Check if `to page` is less than `from page`
                    inputLayout.setError(getResources().getString(R.string.less_than_from_page));
                    hasError = true;
                } else {
                    inputLayout.setErrorEnabled(false);
                    inputLayout.setError(null);
                }
            }
        }

        // Validate `start at` editText
        inputLayout = (TextInputLayout) startAt.getParent().getParent();
        if (startAt.getText() == null || TextUtils.isEmpty(startAt.getText().toString().trim())) {
            inputLayout.setError(getResources().getString(R.string.cant_be_empty));
            hasError = true;
        } else {
            inputLayout.setErrorEnabled(false);
            inputLayout.setError(null);
        }

        return hasError;
    }

    /**
     * Hides the overlay and returns it to its in-progress layout for the next task. Completion
     * items are hidden, progress items are shown again, and the bar and texts go back to zero or
     * empty.
     */
    public void closeProgressView() {
        progressView.setVisibility(View.GONE);

        progressView.findViewById(R.id.success_icon).setVisibility(View.GONE);
        progressView.findViewById(R.id.open_file).setVisibility(View.GONE);
        progressView.findViewById(R.id.close).setVisibility(View.GONE);
        progressView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        progressView.findViewById(R.id.percent).setVisibility(View.VISIBLE);
        progressView.findViewById(R.id.waiting).setVisibility(View.VISIBLE);
        progressView.findViewById(R.id.cancel_progress).setVisibility(View.VISIBLE);

        // Reset values to default
        ProgressBar progressBar = progressView.findViewById(R.id.progress_bar);
        TextView savedPath = progressView.findViewById(R.id.saved_path);
        TextView percent = progressView.findViewById(R.id.percent);
        TextView description = progressView.findViewById(R.id.description);

        description.setVisibility(View.GONE);
        progressBar.setProgress(0);
        percent.setText("0%");
        savedPath.setText("");
        description.setText("");
    }

    /**
     * Sets the multi-selection flag on the shared picker Intent and launches it through the
     * overridden startActivityForResult, which also adds the request code.
     */
    private void showTool(Intent intent, int requestCode, boolean multiSelection) {
        intent.putExtra("tz.co.wadau.allpdf.MULTI_SELECTION", multiSelection);
        startActivityForResult(intent, requestCode);
    }
}
