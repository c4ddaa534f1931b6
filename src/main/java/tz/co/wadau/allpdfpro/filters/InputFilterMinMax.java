/*
 * Keeps an edit field within a whole-number range by checking the text the edit would produce.
 */
package tz.co.wadau.allpdfpro.filters;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit whose resulting text is not a whole number between min and max, inclusive.
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the edit into the current text: dest "12" with "5" typed at the end gives "125",
        // which with min 1 and max 100 is refused.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        try {
            int input = Integer.parseInt(result);
            if (input >= min && input <= max) {
                // Returning null keeps the edit as typed; the empty string below drops the
                // inserted text. An empty result fails to parse and is refused, and with min 10 a
                // lone first digit "1" is refused as well.
                return null;
            }
        } catch (NumberFormatException e) {
            // Not a number, refused below.
        }
        return "";
    }
}
