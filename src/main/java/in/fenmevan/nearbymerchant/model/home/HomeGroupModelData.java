/*
 * Groups the home config, data cards and merchant advice in one holder with public fields.
 */
package in.fenmevan.nearbymerchant.model.home;

import java.util.List;

public class HomeGroupModelData {
    public HomeConfigModel homeConfigModel;
    public List<HomeDataCardModel> dataCards;
    public MchtAdviceModel mchtAdviceModel;
}
