/*
 * Hands callers the single xUtils-backed HttpApi instance.
 */
package sylalio.merchantedition.httptool;

public class HttpFactory {
    public static HttpApi create(){
        return HttpXutils.getInstance();
    }
}
