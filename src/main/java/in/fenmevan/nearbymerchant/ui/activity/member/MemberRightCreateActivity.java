/*
 * Member screen whose calling intent picks between a new right and an edit of an existing one. A
 * RESULT_OK from any screen it opens closes it with RESULT_OK too.
 */
package in.fenmevan.nearbymerchant.ui.activity.member;

import android.content.Context;
import android.content.Intent;

import in.fenmevan.nearbymerchant.ui.fragment.member.MemberRightCreateFragment;

/**
 * Writes a member right's text: a new right, or the given right's new text. Its preview's RESULT_OK
 * (the right saved) closes it with RESULT_OK as well.
 */
public class MemberRightCreateActivity extends BaseMemberActivity<MemberRightCreateFragment> {

    public static Intent getCallIntent(Context context) {
        return new Intent(context, MemberRightCreateActivity.class);
    }

    public static Intent getCallIntent(Context context, String id, String content) {
        // Builds on the one-argument form, so both intents target this class.
        Intent intent = getCallIntent(context);
        intent.putExtra(MemberRightCreateFragment.EXTRA_ID, id);
        intent.putExtra(MemberRightCreateFragment.EXTRA_CONTENT, content);
        return intent;
    }

    @Override
    protected MemberRightCreateFragment createFragment() {
        // hasExtra chooses the edit form whenever the key is present, even when the two-argument
        // intent stored a null id.
        if (getIntent().hasExtra(MemberRightCreateFragment.EXTRA_ID)) {
            return MemberRightCreateFragment.newInstance(getIntent().getStringExtra(MemberRightCreateFragment.EXTRA_ID),
                    getIntent().getStringExtra(MemberRightCreateFragment.EXTRA_CONTENT));
        }
        return MemberRightCreateFragment.newInstance();
    }

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK closes this screen, whatever its request code; other results leave it
        // open.
        if (resultCode == RESULT_OK) {
            // Only the code is passed on, with no data intent.
            setActivityResult(RESULT_OK, null);
            finishActivity();
        }
    }
}
