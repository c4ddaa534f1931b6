/*
 * Lets the user jump to a page of a PDF from a tabbed screen and hands that page back to the
 * caller as an activity result. onCreate reads the PDF path from the launching intent, puts the
 * file name in the toolbar and gives the path to a pager adapter. Two paired listeners keep the
 * tabs and the pager in step. The adapter's lists call the three click handlers, which turn their
 * different page numberings into one 1-based number for returnPageNumber.
 */
package tz.co.wadau.allpdfpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;

import tz.co.wadau.allpdfpro.adapter.BookmarksAdapter;
import tz.co.wadau.allpdfpro.adapter.ContentsAdapter;
import tz.co.wadau.allpdfpro.adapter.ContentsPagerAdapter;
import tz.co.wadau.allpdfpro.adapter.ThumbnailAdapter;
import tz.co.wadau.allpdfpro.databinding.ActivityContentsBinding;
import tz.co.wadau.allpdfpro.models.Bookmark;

/**
 * The table of contents, bookmarks and page thumbnails of the PDF in CONTENTS_PDF_PATH, one tab
 * each. A tap on an entry returns its 1-based page in PAGE_NUMBER.
 */
public class ContentsActivity extends AppCompatActivity implements
        ContentsAdapter.OnContentClickedListener,
        BookmarksAdapter.OnBookmarkClickedListener,
        ThumbnailAdapter.OnThumbnailClickedListener {

    private ActivityContentsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarContents);

        // The extra must be present, because new File below throws on a null path.
        String pdfPath = getIntent().getStringExtra(PdfViewerActivity.CONTENTS_PDF_PATH);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(new File(pdfPath).getName());

        ContentsPagerAdapter adapter = new ContentsPagerAdapter(getSupportFragmentManager(), pdfPath, true);
        binding.viewPagerContents.setAdapter(adapter);
        // Both listeners are needed: the first moves the tab indicator when the pager is swiped,
        // and the second moves the pager when a tab is tapped.
        binding.viewPagerContents.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayoutBookmark));
        binding.tabLayoutBookmark.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPagerContents));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen without setting a result, so the caller sees RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every click handler ends here, and the caller reads PAGE_NUMBER from the returned intent.
     * For example, a thumbnail at position 0 and an outline entry with index 0 both return page 1.
     */
    private void returnPageNumber(int pageNumber) {
        Intent intent = new Intent();
        intent.putExtra(PdfViewerActivity.PAGE_NUMBER, pageNumber);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onContentClicked(PdfDocument.Bookmark bookmark) {
        // Outline entries hold 0-based page indexes.
        returnPageNumber((int) bookmark.getPageIdx() + 1);
    }

    @Override
    public void onBookmarkClicked(Bookmark bookmark) {
        // Bookmarks are already 1-based.
        returnPageNumber(bookmark.getPageNumber());
    }

    @Override
    public void onThumbnailClicked(int position) {
        // Thumbnails report 0-based positions.
        returnPageNumber(position + 1);
    }
}
