/*
 * Looks up one member by phone number and keeps the result in the members list that the view
 * renders. search first empties the list and the view, and returns early on empty input. It then
 * calls checkMember with the trimmed number, maps the entity with MemberModelMapper, and adds the
 * single model. clickItem reads the same list by position, so the rendered list and members must
 * stay one object in one order. clickSearchCancel pops the fragment through the shared
 * interaction.
 */
package in.fenmevan.nearbymerchant.presenter.member;

import android.content.Context;
import android.text.TextUtils;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.data.repository.MemberManagerDataRepo;
import in.fenmevan.nearbymerchant.model.member.MemberModel;
import in.fenmevan.nearbymerchant.model.member.MemberModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.ui.activity.member.MemberDetailActivity;
import in.fenmevan.nearbymerchant.view.member.MemberSearchView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Looks a member up by phone number; the member found opens their detail.
 */
public class MemberSearchPresenter extends BasePresenter {
    private Context context;
    private MemberManagerDataRepo dataRepo;
    private MemberModelMapper mapper;
    private ExecutorTransformer transformer;
    private MemberSearchView view;
    /**
     * Handed to the view by reference on every renderList call, and indexed by clickItem, so it is
     * the single source for both.
     */
    private List<MemberModel> members = new ArrayList<>();

    @Inject
    MemberSearchPresenter(Context context, MemberManagerDataRepo dataRepo, MemberModelMapper mapper,
                          ExecutorTransformer transformer) {
        this.context = context;
        this.dataRepo = dataRepo;
        this.mapper = mapper;
        this.transformer = transformer;
    }

    public void setView(MemberSearchView view) {
        this.view = view;
    }

    /**
     * The member with this phone number, or the empty page when there is none.
     */
    public void search(String phone) {
        // The list is cleared before the early return, so an empty query also wipes the previous
        // result from the screen.
        members.clear();
        view.renderList(members);
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        view.startRefresh();
        // Only this call trims: a query of two spaces passes TextUtils.isEmpty, because its length
        // is 2, and is sent as an empty string. The mapper gets null as its first argument and
        // turns each entity into one MemberModel.
        addSubscription(dataRepo.checkMember(phone.trim())
                .map(entity -> mapper.map(null, entity))
                .compose(transformer.<MemberModel>transformer())
                .subscribe(new DefaultSubscriber<MemberModel>(context) {
                    @Override
                    public void onNext(MemberModel member) {
                        super.onNext(member);
                        members.add(member);
                        view.renderList(members);
                        view.setEmptyPageVisible(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The list is already empty from the clear at the start, so on error the
                        // empty page is all that shows.
                        view.setEmptyPageVisible(true);
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        view.stopRefresh();
                    }
                }));
    }

    public void clickItem(int position) {
        // position must lie within members. The detail page is opened with the member's id, not
        // with the phone number that was searched.
        interaction.startNearActivity(MemberDetailActivity.getCallingIntent(context, members.get(position).getMemberId()));
    }

    public void clickSearchCancel() {
        interaction.popFragment();
    }
}
