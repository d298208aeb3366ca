/*
 * Fetches the merchant's agreed protocols and keeps them in a list the view renders. A tap indexes
 * that same list, and the content string picks the route. A network URL opens the web screen;
 * anything else goes into a single-button dialog through the host interaction.
 */
package in.fenmevan.nearbymerchant.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.cyrabex.essential.reactive.ExecutorTransformer;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.entity.NearProtocolListEntity;
import in.fenmevan.nearbymerchant.data.repository.UserDataRepository;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.view.NearProtocolView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the protocols the merchant agreed to and opens the tapped one: a web page when its content
 * is a URL, otherwise a dialog with the text.
 */
public class NearProtocolPresenter extends BasePresenter {
    private Context context;
    private UserDataRepository repository;
    private ExecutorTransformer executorTransformer;
    private NearProtocolView view;
    private List<NearProtocolListEntity.ProtocolBean> protocols = new ArrayList<>();

    @Inject
    NearProtocolPresenter(Context context, UserDataRepository repository,
                          ExecutorTransformer executorTransformer) {
        this.context = context;
        this.repository = repository;
        this.executorTransformer = executorTransformer;
    }

    public void setView(NearProtocolView view) {
        this.view = view;
    }

    public void getProtocol() {
        view.showLoading();
        addSubscription(repository.getProtocol()
                .compose(executorTransformer.<NearProtocolListEntity>transformer())
                .subscribe(new DefaultSubscriber<NearProtocolListEntity>(context) {
                    @Override
                    public void onNext(NearProtocolListEntity entity) {
                        super.onNext(entity);
                        // A null entity or null protocol list becomes an empty list, so clickItem
                        // never sees null and the view always gets a list.
                        protocols = entity == null || entity.getProtocols() == null
                                ? new ArrayList<NearProtocolListEntity.ProtocolBean>() : entity.getProtocols();
                        view.showProtocol(protocols);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e.getMessage());
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        // Reached after completion and after errors, so the loading indicator is
                        // hidden either way.
                        view.hideLoading();
                    }
                }));
    }

    public void clickItem(int position) {
        NearProtocolListEntity.ProtocolBean bean = protocols.get(position);
        // Null or empty content becomes an empty string, which is not a network URL and so falls
        // through to the dialog.
        String content = TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent();
        // isNetworkUrl accepts only http and https addresses. A plain paragraph of terms, or a
        // file path, is shown as dialog text instead.
        if (URLUtil.isNetworkUrl(content)) {
            interaction.startNearActivity(WebActivity.getIntent(context, content, bean.getTitle(), true));
        } else {
            interaction.showSingleBtnDialog(bean.getTitle(), content, context.getString(R.string.confirm), null);
        }
    }
}
