/*
 * Adapts the xUtils HttpManager to HttpApi, so callers get results through ZCallback as plain
 * strings. Each request method first copies every header entry onto a RequestParams. It then adds
 * data as query parameters for GET, form body parameters for POST, or a raw JSON body, and sends
 * the request asynchronously. A non-null body goes to onSuccess and an error goes to onError as
 * the exception's toString(). Cancellation and completion are ignored, so a cancelled request
 * reaches neither callback method. One shared instance is created lazily by getInstance.
 */
package sylalio.merchantedition.httptool;

import java.util.Map;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpXutils implements HttpApi {

    private HttpManager xutils;
    /**
     * Holds the instance made by getInstance. Because the field is public, it can also be read
     * directly and is null until the first getInstance call.
     */
    public static HttpXutils httpxutils;

    private HttpXutils(){
        // The HttpManager is fetched once, and every request from this instance goes through it.
        xutils = x.http();
    }
    //单例模式
    public static HttpXutils getInstance(){
        if (httpxutils == null){
            synchronized (HttpXutils.class){
                if (httpxutils == null){
                    httpxutils = new HttpXutils();
                }
            }
        }
        return httpxutils;
    }
    /**
     * get请求
     * @param url
     * @param head
     * @param map
     * @param callback
     */
    @Override
    public void getUrlcontext(String url, Map<String, String> head, Map<String, String> map,final ZCallback callback) {
        RequestParams params = new RequestParams(url);
        // head and map must not be null, because keySet() is called on them. An empty map simply
        // adds nothing.
        for (String key :head.keySet()){
            String value = head.get(key);
            params.addHeader(key,value);
        }
        for (String key : map.keySet()){
            String value = map.get(key);
            // For example, map {"id":"5"} sends the request as url?id=5.
            params.addQueryStringParameter(key,value);
        }
        xutils.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body is dropped, so the caller gets neither onSuccess nor onError.
                if (result!=null){
                    callback.onSuccess(result);
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The caller only sees ex.toString(), typically the exception class name followed
                // by its message.
                if (ex!=null){
                    callback.onError(ex.toString());
                }

            }

            // Cancelled requests produce no callback to the caller.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * post请求
     * @param url
     * @param head
     * @param map
     * @param callback
     */
    @Override
    public void postUrlcontext(String url, Map<String, String> head, Map<String, String> map, final ZCallback callback) {
        RequestParams params = new RequestParams(url);
        for (String key : head.keySet()){
            String value = head.get(key);
            params.addHeader(key,value);
        }
        for (String key : map.keySet()){
            String value = map.get(key);
            // Unlike GET, these values go in the request body as form parameters rather than in
            // the URL.
            params.addBodyParameter(key,value);
        }

        xutils.post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null){
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same error mapping as the GET request: the message string only, and nothing is
                // reported when ex is null.
                if(ex!=null){
                    callback.onError(ex.toString());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * post请求json串
     * @param url
     * @param head
     * @param json
     * @param callback
     */
    @Override
    public void jsonPost(String url, Map<String, String> head, String json, final ZCallback callback) {
        RequestParams params = new RequestParams(url);
        for (String key : head.keySet()){
            String value = head.get(key);
            params.addHeader(key,value);
        }
        // The json string is sent unchanged as the body, marked as JSON content. No parameter map
        // is taken here.
        params.setAsJsonContent(true);
        params.setBodyContent(json);
        xutils.post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result!=null){
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex!=null){
                    callback.onError(ex.toString());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
