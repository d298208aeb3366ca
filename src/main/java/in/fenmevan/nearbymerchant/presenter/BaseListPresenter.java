/*
 * Drives a paged list view through two flows, refresh and loadMore, and each starts one request
 * from generateRequestObservable. The request runs through ReactiveExecutor's async transformer,
 * and the result goes to loadFinish or the error to loadError, tagged with the query type. The
 * refreshing and loadingMore flags stop a second request of the same kind while one is in flight.
 * latestQueryType records which kind started last, so only a matching result changes the list.
 * noMoreData stops loadMore once a load-more leaves the list size unchanged, and only a successful
 * refresh clears it.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.mvp.NearListPresenter;
import com.cyrabex.essential.reactive.ReactiveExecutor;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.view.BaseListView;

import timber.log.Timber;

public abstract class BaseListPresenter<T extends BaseListView, D> extends BasePresenter implements
        NearListPresenter<T, D> {
    /**
     * Tags captured by requestPage and handed back to loadFinish and loadError, so each response
     * is matched to the flow that started it.
     */
    public static final int QUERY_TYPE_REFRESH = 1;
    public static final int QUERY_TYPE_LOAD_MORE = 2;
    private Context context;
    /**
     * Holds the kind of the most recently started request. Suppose a refresh is in flight and
     * loadMore starts: this becomes 2, and when the refresh result arrives it only stops the
     * spinner while its data is dropped.
     */
    private int latestQueryType = 0;//默认为0, 无查询

    /**
     * Sent as the first request argument on every call; setPageSize changes it.
     */
    private int pageSize = 10;
    /**
     * With loadType 1 this is the next page index that loadMore sends. With loadType 2 it is kept
     * equal to the list size, though loadMore then sends provideListDataSize directly.
     */
    private int pageNum = 0;

    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean noMoreData = false;

    /**
     * List size after the last successful refresh or growing load-more. Zero decides whether a
     * failed refresh shows the error page, and load-more results are compared against it.
     */
    private int lastDataSize = 0;
    // 1: 按页码加载, 2: 按条目数加载
    private int loadType = 1;

    /**
     * When false, loadMore does nothing at all, regardless of the other flags.
     */
    private boolean loadMoreEnabled = true;

    public BaseListPresenter(Context context) {
        this.context = context;
    }

    public abstract void setView(T view);

    @Override
    public void refresh() {
        // Restarts the list from page index 0.
        refresh(0);
    }

    /**
     * Ignored while a refresh is in flight; a running load-more does not block it.
     */
    public void refresh(int resetPageNum) {
        if (!refreshing) {
            //刷新前，可以设置一些额外的参数设置
            loadBefore(resetPageNum);
            requestPage(pageSize, resetPageNum, QUERY_TYPE_REFRESH);
        }
    }

    /**
     * Overridable hook run before the refresh request. An override that skips this body leaves
     * refreshing false, so repeated refreshes are not blocked and loadError ignores the refresh
     * failure.
     */
    protected void loadBefore(int resetPageNum) {
        setRefreshing(true);
        setLatestQueryType(QUERY_TYPE_REFRESH);
        //重置page number
        pageNum = resetPageNum;
    }

    /**
     * queryType is final so the anonymous subscriber can pass it on when the response arrives.
     */
    private void requestPage(int pageSize, int pageNum, final int queryType) {
        addSubscription(
                generateRequestObservable(pageSize, pageNum)
                        .compose(ReactiveExecutor.<D>asycTransformer())
                        .subscribe(new DefaultSubscriber<D>(context) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                loadError(e, queryType);
                            }

                            @Override
                            public void onNext(D o) {
                                super.onNext(o);
                                loadFinish(o, queryType);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }
                        })
        );
    }

    protected void enableLoadMore(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public void loadMore() {
        //加载中无法加载
        if (!loadingMore & !noMoreData & loadMoreEnabled) {
            setLoadingMore(true);
            setLatestQueryType(QUERY_TYPE_LOAD_MORE);
            ((T) onGetLogicView()).setLoadingMoreVisibility(true);
            // Page mode sends pageNum; otherwise the offset is the current list size, so with 25
            // items shown the request starts at 25.
            if (loadType == 1) {
                requestPage(pageSize, pageNum, QUERY_TYPE_LOAD_MORE);
            } else {
                requestPage(pageSize, provideListDataSize(), QUERY_TYPE_LOAD_MORE);
            }

        }
    }

    /**
     * The parameter loadType hides the field of the same name and holds a query type here. A
     * refresh failure is handled only if a refresh is marked running, and a load-more failure only
     * if a load-more is.
     */
    protected void loadError(Throwable e, int loadType) {
        //停止转动动画
        //如果是第一次请求，显示错误界面
        if (isRefreshing() && loadType == QUERY_TYPE_REFRESH) {
            finishRefresh();

            // The toast and error page appear only if no load-more has started since this refresh.
            if (getLatestQueryType() == QUERY_TYPE_REFRESH) {
                if (loadType == QUERY_TYPE_REFRESH) {
                    // The error page is shown only when the previous refresh produced no items, so
                    // a failed refresh over an existing list keeps the list and only toasts.
                    if (lastDataSize == 0) {
                        ((T) onGetLogicView()).setErrorPageVisible(true);
                    }
                    showErrorToast(e);
                }
            }
        }

        if (isLoadingMore() && loadType == QUERY_TYPE_LOAD_MORE) {
            finishLoadingMore();

            if (getLatestQueryType() == QUERY_TYPE_LOAD_MORE) {
                if (loadType == QUERY_TYPE_LOAD_MORE) {
                    showErrorToast(e);
                }
            }
        }
    }

    /**
     * Final, so the list data itself is applied only through onRefreshLoad and onLoadMore; the
     * busy flag is cleared even when the data is dropped.
     */
    protected final void loadFinish(D data, int queryType) {
        Timber.d("loadFinish: LatestQueryType = %d", getLatestQueryType());
        Timber.d("loadFinish: queryType = %d", queryType);

        if (queryType == QUERY_TYPE_REFRESH) {
            finishRefresh();
            if (getLatestQueryType() == QUERY_TYPE_REFRESH && queryType == getLatestQueryType()) {
                //加载成功
                onRefreshLoad(data);
                noMoreData = false;
                // Read after onRefreshLoad so it reflects the newly loaded list.
                lastDataSize = provideListDataSize();

                if (lastDataSize == 0) {
                    ((T) onGetLogicView()).setErrorPageVisible(false);
                    ((T) onGetLogicView()).setEmptyPageVisible(true);
                } else {
                    //next page number 加 1
                    if (loadType == 1) {
                        // Example: refresh(0) returns 10 items, pageNum becomes 1, and the next
                        // loadMore asks for page 1.
                        pageNum += 1;
                    } else if (loadType == 2) {
                        // Item-offset mode: 10 items loaded gives pageNum 10.
                        pageNum = provideListDataSize();
                    }
                    ((T) onGetLogicView()).setEmptyPageVisible(false);
                    ((T) onGetLogicView()).setErrorPageVisible(false);
                }
            }
        } else if (queryType == QUERY_TYPE_LOAD_MORE) {
            finishLoadingMore();
            if (getLatestQueryType() == QUERY_TYPE_LOAD_MORE && queryType == getLatestQueryType()) {
                onLoadMore(data);
                int currentSize = provideListDataSize();
                // Example: lastDataSize 20 and a load-more leaving 27 moves lastDataSize to 27 and
                // advances pageNum. A result leaving 20 sets noMoreData and shows the no-more-data
                // toast.
                if (currentSize > lastDataSize) {
                    //可以继续往下设置
                    lastDataSize = currentSize;
                    if (loadType == 1) {
                        pageNum += 1;
                    } else if (loadType == 2) {
                        pageNum = provideListDataSize();
                    }
                } else {
                    noMoreData = true;
                    ((T) onGetLogicView()).showToast(context.getString(R.string.no_more_data));
                }
            }
        }
    }

    protected int getPageSize() {
        return pageSize;
    }

    protected int getPageNum() {
        return pageNum;
    }

    protected void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    protected void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    /**
     * The setters are private so only this class changes the request-state flags.
     */
    private void setLatestQueryType(int latestQueryType) {
        this.latestQueryType = latestQueryType;
    }

    protected int getLatestQueryType() {
        return latestQueryType;
    }

    private void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    private void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    protected boolean isRefreshing() {
        return refreshing;
    }

    protected boolean isLoadingMore() {
        return this.loadingMore;
    }

    /**
     * Empty or null messages are skipped; showErrorToast also skips a null throwable.
     */
    private void showToastMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ((T) onGetLogicView()).showToast(message);
        }
    }

    private void showErrorToast(Throwable e) {
        if (e != null) {
            showToastMessage(e.getMessage());
        }
    }

    /**
     * Stops the view's refresh animation and then releases the refresh guard.
     */
    private void finishRefresh() {
        ((T) onGetLogicView()).stopRefresh();
        setRefreshing(false);
    }

    private void finishLoadingMore() {
        setLoadingMore(false);
        ((T) onGetLogicView()).setLoadingMoreVisibility(false);
    }
}
