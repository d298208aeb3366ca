/*
 * getUpdateManager hands out one lazily built instance. Every check first runs checkNeedUpdate,
 * which stores the verdict and tells every listener, and only a positive verdict leads to
 * showUpdateDialog. Confirming in that dialog starts downloadApk, whose success callback calls
 * installApk. startUpdate stays silent when nothing is newer, while normalUpdateApp shows a toast
 * and also reports the pressed button to its caller's listener.
 */
package in.fenmevan.nearbymerchant.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.cyrabex.essential.manager.FileDownLoader;
import com.cyrabex.essential.manager.SpManager;
import com.cyrabex.essential.utils.ApkUtil;
import com.cyrabex.essential.utils.ToastUtil;

import in.fenmevan.nearbymerchant.R;
import in.fenmevan.nearbymerchant.data.common.SpKey;
import in.fenmevan.nearbymerchant.data.utils.CachePathUtil;
import in.fenmevan.nearbymerchant.model.UpdateInfoModel;
import in.fenmevan.nearbymerchant.ui.custom.diaog.ProgressLineDialog;
import in.fenmevan.nearbymerchant.ui.custom.diaog.UpdateDialog;
import in.fenmevan.nearbymerchant.utils.CompareUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App update: decides from the update info of app init whether a newer version exists, keeps the
 * answer in preferences ("need_update", the red dot of the Me tab), tells the listeners and shows
 * the update dialog; confirming downloads the package into the cache folder with a progress
 * dialog and hands the apk to the system's installer.
 * update_status 0 means no update, 2 a forced update (the dialog then has no cancel button).
 */
public class UpdateManager {

    /**
     * Only these two values are tested. Any other nonzero status, such as 1, counts as an update
     * that the user may cancel.
     */
    private static final int UPDATE_STATUS_NONE = 0;
    private static final int UPDATE_STATUS_FORCE = 2;

    private static volatile UpdateManager instance;

    /**
     * Listeners are kept in the order they were added; a listener object appears at most once
     * because adding checks contains first.
     */
    private final List<OnNeedUpdateVersionListener> listeners = new ArrayList<>();

    private UpdateManager() {
    }

    public static UpdateManager getUpdateManager() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public void addOnNeedUpdateVersionListener(OnNeedUpdateVersionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnNeedUpdateVersionListener(OnNeedUpdateVersionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Called with the update info of app init: the dialog is shown only when there is an update.
     */
    public void startUpdate(Activity activity, UpdateInfoModel updateInfo) {
        if (checkNeedUpdate(activity, updateInfo)) {
            showUpdateDialog(activity, updateInfo, null);
        }
    }

    /**
     * The user asked for an update check; the listener hears which button was pressed. Without a
     * newer version the user is told that this one is the newest.
     */
    public void normalUpdateApp(Activity activity, UpdateInfoModel updateInfo,
                                UpdateDialog.Builder.UpdateBtnClickListener listener) {
        if (checkNeedUpdate(activity, updateInfo)) {
            showUpdateDialog(activity, updateInfo, listener);
        } else {
            ToastUtil.showShort(activity, activity.getString(R.string.update_already_newest));
        }
    }

    private boolean checkNeedUpdate(Activity activity, UpdateInfoModel updateInfo) {
        // All conditions must hold, and && stops early: null info, status 0, an empty package URL
        // or an empty last version each give false before the version comparison runs. The two
        // version strings go to CompareUtil with the dot regex as separator, and only a result
        // above zero counts, so an equal version gives false.
        boolean needUpdate = updateInfo != null
                && updateInfo.getUpdate_status() != UPDATE_STATUS_NONE
                && !TextUtils.isEmpty(updateInfo.getPackage_url())
                && !TextUtils.isEmpty(updateInfo.getLast_version())
                && CompareUtil.compareStrOfInt(updateInfo.getLast_version(),
                ApkUtil.getVersionName(activity), "\\.") > 0;
        // The verdict is saved even when it is false, so a flag stored by an earlier positive
        // check is overwritten.
        SpManager.getInstance(activity).save(SpKey.BOOLEAN_NEED_UPDATE, needUpdate);
        // Iterating over a copy lets a listener add or remove listeners inside its callback
        // without a ConcurrentModificationException.
        for (OnNeedUpdateVersionListener listener : new ArrayList<>(listeners)) {
            listener.onNeedUpdateVersion(needUpdate);
        }
        return needUpdate;
    }

    private void showUpdateDialog(Activity activity, UpdateInfoModel updateInfo,
                                  UpdateDialog.Builder.UpdateBtnClickListener listener) {
        // Showing a dialog on an absent or finishing activity can fail, so the prompt is skipped;
        // the verdict has already been stored and broadcast by then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // force also feeds setCancelable(false) below, so the back key cannot dismiss a forced
        // prompt; touching outside is off for every update dialog.
        boolean force = updateInfo.getUpdate_status() == UPDATE_STATUS_FORCE;
        UpdateDialog.Builder builder = UpdateDialog.builder()
                .setVersion(updateInfo.getLast_version())
                .setCancelBtnVisible(!force)
                .setTouchOutDismiss(false)
                .setUpdateBtnClickListener(new UpdateDialog.Builder.UpdateBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        // The download starts before the caller's listener hears onConfirm, so
                        // that listener runs after the progress dialog is already shown.
                        downloadApk(activity, updateInfo.getPackage_url());
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
        builder.setUpdateDesc(updateInfo.getUpdate_desc());
        UpdateDialog dialog = builder.build(activity);
        dialog.setCancelable(!force);
        dialog.show();
    }

    private void downloadApk(Activity activity, String packageUrl) {
        ProgressLineDialog.Builder progress = ProgressLineDialog.builder()
                .setMsg(activity.getString(R.string.update_downloading));
        progress.build(activity).show();
        progress.start();
        FileDownLoader.newInstance(activity)
                .url(packageUrl)
                .filePath(CachePathUtil.rootCacheDir())
                .fileName(Uri.parse(packageUrl).getLastPathSegment())
                .setListener(new FileDownLoader.DownLoadProgressCallBack() {
                    @Override
                    public void onProgress(int percent) {
                        // percent runs from 0 to 100 while the bar takes a fraction; for example,
                        // 45 becomes 0.45.
                        progress.setProgress(percent / 100f);
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Every ending callback dismisses the progress dialog. Only success goes
                        // on to the installer, and only failure tells the user.
                        progress.dismissDialog();
                        installApk(activity, file);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        progress.dismissDialog();
                        ToastUtil.showShort(activity, activity.getString(R.string.update_download_failed));
                    }

                    @Override
                    public void onCancel() {
                        progress.dismissDialog();
                    }
                })
                .downLoad();
    }

    private void installApk(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The package-archive MIME type routes the file to the system's package installer, and
        // NEW_TASK starts it as its own task.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from checkNeedUpdate on every check, positive or not, with the same value that was
     * saved to preferences.
     */
    public interface OnNeedUpdateVersionListener {
        void onNeedUpdateVersion(boolean needUpdate);
    }
}
