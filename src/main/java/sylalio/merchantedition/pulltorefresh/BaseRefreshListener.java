/*
 * Two callbacks that a refreshing list calls: reload, or fetch more.
 */
package sylalio.merchantedition.pulltorefresh;

public interface BaseRefreshListener {

    void refresh();//刷新方法

    void loadMore();//加载更多方法
}
