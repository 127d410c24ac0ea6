/*
 * Accepts an edit only if the whole resulting text parses as a number within the bounds, which are
 * given as strings.
 */
package sylalio.merchantedition.ePos.custom;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 只接受 [min, max] 之间的数字输入（折扣百分比 0-100）。
 */
public class InputFilterMinMax implements InputFilter {

    private double min;
    private double max;

    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Example: typing 5 after 10 with bounds 0 and 100 gives 105, which is refused by
        // returning an empty replacement.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length()).toString();
        if (result.isEmpty()) {
            // Clearing the field is always allowed.
            return null;
        }
        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number: refused below
        }
        return "";
    }
}
