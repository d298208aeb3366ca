/*
 * Paging contract: generateRequestObservable builds one page request from a size and a page
 * number. onRefreshLoad and onLoadMore consume its result, and provideListDataSize reports how
 * many items the list holds.
 */
package com.cyrabex.essential.mvp;

import rx.Observable;

/**
 * A paged list screen's presenter: T is the list view, D one page as the request delivers it.
 * refresh() starts again from the first page, loadMore() asks for the next one.
 */
public interface NearListPresenter<T, D> {
    void refresh();

    void loadMore();

    T onGetLogicView();

    Observable<D> generateRequestObservable(int pageSize, int pageNum);

    /** Replaces the list with the page a refresh returned. */
    void onRefreshLoad(D data);

    /** Appends the page a load more returned. */
    void onLoadMore(D data);

    int provideListDataSize();
}
