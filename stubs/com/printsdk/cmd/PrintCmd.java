// Stand-in for the USB ticket-printer SDK (com.printsdk, a vendor jar not served by Maven): builds plain
// ESC/POS command bytes for the calls TakeNumberActivity makes, and reads the DLE EOT status replies.
package com.printsdk.cmd;

import java.nio.charset.Charset;

public class PrintCmd {

    public static byte[] SetBold(int bold) {
        return new byte[]{0x1B, 0x45, (byte) bold};
    }

    public static byte[] SetAlignment(int align) {
        return new byte[]{0x1B, 0x61, (byte) align};
    }

    /** Width and height multipliers 0..7. */
    public static byte[] SetSizetext(int height, int width) {
        return new byte[]{0x1D, 0x21, (byte) ((width << 4) | height)};
    }

    /** Text in GBK; iImme 0 ends the line, anything else leaves it open. */
    public static byte[] PrintString(String text, int iImme) {
        byte[] b = (text == null ? "" : text).getBytes(Charset.forName("GBK"));
        if (iImme != 0) return b;
        byte[] out = new byte[b.length + 1];
        System.arraycopy(b, 0, out, 0, b.length);
        out[b.length] = 0x0A;
        return out;
    }

    public static byte[] PrintFeedline(int lines) {
        return new byte[]{0x1B, 0x64, (byte) lines};
    }

    /** Mode 0 full cut, 1 partial cut. */
    public static byte[] PrintCutpaper(int mode) {
        return new byte[]{0x1D, 0x56, (byte) (mode == 0 ? 0 : 1)};
    }

    public static byte[] SetClean() {
        return new byte[]{0x1B, 0x40};
    }

    public static byte[] GetStatus1() {
        return new byte[]{0x10, 0x04, 1};
    }

    public static byte[] GetStatus2() {
        return new byte[]{0x10, 0x04, 2};
    }

    public static byte[] GetStatus3() {
        return new byte[]{0x10, 0x04, 3};
    }

    public static byte[] GetStatus4() {
        return new byte[]{0x10, 0x04, 4};
    }

    /** Printer status: bit 3 set = offline (1, not connected / no power). */
    public static int CheckStatus1(byte b) {
        return (b & 0x08) != 0 ? 1 : 0;
    }

    /** Offline cause: bit 2 = cover (print head) open (3). */
    public static int CheckStatus2(byte b) {
        return (b & 0x04) != 0 ? 3 : 0;
    }

    /** Error cause: bit 3 = cutter error (4), bit 6 = head overheated (5), bit 2 = black mark (6). */
    public static int CheckStatus3(byte b) {
        if ((b & 0x08) != 0) return 4;
        if ((b & 0x40) != 0) return 5;
        if ((b & 0x04) != 0) return 6;
        return 0;
    }

    /** Paper sensor: bits 5-6 = paper out (7), bits 2-3 = paper nearly out (8). */
    public static int CheckStatus4(byte b) {
        if ((b & 0x60) != 0) return 7;
        if ((b & 0x0C) != 0) return 8;
        return 0;
    }
}
