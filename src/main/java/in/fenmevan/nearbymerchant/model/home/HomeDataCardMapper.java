/*
 * Maps statistics entities into home data cards, choosing the card class by the entity's display
 * mode. "actv" builds a HomeActDataCardModelModel, which also carries the activity name,
 * description and icon; "census" builds a plain HomeDataCardModel. Both copy the title, color and
 * link, and turn every statistics item into a CardData row. The list overload calls the
 * single-item overload for each entity, in input order.
 */
package in.fenmevan.nearbymerchant.model.home;

import in.fenmevan.nearbymerchant.data.entity.home.UserStatisticsDataEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeDataCardMapper {
    @Inject
    public HomeDataCardMapper() {
    }

    /**
     * The output has one entry per input, in the same order; an entity with an unrecognized mode
     * adds a null entry, and a null list throws NullPointerException.
     */
    public List<HomeDataCardModel> map(final List<UserStatisticsDataEntity> datas) {
        List<HomeDataCardModel> list = new ArrayList<>();
        for (final UserStatisticsDataEntity data : datas) {
            list.add(map(data));
        }

        return list;
    }

    /**
     * Returns null for any mode other than "actv" or "census"; a null mode throws
     * NullPointerException from the string switch.
     */
    public HomeDataCardModel map(final UserStatisticsDataEntity data) {
        final String type = data.getDismode();
        HomeDataCardModel homeDataCardModel = null;
        switch (type) {
            case "actv":
                HomeActDataCardModelModel carModel = new HomeActDataCardModelModel(type);
                carModel.setCardTitle(data.getTitle());
                carModel.setCardColor(data.getColor());
                carModel.setClickUrl(data.getLink());
                List<HomeDataCardModel.CardData> cardDatas2 = new ArrayList<>();
                // Each item's count, desc, unit and more become the row's data, description, unit
                // and explanation; a null item list throws.
                for (UserStatisticsDataEntity.StatisticsData statisticsData : data.getDatas()) {
                    HomeDataCardModel.CardData cardData = new HomeDataCardModel.CardData();
                    cardData.setData(statisticsData.getCount());
                    cardData.setDataDesc(statisticsData.getDesc());
                    cardData.setDataUnit(statisticsData.getUnit());
                    cardData.setDataExplain(statisticsData.getMore());
                    cardDatas2.add(cardData);
                }
                carModel.setData(cardDatas2);
                // Read without a null check, so an "actv" entity lacking activity info throws
                // NullPointerException.
                final UserStatisticsDataEntity.ActInfo info = data.getActv_info();
                carModel.setActName(info.getTitle());
                carModel.setActDesc(info.getDesc());
                carModel.setActIcon(info.getIcon());
                homeDataCardModel = carModel;
                break;
            case "census":
                // Same copying as the "actv" branch, minus the activity fields.
                homeDataCardModel = new HomeDataCardModel(type);
                homeDataCardModel.setCardTitle(data.getTitle());
                homeDataCardModel.setCardColor(data.getColor());
                homeDataCardModel.setClickUrl(data.getLink());
                List<HomeDataCardModel.CardData> cardDatas = new ArrayList<>();
                for (UserStatisticsDataEntity.StatisticsData statisticsData : data.getDatas()) {
                    HomeDataCardModel.CardData cardData = new HomeDataCardModel.CardData();
                    cardData.setData(statisticsData.getCount());
                    cardData.setDataDesc(statisticsData.getDesc());
                    cardData.setDataUnit(statisticsData.getUnit());
                    cardData.setDataExplain(statisticsData.getMore());
                    cardDatas.add(cardData);
                }
                homeDataCardModel.setData(cardDatas);
                break;
        }

        return homeDataCardModel;
    }
}
