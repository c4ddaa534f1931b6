/*
 * Supplies a pager with a table-of-contents tab and a bookmarks tab for one PDF path, plus a
 * thumbnails tab when the constructor flag asks for it. Each tab fragment is built from the same
 * path.
 */
package tz.co.wadau.allpdfpro.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import tz.co.wadau.allpdfpro.ui.contents.BookmarksFragment;
import tz.co.wadau.allpdfpro.ui.contents.TableContentsFragment;
import tz.co.wadau.allpdfpro.ui.contents.ThumbnailsFragment;

public class ContentsPagerAdapter extends FragmentPagerAdapter {

    private String pdfPath;

    private boolean showThumbnailTab;

    public ContentsPagerAdapter(FragmentManager fm, String pdfPath, boolean showThumbnailTab) {
        super(fm);
        this.pdfPath = pdfPath;
        this.showThumbnailTab = showThumbnailTab;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return TableContentsFragment.newInstance(pdfPath);
            case 1:
                return BookmarksFragment.newInstance(pdfPath);
            case 2:
                return ThumbnailsFragment.newInstance(pdfPath);
        }
        return null;
    }

    /**
     * A count of 3 exposes position 2 (thumbnails). With 2, the pager never asks getItem for that
     * position, so it does not reach the null fallback.
     */
    @Override
    public int getCount() {
        if (showThumbnailTab) {
            return 3;
        } else {
            return 2;
        }
    }
}
