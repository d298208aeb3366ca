package unnamed;

import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeSummary;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeSummaryModel;
import in.fenmevan.nearbymerchant.presenter.shopnotice.ShopNoticeListPresenter;

import rx.functions.Func1;

/**
 * Typed Func1 bound to one presenter, so no cast is needed. Each summary entity is converted by
 * toSummaryModel.
 */
public final class ShopNoticeSummaryFunc implements Func1<ShopNoticeSummary, ShopNoticeSummaryModel> {
    private final ShopNoticeListPresenter presenter;

    private ShopNoticeSummaryFunc(ShopNoticeListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1<ShopNoticeSummary, ShopNoticeSummaryModel> create(ShopNoticeListPresenter presenter) {
        return new ShopNoticeSummaryFunc(presenter);
    }

    @Override
    public ShopNoticeSummaryModel call(ShopNoticeSummary summary) {
        return presenter.toSummaryModel(summary);
    }
}
