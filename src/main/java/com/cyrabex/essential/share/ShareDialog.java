/*
 * Builds a bottom-sheet dialog from a layout, wires every button in ITEMS to one click handler,
 * and maps the clicked view id to the matching listener method. Each call makes a new Dialog, and
 * nothing is kept between calls.
 */
package com.cyrabex.essential.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cyrabex.essential.R;

/**
 * The share sheet: six targets and a cancel button at the bottom of the screen. A tap closes it
 * and then tells the listener.
 */
public final class ShareDialog {

    public interface ShareItemClickListener {
        void clickWeixinFriend();

        void clickWeixinMoments();

        void clickSinaWeibo();

        void clickQQFriend();

        void clickQQZone();

        void clickCopyLink();
    }

    /**
     * Ids looked up in essential_dialog_share; each one must exist there, or findViewById returns
     * null and setOnClickListener throws. Cancel is listed so that it also dismisses, but dispatch
     * maps it to no listener method.
     */
    private static final int[] ITEMS = {
            R.id.essential_share_wx_friend, R.id.essential_share_wx_moments, R.id.essential_share_weibo,
            R.id.essential_share_qq_friend, R.id.essential_share_qq_zone, R.id.essential_share_copy_link,
            R.id.essential_share_cancel};

    private ShareDialog() {
    }

    public static void showDialog(Activity activity, final ShareItemClickListener l) {
        final Dialog dialog = new Dialog(activity, R.style.essential_dialog);
        dialog.setContentView(R.layout.essential_dialog_share);
        Window window = dialog.getWindow();
        // Pins the window to the bottom at full width and content height.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first for every button, cancel included; with a null listener the tap
                // only closes the sheet.
                dialog.dismiss();
                if (l != null) {
                    dispatch(v.getId(), l);
                }
            }
        };
        for (int id : ITEMS) {
            dialog.findViewById(id).setOnClickListener(click);
        }
        dialog.show();
    }

    /**
     * An id that matches no branch, such as cancel, makes no call.
     */
    private static void dispatch(int id, ShareItemClickListener l) {
        if (id == R.id.essential_share_wx_friend) {
            l.clickWeixinFriend();
        } else if (id == R.id.essential_share_wx_moments) {
            l.clickWeixinMoments();
        } else if (id == R.id.essential_share_weibo) {
            l.clickSinaWeibo();
        } else if (id == R.id.essential_share_qq_friend) {
            l.clickQQFriend();
        } else if (id == R.id.essential_share_qq_zone) {
            l.clickQQZone();
        } else if (id == R.id.essential_share_copy_link) {
            l.clickCopyLink();
        }
    }
}
