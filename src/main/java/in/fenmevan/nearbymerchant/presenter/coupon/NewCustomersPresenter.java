/*
 * Loads the customers of one coupon activity and hands them to the view as a list. init asks the
 * repository by activity id, mapCustomers builds the list with the injected mapper, and the view
 * renders it or shows the error message. Back pops this fragment.
 */
package in.fenmevan.nearbymerchant.presenter.coupon;

import android.content.Context;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.data.entity.coupon.CustomerEntity;
import in.fenmevan.nearbymerchant.data.entity.coupon.CustomersEntity;
import in.fenmevan.nearbymerchant.data.repository.CouponDataRepo;
import in.fenmevan.nearbymerchant.model.coupon.NewCustomerModel;
import in.fenmevan.nearbymerchant.model.coupon.NewCustomersModelMapper;
import in.fenmevan.nearbymerchant.presenter.BasePresenter;
import in.fenmevan.nearbymerchant.presenter.DefaultSubscriber;
import in.fenmevan.nearbymerchant.view.coupon.NewCustomersView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.NewCustomersMapper;

/**
 * The customers a coupon activity brought.
 */
public class NewCustomersPresenter extends BasePresenter {

    private final Context context;
    private final CouponDataRepo repo;
    private final NewCustomersModelMapper mapper;
    private final ExecutorTransformer executor;
    private NewCustomersView view;

    @Inject
    NewCustomersPresenter(Context context, CouponDataRepo repo, NewCustomersModelMapper mapper,
                          ExecutorTransformer executor) {
        this.context = context;
        this.repo = repo;
        this.mapper = mapper;
        this.executor = executor;
    }

    public void setView(NewCustomersView view) {
        this.view = view;
    }

    public void init(String activityId) {
        // No loading is shown and nothing is stored: each init call makes one request, and the
        // view gets its result.
        addSubscription(repo.newCustomers(activityId).map(NewCustomersMapper.create(this))
                .compose(executor.transformer())
                .subscribe(new DefaultSubscriber<List<NewCustomerModel>>(context) {
                    @Override
                    public void onNext(List<NewCustomerModel> customers) {
                        super.onNext(customers);
                        view.renderCustomers(customers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }
                }));
    }

    public void handleBack() {
        // This page is a fragment added over the detail, so back pops it instead of closing the
        // activity.
        interaction.popFragment();
    }

    public static Object mapCustomers(NewCustomersPresenter presenter, CustomersEntity entity) {
        // One model per customer, in the order the entity gives them; an empty customer list gives
        // an empty list for the view to render.
        List<NewCustomerModel> models = new ArrayList<>();
        for (CustomerEntity customer : entity.getCustomers()) {
            models.add(presenter.mapper.map(customer));
        }
        return models;
    }
}
