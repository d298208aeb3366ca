package unnamed;

import in.fenmevan.nearbymerchant.presenter.specialsale.SpecialSaleCreatePresenter;

import rx.functions.Func5;

/**
 * Maps the five form fields to what is wrong with them, or null. The order title, description,
 * price, discount price, count must match both the sources feeding it and validateFormFor.
 */
public final class SpecialSaleCreateFunc implements Func5<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, String> {
    private final SpecialSaleCreatePresenter presenter;

    private SpecialSaleCreateFunc(SpecialSaleCreatePresenter presenter) {
        this.presenter = presenter;
    }

    public static Func5<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, String> create(
            SpecialSaleCreatePresenter presenter) {
        return new SpecialSaleCreateFunc(presenter);
    }

    @Override
    public String call(CharSequence title, CharSequence description, CharSequence price,
                       CharSequence discountPrice, CharSequence goodsCount) {
        return SpecialSaleCreatePresenter.validateFormFor(presenter, title, description, price, discountPrice, goodsCount);
    }
}
