/*
 * Wraps an inflated search layout in a FrameLayout that shows or hides itself as a whole. A
 * TextWatcher forwards every text change to the single registered listener, and the keyboard's
 * search action forwards a submit. The clear action only empties the text. closeSearch empties it
 * too, then hides the keyboard and the view. Because setText fires the same watcher, both clearing
 * and closing send an empty query to the listener.
 */
package tz.co.wadau.allpdfpro.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import tz.co.wadau.allpdfpro.databinding.MaterialSearchViewBinding;

/**
 * A search bar in the app bar, hidden until opened: it tells its listener of each change of the
 * text and of a submit from the keyboard. Closing it empties the text, so a filtered list shows
 * whole again.
 */
public class MaterialSearchView extends FrameLayout {

    private final MaterialSearchViewBinding binding;
    /**
     * Null until set; each callback checks for that, so events before registration are dropped.
     */
    private OnQueryTextListener onQueryTextListener;

    /**
     * The boolean results of both methods are ignored by this view.
     */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout its child.
        binding = MaterialSearchViewBinding.inflate(LayoutInflater.from(context), this, true);

        binding.editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null) {
                    // Fires for text set from code as well as typed text, which is how clear and
                    // close pass an empty query on.
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Every editor action hides the keyboard and is consumed by returning true, but only
        // IME_ACTION_SEARCH reaches onQueryTextSubmit.
        binding.editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && onQueryTextListener != null) {
                onQueryTextListener.onQueryTextSubmit(v.getText().toString());
            }
            hideKeyboard();
            return true;
        });
        // Empties the text but leaves the bar open, unlike closeSearch.
        binding.actionClearSearch.setOnClickListener(v -> binding.editTextSearch.setText(""));
        binding.actionCloseSearch.setOnClickListener(v -> closeSearch());
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    public void openSearch() {
        setVisibility(VISIBLE);
        // Focus must come first, since the keyboard is shown for the focused field.
        binding.editTextSearch.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.editTextSearch, InputMethodManager.SHOW_IMPLICIT);
    }

    public void closeSearch() {
        // Emptying the text before hiding makes the listener get "" while the bar is still
        // visible.
        binding.editTextSearch.setText("");
        hideKeyboard();
        setVisibility(GONE);
    }

    public boolean isSearchOpen() {
        // Open means visible, so any code that sets this view's visibility also changes this
        // answer.
        return getVisibility() == VISIBLE;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses this view's window token, so it only works while the view is attached to a window.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
