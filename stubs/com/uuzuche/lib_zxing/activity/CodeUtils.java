// Stand-in for com.uuzuche:lib_zxing (QR-code scanner library, not served by the registry): the result keys and
// values the app reads from the scanner's reply.
package com.uuzuche.lib_zxing.activity;

public class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
}
