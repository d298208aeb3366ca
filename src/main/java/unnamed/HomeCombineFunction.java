/*
 * Stateless three-input combiner for operators such as zip or combineLatest. It passes a
 * HomeConfigModel, a List and a MchtAdviceModel, in that order, to HomePresenter2.buildGroupData
 * and returns its result.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.home.HomeConfigModel;
import in.fenmevan.nearbymerchant.model.home.MchtAdviceModel;
import in.fenmevan.nearbymerchant.presenter.HomePresenter2;

import java.util.List;

import rx.functions.Func3;

public final class HomeCombineFunction implements Func3 {
    private static final HomeCombineFunction instance = new HomeCombineFunction();

    private HomeCombineFunction() {
    }

    public static Func3 getInstance() {
        return instance;
    }

    @Override // rx.functions.Func3
    public Object call(Object first, Object second, Object third) {
        // Source order matters: the first source must emit HomeConfigModel, the second a List and
        // the third MchtAdviceModel, or these casts throw.
        return HomePresenter2.buildGroupData((HomeConfigModel) first, (List) second, (MchtAdviceModel) third);
    }
}
