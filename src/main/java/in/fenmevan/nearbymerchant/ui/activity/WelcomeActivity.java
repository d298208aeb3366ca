/*
 * Launch screen that builds its own user component, injects the WelcomePresenter and hands itself
 * to that presenter as both view and interaction listener before calling create. From then on the
 * presenter drives the screen through showStartPage, showDefaultStartPage and showRegisterGuide.
 * Taps on the ad image, register and login go back to the presenter, and the ad tap carries the
 * link stored by the last showStartPage. onDestroy tears the presenter down before the base class
 * does.
 */
package in.fenmevan.nearbymerchant.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyrabex.essential.di.HasComponent;
import com.facebook.drawee.view.SimpleDraweeView;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerUserComponent;
import in.fenmevan.nearbymerchant.di.components.UserComponent;
import in.fenmevan.nearbymerchant.di.modules.UserModule;
import in.fenmevan.nearbymerchant.presenter.WelcomePresenter;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.view.WelcomeView;

import javax.inject.Inject;

/**
 * Launcher: shows the start page (the cached ad image or the default one); WelcomePresenter goes
 * on to MainActivity or LoginActivity after the delay.
 */
public class WelcomeActivity extends BaseActivity implements WelcomeView, HasComponent<UserComponent> {

    /**
     * Null until getComponent().inject(this) runs in onCreate, so no presenter call may come
     * before that line.
     */
    @Inject
    WelcomePresenter presenter;

    @InjectView(R.id.sdv_start_page)
    SimpleDraweeView sdvStartPage;
    @InjectView(R.id.iv_default_start_page)
    View ivDefaultStartPage;
    @InjectView(R.id.ll_register_guide)
    View llRegisterGuide;

    /**
     * Link that goes with the shown ad, set only by showStartPage. An ad tap before any
     * showStartPage passes null to clickAdImage.
     */
    private String clickUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasAppBar(false);
        setContentView(R.layout.activity_welcome);
        // Views are bound before the presenter is wired and started, so they are set by the time
        // it calls the view methods.
        ButterKnife.inject(this);
        // getComponent builds a new component on each call, so this injection gets a graph of its
        // own.
        getComponent().inject(this);
        presenter.setView(this);
        presenter.setInteraction(this);
        presenter.create();
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return null;
    }

    @Override
    public UserComponent getComponent() {
        // A new DaggerUserComponent on every call, built from the application component, this
        // activity's module and a new UserModule; nothing is cached.
        return DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .userModule(new UserModule())
                .build();
    }

    @Override
    public void showStartPage(String url, String skip) {
        // The skip argument, not url, is what onStartPageClick later passes to clickAdImage; url
        // is only the image source.
        clickUrl = skip;
        sdvStartPage.setImageURI(Uri.parse(url));
        sdvStartPage.setVisibility(View.VISIBLE);
        // The default image is hidden so that only one of the two start pages shows.
        ivDefaultStartPage.setVisibility(View.GONE);
    }

    @Override
    public void showDefaultStartPage() {
        sdvStartPage.setVisibility(View.GONE);
        ivDefaultStartPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRegisterGuide() {
        llRegisterGuide.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.sdv_start_page)
    void onStartPageClick() {
        presenter.clickAdImage(clickUrl);
    }

    @OnClick(R.id.tv_welcome_register)
    void onRegisterClick() {
        presenter.clickRegister();
    }

    @OnClick(R.id.tv_welcome_login)
    void onLoginClick() {
        presenter.clickLogin();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadToast(String msg) {
        showToast(msg);
    }

    /**
     * Loading toasts need no follow-up on this screen, so both callbacks are empty.
     */
    @Override
    public void loadToastSuccess() {
    }

    @Override
    public void loadToastFail() {
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed and releases its resources while the activity is still alive,
        // before super.onDestroy.
        presenter.destroy();
        presenter.releaseResource();
        super.onDestroy();
    }
}
