/*
 * Drives a paged list of activities for one tab. initialLoad resets paging and fetches from offset
 * 0, and loadMore fetches from loadedCount. Each page of up to 10 items is merged into
 * activityInfos by ActivityListSubscriber. Deleting an activity, taking it down or putting it on
 * goes through a confirm dialog and a load toast, then ManageRepository.modifyActivityStatus.
 * ActivityStatusSubscriber checks the status that comes back. On destroy, the current tab is
 * written into the fragment arguments unless a tab is already recorded there.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.os.Bundle;

import com.cyrabex.essential.reactive.ReactiveExecutor;
import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.manage.ActivityInfo;
import in.fenmevan.nearbymerchant.data.repository.ManageRepository;
import in.fenmevan.nearbymerchant.ui.activity.GoodsChooseActivity;
import in.fenmevan.nearbymerchant.view.ActivityManageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import timber.log.Timber;

public class ActivityManagePresenter extends BasePresenter{

    /**
     * Set by loadMore to block overlapping requests. It is cleared by initialLoad, by a later page
     * that returns items, and by an error on a page with a non-zero offset.
     */
    private boolean loadingMore;
    private ActivityManageView<ActivityInfo.Info> view;
    private ManageRepository manageRepository;

    /**
     * Counts the items received since the last initialLoad and is used as the offset of the next
     * page. For example, 10 items and then 4 items give 14.
     */
    private int loadedCount = 0;
    private int tabChoice;
    /**
     * The same list instance is passed to view.initialRenderList and is then changed in place. The
     * view is told about the change through its render callbacks.
     */
    private ArrayList<ActivityInfo.Info> activityInfos;

    private Context context;

    @Inject
    ActivityManagePresenter (ManageRepository manageRepository, Context context) {
        this.manageRepository = manageRepository;
        activityInfos = new ArrayList<>();
        this.context = context;
    }

    public void setView(ActivityManageView<ActivityInfo.Info> view){
        this.view = view;
    }

    /**
     * Saves tabChoice under "TabChoice" only when the arguments hold no value there, using -1 as
     * the marker for "no value". An existing entry is kept. This reads view.getFragment(), so the
     * view must still be set.
     */
    @Override public void destroy(){
        super.destroy();
        releaseResources();
        Bundle bundle = view.getFragment().getArguments();
        if(bundle != null){
            int choice = bundle.getInt("TabChoice", -1);
            Timber.v("destroy method tab choice---" + choice);
            if(-1 == choice){
                bundle.putInt("TabChoice", tabChoice);
            }
        }
    }

    /**
     * Resets the paging state before the first request, so the response is treated as a fresh
     * first page.
     */
    public void initialLoad(int index){
        view.showLoading();
        view.hideEmptyLayout();
        this.tabChoice = index;
        loadingMore = false;
        loadedCount = 0;
        loadActivities(tabChoice, 0);
    }


    /**
     * Ignores calls while a page is in flight. Otherwise it requests the next page of the current
     * tab, starting at loadedCount.
     */
    public void loadMore() {
        if (loadingMore) {
            Timber.v("ignore manually update!");
        } else {
            Timber.v("refreshing-----");
            loadingMore = true;

            loadActivities(tabChoice, loadedCount);
        }
    }

    /**
     * Requests a page of 10 items. The offset is kept in the subscriber, which uses it to decide
     * between replacing the list and appending to it.
     */
    private void loadActivities(int tab, int offset){

        Observable<List<ActivityInfo.Info>> listObservable
                = manageRepository.getActivityList(offset, 10, tab);

        addSubscription(
                listObservable.compose(ReactiveExecutor.<List<ActivityInfo.Info>>asycTransformer())
                .subscribe(new ActivityListSubscriber(offset)));
    }

    private void changeActivityStatus(int status, int activityId){
        Observable<ActivityInfo.Info> statusObservable
                = manageRepository.modifyActivityStatus(activityId, status);

        addSubscription(
                statusObservable.compose(ReactiveExecutor.<ActivityInfo.Info>asycTransformer())
                .subscribe(new ActivityStatusSubscriber(status)));
    }


    /**
     * Activity ids are stored as strings and parsed here. A non-numeric id shows the failure toast
     * and sends no request. A position outside the list is not caught.
     */
    private void changeActivityStatusAt(int position, int status){
        try {
            int id = Integer.parseInt(activityInfos.get(position).id);
            changeActivityStatus(status, id);
        } catch (NumberFormatException e){
            e.printStackTrace();
            view.loadToastFail();
        }
    }

    /**
     * Each of these three actions sends a fixed status code: 4 here, 2 for take down and 1 for put
     * on. ActivityStatusSubscriber later compares the returned record against this code.
     */
    public void deleteActivity(int position) {
        view.showLoadToast(context.getString(R.string.deleting));
        changeActivityStatusAt(position, 4);
    }


    public void putDownActivity(int position) {
        view.showLoadToast(context.getString(R.string.sale_out_handling));
        changeActivityStatusAt(position, 2);
    }

    public void putOnActivity(int position) {
        view.showLoadToast(context.getString(R.string.sale_on_handling));
        changeActivityStatusAt(position, 1);
    }


    private void releaseResources(){

    }

    /**
     * Opens the edit screen for the item at position i, using request code 10.
     */
    public void navigateToActivityEditFragment(int i){

        interaction.startNearActivityForResult(GoodsChooseActivity.getIntent(context,
                activityInfos.get(i)), 10);
    }


    /**
     * Reports success only when the returned record is non-null and its status equals the status
     * that was requested. Any other result, including null, shows the failure toast. activityInfos
     * is not changed here.
     */
    class ActivityStatusSubscriber extends DefaultSubscriber {
        private int status;

        ActivityStatusSubscriber(int status){
            super(ActivityManagePresenter.this.context);
            this.status = status;
        }

        @Override public void onNext(Object o) {
            ActivityInfo.Info activityInfo = (ActivityInfo.Info) o;
            handleStatusChange(activityInfo);
        }

        @Override public void onError(Throwable e) {
            super.onError(e);
            view.showError(e.getMessage());
            view.loadToastFail();
        }

        public void handleStatusChange(ActivityInfo.Info activityInfo){
            super.onNext(activityInfo);
            if(null != activityInfo && activityInfo.status == status){
                view.loadToastSuccess();

                if(activityInfos.size() == 0){
                    view.showEmptyLayout();
                }else {
                    view.hideEmptyLayout();
                    view.onDataChangeRender();
                }
                // The view is told about the new status only after a confirmed change.
                view.onTabChoose(status);
            }else {
                view.loadToastFail();
            }

        }
    };


    /**
     * Handles one page response. The offset it was created with decides whether the page replaces
     * the list or is appended to it.
     */
    class ActivityListSubscriber extends DefaultSubscriber{
        private int offset;

        @Override public void onNext(Object o) {
            List<ActivityInfo.Info> activityInfoList =
                    (List<ActivityInfo.Info>) o;
            handleActivityList(activityInfoList);
        }

        ActivityListSubscriber(int offset){
            super(ActivityManagePresenter.this.context);
            this.offset = offset;
        }

        @Override public void onCompleted() {
            super.onCompleted();
            view.hideLoading();
        }

        @Override public void onError(Throwable e) {
            super.onError(e);
            view.hideLoading();
            // A failed first page leaves loadingMore as it is. A failed later page releases it so
            // that loadMore can try again.
            if (offset != 0) {
                loadingMore = false;
            }
            view.showError(e.getMessage());
        }


        /**
         * With offset 0, the page replaces activityInfos, except when tab 2 returns nothing. In
         * that case the empty layout is shown and the old list is left untouched. With a later
         * offset, items are appended and loadingMore is released. An empty later page shows the
         * "no more data" message instead.
         */
        public void handleActivityList(List<ActivityInfo.Info> infos){
            super.onNext(infos);
            Timber.v("activity infos size---" + infos.size());
            Timber.v("activity offset --" + offset);
            loadedCount = loadedCount + infos.size();
            if (offset == 0) {
                // Only tab 2 gets the empty layout. Other tabs with an empty first page render an
                // empty list.
                if (infos.size() == 0 && tabChoice == 2) {
                    view.showEmptyLayout();
                } else {
                    view.hideEmptyLayout();
                    activityInfos.clear();
                    activityInfos.addAll(infos);
                    view.initialRenderList(activityInfos);
                }
            } else {
                if (infos.size() == 0) {
                    view.showError(context.getString(R.string.no_more_data));
                } else {
                    activityInfos.addAll(infos);
                    view.onMoreDataRender();
                    loadingMore = false;
                }
            }
        }

    }



    /**
     * Deletes only after the dialog is confirmed. Cancelling does nothing.
     */
    public void clickDelete(final int position){
        interaction.showNormalDialog(context.getString(R.string.confirm_delete),
                new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        view.showLoadToast(context.getString(R.string.deleting));
                        deleteActivity(position);
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }


    /**
     * Takes the activity down only after the dialog is confirmed.
     */
    public void clickPutDown(final int position){
        interaction.showNormalDialog(context.getString(R.string.confirm_sale_out),
                new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        putDownActivity(position);
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

    /**
     * Puts the activity on only after the dialog is confirmed.
     */
    public void clickPutOn(final int position){
        interaction.showNormalDialog(context.getString(R.string.confirm_put_on),
                new DoubleBtnConfirmDialog.DoubleBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        putOnActivity(position);
                    }

                    @Override
                    public void onCancel() {

                    }
                }
        );
    }

}
