/*
 * A ShopLogoUpdateImageView whose add button gets a click listener bound to this view. Clicks come
 * back through handleImageClick and go on to the inherited dispatchAddClick. Every constructor
 * ends in initView, so the view behaves the same however it is built.
 */
package in.fenmevan.nearbymerchant.ui.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ShopHeadUpdateImageViewClickListener;

/**
 * Upload view for the shop's head image. It looks and behaves like the logo view; only its add
 * button goes through its own click listener.
 */
public class ShopHeadUpdateImageView extends ShopLogoUpdateImageView {

    public ShopHeadUpdateImageView(Context context) {
        super(context);
        initView();
    }

    public ShopHeadUpdateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShopHeadUpdateImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShopHeadUpdateImageView(Context context, AttributeSet attrs, int defStyle, int style) {
        super(context, attrs, defStyle, style);
        initView();
    }

    private void initView() {
        // This runs after the super constructor, so it acts on the add button as the parent left
        // it. Setting a click listener replaces any earlier one.
        vUploadAdd.setOnClickListener(ShopHeadUpdateImageViewClickListener.create(this));
    }

    // Entry point used by the generated click listener of the add button.
    public static void handleImageClick(ShopHeadUpdateImageView view, View clickedView) {
        // The method is static, so the listener can call back with only the view and the clicked
        // view.
        dispatchAddClick(view, clickedView);
    }
}
