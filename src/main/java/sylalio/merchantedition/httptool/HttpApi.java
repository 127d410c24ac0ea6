package sylalio.merchantedition.httptool;

import java.util.Map;

/**
 * Transport-neutral HTTP contract. Callers pass header and parameter maps that must not be null,
 * because the implementation iterates both of them directly.
 */
public interface HttpApi {

    /**
     * get请求
     * @param url
     * @param head
     * @param map
     * @param callback
     */
    public void getUrlcontext(String url, Map<String,String> head, Map<String,String> map, ZCallback callback);
    /**
     * post请求
     * @param url
     * @param head
     * @param map
     * @param callback
     */
    public void postUrlcontext(String url, Map<String,String> head,Map<String,String> map,ZCallback callback);

    /**
     * post 请求json串
     * @param url
     * @param head
     * @param json
     * @param callback
     */
    public void jsonPost(String url, Map<String,String> head,String json,ZCallback callback);
}
