/*
 * Hosts the member card fragment and serves as its navigation listener. Each callback from the
 * fragment opens another member screen, some of them for a result, and every result that comes
 * back is passed on to the fragment. onCreate styles the app bar and status bar in dark purple and
 * then creates the fragment that onCreateFragment later hands to BaseActivity. getComponent
 * supplies the member dependency graph to whatever asks for it through HasComponent.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.di.components.DaggerMemberComponent;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.di.modules.MemberModule;
import in.fenmevan.nearbymerchant.parcelable.member.MemberCardPreviewPcl;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.activity.WebActivity;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardFragment;
import in.fenmevan.nearbymerchant.utils.StatusBarUtil;

public class MemberCardActivity extends BaseActivity implements HasComponent<MemberComponent>,MemberCardFragment.MemberCardListener{
    /**
     * Created in onCreate after super.onCreate returns. It also receives forwarded activity
     * results, which is why onActivityResult checks it for null.
     */
    private MemberCardFragment    memberCardFragment;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, MemberCardActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keepScreenOn();

        memberCardFragment = MemberCardFragment.newInstance();

    }

    /**
     * Despite the name, this only sets up the app bar title and colours, hides the divider and
     * tints the status bar to match.
     */
    private void keepScreenOn() {
        appBar.setTitle(getString(R.string.member_card_title));
        appBar.setTitleColor(getResources().getColor(R.color.palette_white));
        appBar.setBackgroundResourceX(R.color.palette_dark_purple);
        appBar.setBaseDividerVisible(false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.palette_dark_purple), 0);
    }

    @Override
    protected BaseFragment onCreateFragment() {
        // Returns the field that onCreate set, so the value is null if the base class asks for it
        // before that assignment.
        return memberCardFragment;
    }

    @Override
    public MemberComponent getComponent() {
        // Builds a new component with a new MemberModule on every call; nothing is cached.
        return DaggerMemberComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).memberModule(new MemberModule()).build();
    }

    @Override
    public void onViewMemberActHistory() {

        Intent intent = MemberActHistoryActivity.getCallingIntent(this);
        startActivity(intent);

    }

    @Override
    public void onViewUpdateAct(String cardId, MemberCardPreviewPcl parcelable) {
        // The factory returns an intent with no target class, so setClass names the edit screen
        // here. The result comes back under request code 4.
        Intent intent = MemberCardCreateActivity.getCallIntent(parcelable,cardId);
        intent.setClass(this, MemberCardCreateActivity.class);
        startActivityForResult(intent, 4);
    }

    @Override
    public void onViewMemberCardStopAct(String cardId,long maxStartTime,long maxEndTime) {
        // As with the edit screen, the target class is set after the factory call. The result
        // comes back under request code 3.
        Intent intent = MemberCardStopActivity.getCallIntent(cardId,maxStartTime,maxEndTime);
        intent.setClass(this, MemberCardStopActivity.class);
        startActivityForResult(intent, 3);

    }


    @Override
    public void onViewExchangeGift(String activityId) {
        // The exchange screen's result comes back under request code 2.
        Intent intent = MemberExchangeActivity.getCallingIntent(this,activityId);
        startActivityForResult(intent,2);

    }

    @Override
    public void onViewCommonQuestion(String title,String url) {

        startActivity(WebActivity.getIntent(this,title,url,true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of screens started from this activity arrive at the activity, not at the
        // fragment. They are passed on with their request codes (2, 3 or 4) and data unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (memberCardFragment != null) {
            memberCardFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
