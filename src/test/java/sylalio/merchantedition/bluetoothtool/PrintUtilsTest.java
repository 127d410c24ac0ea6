/*
 * Sets the static paper width, or relies on it being 32, and puts it back to 32 after each test
 * because the value is shared with the rest of the suite.
 */
package sylalio.merchantedition.bluetoothtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.nio.charset.Charset;

import sylalio.merchantedition.app.Text;

/** Receipt lines are laid out to the paper width (Text.printByte) counted in GBK bytes. */
public class PrintUtilsTest {

    private static int gbk(String s) {
        return s.getBytes(Charset.forName("GBK")).length;
    }

    @After
    public void reset() {
        Text.printByte = 32;
    }

    @Test
    public void linesFillThePaperWidthCountingChineseAsTwoColumns() {
        Text.printByte = 48;
        assertEquals(48, PrintUtils.printLine().length());
        String two = PrintUtils.printTwoData("现金收入", "50.00");
        // "现金收入" takes 8 bytes and "50.00" takes 5, so 35 spaces fill the line to 48.
        assertEquals(48, gbk(two));
        assertTrue(two.startsWith("现金收入 ") && two.endsWith(" 50.00"));
        assertEquals(48, gbk(PrintUtils.printThreeData("宫保鸡丁", "x2", "36.00")));
    }

    @Test
    public void aLongLeftColumnIsCutBeforeTheMiddleOne() {
        String three = PrintUtils.printThreeData("一道名字非常非常长的招牌菜", "x1", "8.00");
        // The name alone is 13 characters, or 26 bytes. With " x1 " and "8.00" the line would be
        // 34, so the left column is cut to fit 32.
        assertEquals(32, gbk(three));
        assertTrue(three.contains(" x1 ") && three.endsWith("8.00"));
    }
}
