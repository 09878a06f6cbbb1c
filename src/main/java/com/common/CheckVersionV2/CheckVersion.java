/*
 * Asks the server for the newest version with ApiMineActions, parses the JSON answer into a
 * VersionBean with Gson, and tells the VersionCallBackInterface whether the request worked before
 * it decides anything about a dialog. Only when the server's version name compares greater than
 * the installed versionName does it open a PopWindow. That dialog's confirm button opens the
 * download url. The user's choice comes back as doSure or doCancel. isNewer and number are static
 * and depend on no instance state, so the version comparison can be used on its own.
 */
package com.common.CheckVersionV2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.common.other.CallBackInterface;
import com.eltalin.baidushenghuo.api.ApiMineActions;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Update check of the main screen: asks the server for the newest version and, when it is newer
 * than the installed one, offers it in a dialog; "update" opens the download link.
 */
public class CheckVersion {

    /**
     * Supplies the package manager, hosts the dialog and starts the browser intent; it is held for
     * as long as the request runs.
     */
    private final Activity activity;

    public CheckVersion(Activity activity) {
        this.activity = activity;
    }

    public void getNewVersion(final VersionCallBackInterface callBack) {
        ApiMineActions.getNewVersion(new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                VersionBean bean;
                // Gson throws on a malformed body; that case is treated like a missing body, so
                // every answer ends in exactly one of onSuccess or onFail.
                try {
                    bean = new Gson().fromJson(responseInfo.result, VersionBean.class);
                } catch (Exception e) {
                    bean = null;
                }
                // Status must be exactly 1; the null test comes first so unboxing the Integer for
                // the comparison cannot throw.
                if (bean == null || bean.getStatus() == null || bean.getStatus() != 1) {
                    callBack.onFail();
                    return;
                }
                // onSuccess means the request worked, not that an update exists; when no newer
                // version is found, no further callback follows.
                callBack.onSuccess();
                VersionBean.DataBean data = bean.getData();
                if (data != null && isNewer(data.getVersion(), getVersionName())) {
                    showUpdate(data, callBack);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                callBack.onFail();
            }
        });
    }

    /**
     * Returns "" when the package is not found; isNewer then sees one part that reads as 0, so any
     * server version with a nonzero part counts as newer.
     */
    private String getVersionName() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void showUpdate(final VersionBean.DataBean data, final VersionCallBackInterface callBack) {
        // The answer can arrive after the screen has started closing; no dialog is shown then, and
        // neither doSure nor doCancel is called.
        if (activity.isFinishing()) {
            return;
        }
        final PopWindow popWindow = new PopWindow(activity);
        popWindow.showPop("发现新版本 " + data.getVersion(), data.getContent(), null, new CallBackInterface() {
            @Override
            public void doSome() {
                // Without a url, confirm still closes the dialog and reports doSure; it just opens
                // nothing.
                if (data.getUrl() != null && data.getUrl().length() > 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl()));
                    activity.startActivity(intent);
                }
                callBack.doSure();
            }

            @Override
            public void onFail() {
                callBack.doCancel();
            }

            @Override
            public void onLoad() {
                // onLoad runs after showPop has shown the dialog, so this label replaces the one
                // set by the layout.
                popWindow.setSureButtonText("立即更新");
            }
        });
    }

    /**
     * Compares dotted version names number by number ("1.10.0" is newer than "1.9.2"; a missing
     * part counts as 0, so "1.2" equals "1.2.0"). Parts that are not numbers count as 0.
     */
    public static boolean isNewer(String server, String local) {
        if (server == null || server.trim().length() == 0) {
            return false;
        }
        // Example: with server "1.10.0" and local "1.9.2", the first parts are 1 and 1; then 10 >
        // 9, so it returns true without reading the third part.
        String[] serverParts = server.trim().split("\\.");
        // A null local name gives an empty array, so every local part reads as 0.
        String[] localParts = local == null ? new String[0] : local.trim().split("\\.");
        for (int i = 0; i < Math.max(serverParts.length, localParts.length); i++) {
            int serverPart = i < serverParts.length ? number(serverParts[i]) : 0;
            int localPart = i < localParts.length ? number(localParts[i]) : 0;
            if (serverPart != localPart) {
                return serverPart > localPart;
            }
        }
        // Every part is equal, counting padded zeros, so the server version is not newer.
        return false;
    }

    private static int number(String part) {
        try {
            // Non-digits are stripped first, so "3-beta" reads as 3; a part with no digits leaves
            // "", which parseInt rejects, giving 0.
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
