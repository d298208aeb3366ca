/*
 * Base of the member screens. It keeps a typed reference to the fragment that a subclass creates,
 * and only routes activity results to the subclass once that fragment exists. It also supplies a
 * new member component to whoever asks through HasComponent.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Intent;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerMemberComponent;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.di.modules.MemberModule;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;

/**
 * Host of one member service screen: gives its fragment the member component and hands the
 * results of the screens it opened to the fragment's presenter.
 */
public abstract class BaseMemberActivity<F extends BaseFragment> extends BaseActivity
        implements HasComponent<MemberComponent> {

    /**
     * Set by onCreateFragment and null until then. onActivityResult checks it before calling
     * onResult, so onResult overrides may use it without a null check.
     */
    protected F fragment;

    @Override
    protected BaseFragment onCreateFragment() {
        // Stored before it is returned, so the typed reference and the hosted fragment are the
        // same object.
        fragment = createFragment();
        return fragment;
    }

    /**
     * Each subclass builds its own fragment here. The returned fragment is both kept in fragment
     * and hosted.
     */
    protected abstract F createFragment();

    /** Called with the result of a screen this one opened, once the fragment is there. */
    protected void onResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first, even when the fragment does not exist yet.
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            onResult(requestCode, resultCode, data);
        }
    }

    @Override
    public MemberComponent getComponent() {
        // A new member component on each call, from the application component, this activity's
        // module and a new MemberModule.
        return DaggerMemberComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .memberModule(new MemberModule())
                .build();
    }
}
