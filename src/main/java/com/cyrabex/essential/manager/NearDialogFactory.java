/*
 * Hands out a fresh builder for each of the library's dialog types, so callers configure a dialog
 * without constructing it. The constructor is protected, so only subclasses and this package can
 * create the factory itself. The builder methods are static, and a subclass adding its own dialogs
 * inherits them unchanged.
 */
package com.cyrabex.essential.manager;

import com.cyrabex.essential.widget.dialog.DoubleBtnConfirmDialog;
import com.cyrabex.essential.widget.dialog.ListDialog;
import com.cyrabex.essential.widget.dialog.LoadingDialog;
import com.cyrabex.essential.widget.dialog.SimpleEditDialog;
import com.cyrabex.essential.widget.dialog.SingleBtnConfirmDialog;

/**
 * Builders of the library's dialogs. Open for an app factory to extend with its own dialogs.
 */
public class NearDialogFactory {

    protected NearDialogFactory() {
    }

    public static LoadingDialog.Builder getLoadingDialogBuilder() {
        return new LoadingDialog.Builder();
    }

    public static DoubleBtnConfirmDialog.Builder getDoubleBtnDialogBuilder() {
        return new DoubleBtnConfirmDialog.Builder();
    }

    public static SingleBtnConfirmDialog.Builder getSingleBtnDialogBuilder() {
        return new SingleBtnConfirmDialog.Builder();
    }

    public static ListDialog.Builder getListDialogBuilder() {
        return new ListDialog.Builder();
    }

    public static SimpleEditDialog.Builder getSimpleEditDialogBuilder() {
        return new SimpleEditDialog.Builder();
    }
}
