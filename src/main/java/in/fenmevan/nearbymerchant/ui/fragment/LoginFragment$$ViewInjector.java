/*
 * Binds LoginFragment's views and callbacks for ButterKnife. inject first runs the BaseFragment
 * injector. It then looks up each required view in the source by id and casts it into the matching
 * fragment field. It also attaches listeners that forward touch, click and checked-change events
 * to fragment methods. reset runs the base reset and then nulls the same fields, so the fragment
 * stops holding view references once its view is gone.
 */
package in.fenmevan.nearbymerchant.ui.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.ui.BaseFragment$$ViewInjector;

public class LoginFragment$$ViewInjector<T extends LoginFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_login_head_bear, "field 'ivLoginHeadBear' and method 'onTouchLogo'");
    target.ivLoginHeadBear = finder.castView(view, R.id.iv_login_head_bear, "field 'ivLoginHeadBear'");
    // Returns whatever onTouchLogo returns, so the fragment decides whether the logo consumes the
    // touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(
          View v,
          MotionEvent event) {
        return target.onTouchLogo(v, event);
      }
    });
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.et_phoneNum, "field 'tvUserName'"), R.id.et_phoneNum, "field 'tvUserName'");
    target.tvPassWord = finder.castView(finder.findRequiredView(source, R.id.password, "field 'tvPassWord'"), R.id.password, "field 'tvPassWord'");
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onClickLogin'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    // The debouncing listener suppresses a second click in quick succession, so a rapid double tap
    // triggers onClickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onClickLogin();
      }
    });
    // The view is cast to CompoundButton below because the checked-change listener exists only
    // there, so this id must name a checkable widget.
    view = finder.findRequiredView(source, R.id.cb_remember_passwd, "field 'cbRememberPasswd' and method 'onCheckedRememberPass'");
    target.cbRememberPasswd = finder.castView(view, R.id.cb_remember_passwd, "field 'cbRememberPasswd'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
            CompoundButton button,
            boolean isChecked) {
          target.onCheckedRememberPass(isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_register, "field 'registerView' and method 'onRegisterClick'");
    // registerView is typed as plain View, so it needs no castView.
    target.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.onRegisterClick();
      }
    });
    // This view gets a click handler but no field, which is why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'clickForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.clickForgetPwd();
      }
    });
  }

  /**
   * Clears every field that inject assigned, after the base class clears its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.ivLoginHeadBear = null;
    target.scrollView = null;
    target.tvUserName = null;
    target.tvPassWord = null;
    target.button = null;
    target.cbRememberPasswd = null;
    target.registerView = null;
  }
}
