/*
 * Starts the upload of one file whenever an Observable built on this is subscribed, by passing the
 * presenter, the file and the subscriber to CouponActivityListPresenter.uploadFile.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.coupon.CouponActivityListPresenter;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public final class CouponActivityListFileSubscribe implements Observable.OnSubscribe {

    private final CouponActivityListPresenter presenter;
    private final File file;

    private CouponActivityListFileSubscribe(CouponActivityListPresenter couponActivityListPresenter, File file) {
        this.presenter = couponActivityListPresenter;
        this.file = file;
    }

    public static Observable.OnSubscribe create(CouponActivityListPresenter couponActivityListPresenter, File file) {
        return new CouponActivityListFileSubscribe(couponActivityListPresenter, file);
    }

    @Override // rx.functions.Action1
    public void call(Object subscriber) {
        // Rx calls this once per subscription, so two subscriptions start two uploads of the same
        // file; a non-Subscriber argument throws ClassCastException.
        CouponActivityListPresenter.uploadFile(this.presenter, this.file, (Subscriber) subscriber);
    }
}
