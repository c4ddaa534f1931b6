/*
 * Lets DiffUtil work out the row moves, insertions and changes between two lists of Pdf entries
 * without rebinding every row.
 */
package tz.co.wadau.allpdfpro.db;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import tz.co.wadau.allpdfpro.models.Pdf;

/**
 * Compares two folder listings: an entry is the same item when its path is, and unchanged when
 * what a row shows is.
 */
public class FileDiffCallback extends DiffUtil.Callback {

    private final List<Pdf> oldList;
    private final List<Pdf> newList;

    public FileDiffCallback(List<Pdf> oldList, List<Pdf> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the absolute path, so a renamed file counts as one removal plus one
        // insertion, not a change.
        return oldList.get(oldItemPosition).getAbsolutePath().equals(newList.get(newItemPosition).getAbsolutePath());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Pdf oldPdf = oldList.get(oldItemPosition);
        Pdf newPdf = newList.get(newItemPosition);
        // Only these four fields decide whether a row is redrawn; starred and thumbUri do not take
        // part. numItems matters for folder entries, whose count of children can change while the
        // path stays the same.
        return oldPdf.getName().equals(newPdf.getName())
                && oldPdf.getLength() == newPdf.getLength()
                && oldPdf.getLastModified() == newPdf.getLastModified()
                && oldPdf.getNumItems() == newPdf.getNumItems();
    }
}
