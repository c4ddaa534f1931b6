/*
 * Converts integers to Roman numerals by a greedy walk over a value table.
 */
package tz.co.wadau.allpdfpro.utils;

public class NumberUtils {

    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] NUMERALS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    /**
     * Writes a positive number in Roman numerals, e.g. 14 becomes XIV and 1994 becomes MCMXCIV.
     */
    public static String toRoman(int number) {
        StringBuilder roman = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
            // The table holds pairs such as 900 (CM) and 4 (IV), so subtraction needs no special
            // case. Zero or a negative number gives an empty string.
            while (number >= VALUES[i]) {
                roman.append(NUMERALS[i]);
                number -= VALUES[i];
            }
        }
        return roman.toString();
    }
}
