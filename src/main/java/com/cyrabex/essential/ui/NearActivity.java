/*
 * A base AppCompat activity whose content and fragments live in one FrameLayout under an AppBar.
 * It implements NearInteraction by forwarding to Android's start, result and finish calls.
 * selectedFragment tracks the fragment meant to get back presses, and onBackPressed offers the
 * press to it before the default pop-or-finish. Every fragment transaction commits allowing state
 * loss and tags the fragment with its class name, which findAddedFragment relies on.
 */
package com.cyrabex.essential.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyrabex.essential.R;
import com.cyrabex.essential.exception.NearLogger;
import com.cyrabex.essential.mvp.NearInteraction;
import com.cyrabex.essential.widget.AppBar;

import java.util.List;

/**
 * Base screen: an AppBar on top and a container below it. setContentView fills the container,
 * and the fragment methods put fragments into it. The first fragment of the container is its
 * root and gets no back stack entry; every fragment added on top of it does.
 */
public class NearActivity extends AppCompatActivity implements NearInteraction {

    protected FragmentManager supportFragmentManager;
    protected AppBar appBar;

    private FrameLayout container;
    private Fragment selectedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before setContentView or the fragment methods,
        // because container, appBar and supportFragmentManager are set only here.
        supportFragmentManager = getSupportFragmentManager();
        // Goes to super so that the base layout fills the window; the overrides below need
        // container, which is still null at this point.
        super.setContentView(R.layout.essential_activity_base);
        appBar = (AppBar) findViewById(R.id.essential_app_bar);
        container = (FrameLayout) findViewById(R.id.essential_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Clears earlier content so that repeated calls swap the layout instead of stacking views;
        // attachToRoot true adds the inflated view to container.
        container.removeAllViews();
        getLayoutInflater().inflate(layoutResID, container, true);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        container.removeAllViews();
        container.addView(view, params);
    }

    public AppBar getAppBar() {
        return appBar;
    }

    public void setHasAppBar(boolean hasAppBar) {
        appBar.setVisibility(hasAppBar ? View.VISIBLE : View.GONE);
    }

    /** Puts the root fragment into the container, in place of any there. */
    public void initFragment(Fragment fragment) {
        selectedFragment = fragment;
        // Adds no back stack entry, so neither popFragment nor back can return to what this
        // replaced.
        supportFragmentManager.beginTransaction()
                .replace(R.id.essential_container, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** The fragment of this class added under its class name, as after a rotation; null if none. */
    protected <T extends Fragment> T findAddedFragment(Class<T> type) {
        // type.cast returns null when the lookup finds nothing, and throws ClassCastException if a
        // fragment of another class carries this tag.
        return type.cast(supportFragmentManager.findFragmentByTag(type.getName()));
    }

    /** Adds the fragment on top; back removes it again unless it is the container's root. */
    @Override
    public void addFragment(Fragment fragment) {
        FragmentTransaction ft = supportFragmentManager.beginTransaction()
                .add(R.id.essential_container, fragment, fragment.getClass().getName());
        // Checked before the commit, against fragments already in the container. In an empty
        // container, as on a screen's first call, the fragment becomes the root with no entry, so
        // back from it finishes the activity.
        if (supportFragmentManager.findFragmentById(R.id.essential_container) != null) {
            ft.addToBackStack(null);
        }
        selectedFragment = fragment;
        // commitAllowingStateLoss runs even after onSaveInstanceState, at the cost that this
        // change may be missing when the state is restored.
        ft.commitAllowingStateLoss();
    }

    /** Replaces the shown fragment; back returns to the previous one. */
    @Override
    public void changeFragment(Fragment fragment) {
        selectedFragment = fragment;
        supportFragmentManager.beginTransaction()
                .replace(R.id.essential_container, fragment, fragment.getClass().getName())
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /** Goes back one fragment, or closes the screen when there is none to go back to. */
    @Override
    public void popFragment() {
        // Counts the entries made by addFragment and changeFragment; at zero only the root is
        // left, so the screen closes.
        if (supportFragmentManager.getBackStackEntryCount() > 0) {
            supportFragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    public void showFragment(Fragment fragment) {
        // Only changes visibility, so the fragment must already be added; showing it also makes it
        // the back-press target.
        selectedFragment = fragment;
        supportFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        // Leaves selectedFragment as it is; getCurrentFragment skips it once it is hidden.
        supportFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    /** Makes the fragment the current one, which gets the back presses. */
    public void setSelectedFragment(Fragment fragment) {
        selectedFragment = fragment;
    }

    /**
     * The current fragment may consume back. Otherwise back pops the back stack, or closes the
     * screen when the stack is empty.
     */
    @Override
    public void onBackPressed() {
        Fragment current = getCurrentFragment();
        // Only NearFragment subclasses can consume the press; any other fragment falls through to
        // the default handling.
        if (current instanceof NearFragment && ((NearFragment) current).onFragmentBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** The selected fragment while it is shown, else the last shown fragment. */
    private Fragment getCurrentFragment() {
        // Falls back to the list when the selected fragment was removed or hidden, for example
        // after a pop or hideFragment.
        if (selectedFragment != null && selectedFragment.isAdded() && !selectedFragment.isHidden()) {
            return selectedFragment;
        }
        List<Fragment> fragments = supportFragmentManager.getFragments();
        // Walks from the end of the manager's list, so the most recently added visible fragment
        // wins; null slots are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void startNearActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void startNearActivity(Intent intent, Class<?> target) {
        intent.setClass(this, target);
        startActivity(intent);
    }

    @Override
    public void startNearActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startNearActivityForResult(Intent intent, int requestCode, Class<?> target) {
        intent.setClass(this, target);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void startOutsideActivity(Intent intent) {
        // An intent that no installed app can handle is only logged instead of crashing the
        // screen.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            NearLogger.log(e);
        }
    }

    @Override
    public void setActivityResult(int resultCode, Intent data) {
        // A null data intent sets only the result code.
        if (data == null) {
            setResult(resultCode);
        } else {
            setResult(resultCode, data);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishActivityWithAnim(int enterAnim, int exitAnim) {
        finish();
        // Called right after finish so that the given animations replace the default closing
        // transition.
        overridePendingTransition(enterAnim, exitAnim);
    }
}
