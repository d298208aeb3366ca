/*
 * Pages through the shop's points activities. The base list presenter requests each page through
 * generateRequestObservable, which maps it with MemberActHistoryMapper. onRefreshLoad replaces the
 * stored rows and onLoadMore appends to them; both render the whole list, and provideListDataSize
 * reports its size. toModel turns each activity entity into the display strings the rows show.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;

import com.cyrabex.essential.utils.DateUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.member.MemberActListEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberCardDetailEntity;
import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.model.member.MemberActListHistoryModel;
import in.fenmevan.nearbymerchant.model.member.MemberActListHistoryModel.MemberActHistoryModel;
import in.fenmevan.nearbymerchant.presenter.BaseListPresenter;
import in.fenmevan.nearbymerchant.utils.MoneyUtil;
import in.fenmevan.nearbymerchant.view.member.MemberActHistoryView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import unnamed.MemberActHistoryMapper;

/**
 * The shop's points activities, page by page, newest first.
 */
public class MemberActHistoryPresenter extends BaseListPresenter<MemberActHistoryView, MemberActListHistoryModel> {
    /** The activities asked for: points activities (1), in every state (0). */
    private static final int ACT_TYPE_POINTS = 1;
    private static final int ALL_STATES = 0;
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_PATTERN = "yyyy.MM.dd";

    private Context context;
    private MemberManagerDataRepo dataRepo;
    private MemberActHistoryView view;
    /**
     * Grows with each page and is cleared only on refresh.
     */
    private List<MemberActHistoryModel> items = new ArrayList<>();

    @Inject
    MemberActHistoryPresenter(Context context, MemberManagerDataRepo dataRepo) {
        super(context);
        this.context = context;
        this.dataRepo = dataRepo;
    }

    @Override
    public void setView(MemberActHistoryView view) {
        this.view = view;
    }

    @Override
    public MemberActHistoryView onGetLogicView() {
        return view;
    }

    @Override
    public Observable<MemberActListHistoryModel> generateRequestObservable(int pageSize, int pageNum) {
        // The repository takes the page number before the page size, the reverse of this method's
        // parameters.
        return dataRepo.setPointActs(ACT_TYPE_POINTS, ALL_STATES, pageNum, pageSize).map(MemberActHistoryMapper.create(this));
    }

    @Override
    public void onRefreshLoad(MemberActListHistoryModel data) {
        // Clearing first keeps a pull-to-refresh from duplicating rows that are already loaded.
        items.clear();
        items.addAll(data.getActHistoryModels());
        view.renderView(items);
    }

    @Override
    public void onLoadMore(MemberActListHistoryModel data) {
        items.addAll(data.getActHistoryModels());
        view.renderView(items);
    }

    @Override
    public int provideListDataSize() {
        return items.size();
    }

    private MemberActListHistoryModel toModel(MemberActListEntity entity) {
        // Each activity's status indexes this array directly, so a status code outside the array's
        // range throws.
        String[] states = context.getResources().getStringArray(R.array.member_card_act_states);
        List<MemberActHistoryModel> models = new ArrayList<>();
        for (MemberCardDetailEntity.ActvInfoEntity act : entity.getActvs()) {
            MemberActHistoryModel model = new MemberActHistoryModel();
            // Start and expire times are read with TIME_PATTERN, shown as days in DAY_PATTERN, and
            // joined by " - ".
            model.setDuration(DateUtil.transferFormat(act.getStart_time(), TIME_PATTERN, DAY_PATTERN) + " - "
                    + DateUtil.transferFormat(act.getExpire_time(), TIME_PATTERN, DAY_PATTERN));
            model.setStatus(states[act.getStatus()]);
            // Amounts go through MoneyUtil.changeF2Y before they are put into the string.
            model.setCondition(context.getString(R.string.member_card_condition, MoneyUtil.changeF2Y(act.getObtain_amt())));
            model.setGift(context.getString(R.string.member_card_gift, act.getGoods_name(), act.getExchange_pt(),
                    MoneyUtil.changeF2Y(act.getGoods_amt())));
            // The three counts are turned into strings for the format string.
            model.setFigures(context.getString(R.string.member_card_act_figures, String.valueOf(act.getCustomer_num()),
                    String.valueOf(act.getTotal_pt()), String.valueOf(act.getExchange_num())));
            models.add(model);
        }
        MemberActListHistoryModel listModel = new MemberActListHistoryModel();
        listModel.setActHistoryModels(models);
        return listModel;
    }

    public static MemberActListHistoryModel mapActList(MemberActHistoryPresenter presenter, MemberActListEntity entity) {
        // Lets the mapper call the private toModel; presenter must not be null.
        return presenter.toModel(entity);
    }
}
