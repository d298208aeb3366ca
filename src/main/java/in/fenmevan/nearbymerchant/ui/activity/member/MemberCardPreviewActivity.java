/*
 * Shows a preview of member card data passed in as a parcelable, in one of two modes. Type 1
 * carries only the card data; type 2 also carries a card id. onCreate builds the preview fragment
 * for that mode, and onCreateFragment returns it. The fragment reports back through
 * InteractionListener: setActivityResult decides what the caller receives, and delayFinishActivity
 * closes the screen after a pause.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.cyrabex.essential.di.HasComponent;

import in.fenmevan.nearbymerchant.di.components.DaggerMemberComponent;
import in.fenmevan.nearbymerchant.di.components.MemberComponent;
import in.fenmevan.nearbymerchant.di.modules.ActivityModule;
import in.fenmevan.nearbymerchant.di.modules.MemberModule;
import in.fenmevan.nearbymerchant.parcelable.member.MemberCardPreviewPcl;
import in.fenmevan.nearbymerchant.ui.BaseActivity;
import in.fenmevan.nearbymerchant.ui.BaseFragment;
import in.fenmevan.nearbymerchant.ui.fragment.member.MemberCardPreviewFragment;
import in.fenmevan.nearbymerchant.view.member.MemberCardPreviewView;

public class MemberCardPreviewActivity extends BaseActivity implements HasComponent<MemberComponent>,MemberCardPreviewView.InteractionListener {
    private BaseFragment fragment;

    public static Intent getCallIntent(Context context, MemberCardPreviewPcl pcl) {
        Intent intent = new Intent(context, MemberCardPreviewActivity.class);
        intent.putExtra("preview_data", pcl);
        intent.putExtra("fragment_type",1);
        return intent;
    }

    public static Intent getCallIntent(Context context,MemberCardPreviewPcl pcl,String cardId){
        Intent intent = new Intent(context,MemberCardPreviewActivity.class);
        intent.putExtra("preview_data",pcl);
        intent.putExtra("fragment_type",2);
        intent.putExtra("id",cardId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra("fragment_type",0);
            // The fragment built from the card data alone is the default, so a missing or unknown
            // type still gets a preview. Only type 2 replaces it with a fragment that also carries
            // the id.
            MemberCardPreviewPcl pcl = intent.getParcelableExtra("preview_data");
            fragment = MemberCardPreviewFragment.createFragment(pcl);
            if(type == 2){
                fragment = MemberCardPreviewFragment.createFragment(pcl,intent.getStringExtra("id"));
            }else if(type == 1){
                fragment = MemberCardPreviewFragment.createFragment(pcl);
            }
        }
    }

    @Override
    protected BaseFragment onCreateFragment() {
        return fragment;
    }

    @Override
    public void setActivityResult(boolean hasDate) {
        // true gives RESULT_OK and false gives RESULT_CANCELED. Android delivers the result to the
        // caller only once the activity finishes.
        if (hasDate) {
            setResult(RESULT_OK);
        }else{
            setResult(RESULT_CANCELED);
        }
    }

    @Override
    public void delayFinishActivity(long time) {
        // The Handler uses the looper of the calling thread. The delay is in milliseconds, so a
        // time of 1500 closes the screen one and a half seconds later.
        new Handler().postDelayed(this::finishActivity,time);
    }

    @Override
    public MemberComponent getComponent() {
        return DaggerMemberComponent.builder().applicationComponent(getApplicationComponent()).activityModule(new ActivityModule(this)).memberModule(new MemberModule()).build();
    }
}
