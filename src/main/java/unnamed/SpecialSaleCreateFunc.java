package unnamed;

import in.fenmevan.nearbymerchant.presenter.specialsale.SpecialSaleCreatePresenter;

import rx.functions.Func5;

/**
 * Maps five text inputs to one Boolean. The order date, time, day, description, discount must
 * match both the sources feeding it and validateFormFor.
 */
public final class SpecialSaleCreateFunc implements Func5<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Boolean> {
    private final SpecialSaleCreatePresenter presenter;

    private SpecialSaleCreateFunc(SpecialSaleCreatePresenter presenter) {
        this.presenter = presenter;
    }

    public static Func5<CharSequence, CharSequence, CharSequence, CharSequence, CharSequence, Boolean> create(
            SpecialSaleCreatePresenter presenter) {
        return new SpecialSaleCreateFunc(presenter);
    }

    @Override
    public Boolean call(CharSequence dateRange, CharSequence timeRange, CharSequence dayRange,
                        CharSequence description, CharSequence discount) {
        return SpecialSaleCreatePresenter.validateFormFor(presenter, dateRange, timeRange, dayRange, description, discount);
    }
}
