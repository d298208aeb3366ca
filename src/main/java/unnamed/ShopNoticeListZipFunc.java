/*
 * Raw Func2 that joins two streams: the first value is cast to ShopNoticeListModel, the second to
 * ShopNoticeSummaryModel, and both go to the presenter's combineResult, whose result is emitted.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeListModel;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeSummaryModel;
import in.fenmevan.nearbymerchant.presenter.shopnotice.ShopNoticeListPresenter;

import rx.functions.Func2;

public final class ShopNoticeListZipFunc implements Func2 {
    private final ShopNoticeListPresenter presenter;

    private ShopNoticeListZipFunc(ShopNoticeListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func2 create(
            ShopNoticeListPresenter presenter) {
        return new ShopNoticeListZipFunc(presenter);
    }

    @Override
    public Object call(Object noticeList, Object noticeSummary) {
        // Argument order matters: if the list and summary sources are fed in the other order, both
        // casts fail with ClassCastException.
        return presenter.combineResult((ShopNoticeListModel) noticeList,
                (ShopNoticeSummaryModel) noticeSummary);
    }
}
