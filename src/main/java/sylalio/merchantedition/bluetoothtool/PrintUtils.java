package sylalio.merchantedition.bluetoothtool;

import sylalio.merchantedition.app.Text;

import java.nio.charset.Charset;

/**
 * Lays out receipt lines for a printer Text.printByte columns wide (32 on 58 mm paper, 48 on
 * 80 mm), counting widths in GBK bytes: a Chinese character takes two columns.
 */
public class PrintUtils {

    private static final Charset GBK = Charset.forName("GBK");

    private static int width(String text) {
        return text.getBytes(GBK).length;
    }

    private static void pad(StringBuilder sb, int count) {
        for (int i = 0; i < count; i++) {
            sb.append(' ');
        }
    }

    /** A separator line of dashes across the whole width. */
    public static String printLine() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Text.printByte; i++) {
            sb.append('-');
        }
        return sb.toString();
    }

    /** Left text at the left edge, right text at the right edge (at least one space between). */
    public static String printTwoData(String leftText, String rightText) {
        StringBuilder sb = new StringBuilder(leftText);
        pad(sb, Math.max(1, Text.printByte - width(leftText) - width(rightText)));
        return sb.append(rightText).toString();
    }

    /**
     * Three columns: left text at the left edge (cut to fit), middle text centred at 5/8 of the
     * width, right text at the right edge.
     */
    public static String printThreeData(String leftText, String middleText, String rightText) {
        int middleStart = Math.max(0, Text.printByte * 5 / 8 - width(middleText) / 2);
        String left = leftText;
        while (left.length() > 0 && width(left) > middleStart - 1) {
            left = left.substring(0, left.length() - 1);
        }
        StringBuilder sb = new StringBuilder(left);
        pad(sb, middleStart - width(left));
        sb.append(middleText);
        pad(sb, Math.max(1, Text.printByte - width(sb.toString()) - width(rightText)));
        return sb.append(rightText).toString();
    }
}
