/*
 * Asks for runtime permissions through the Acp library and reports results on the default
 * EventBus. Most check methods first show a top-anchored explanation layer built by
 * popCommonDialog and stored in one static field, then issue the request. The grant and deny
 * callbacks dismiss that stored layer, so popCommonDialog must run before the request in each of
 * these methods. isLocationPermission and checkSportPermission skip the dialog.
 * isLocationPermission records its outcome in a static flag. It also builds an intent that opens
 * this app's system settings page.
 */
package com.valtabex.qq.teacherexamlibrary.utils;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SnackbarUtils;
import com.valtabex.qq.teacherexamlibrary.R;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class PermissionUtils {
    /**
     * A public, non-final array that groups thirteen permission names in one place for callers.
     */
    public static String[] allpermissions = new String[]{
            Manifest.permission.ACTIVITY_RECOGNITION, //活动识别
            Manifest.permission.ACCESS_COARSE_LOCATION,//获取粗略位置
            Manifest.permission.ACCESS_FINE_LOCATION,//获取精确位置
            Manifest.permission.READ_EXTERNAL_STORAGE,//读取存储权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储权限
            Manifest.permission.WRITE_SECURE_SETTINGS,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.READ_PHONE_STATE,//获取手机状态
            Manifest.permission.RECORD_AUDIO,//录音权限
            Manifest.permission.CALL_PHONE, //权限拨打电话，直接开始呼叫
            Manifest.permission.SYSTEM_ALERT_WINDOW, //权限允许应用程序创建系统级警报
            Manifest.permission.RECEIVE_BOOT_COMPLETED,//在系统完成启动后，允许应用程序接收广播
            Manifest.permission.PROCESS_OUTGOING_CALLS,//允许应用程序监视，修改或放弃拨出电话
    };
    /**
     * A request code value of 100, public and not final, so any caller can read it or reassign it.
     */
    public static int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;

    //快捷跳转
    public static void getAppDetailSettingIntent(Activity mContext) {
        // NEW_TASK lets the settings screen start from the passed context as its own task.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and up, the public application-details action is used with a URI built from the
        // "package" scheme and this app's package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());

        }
        mContext.startActivity(localIntent);
    }

    /**
     * Holds the most recent explanation layer. popCommonDialog replaces it on every call, and each
     * grant or deny callback dismisses whatever it holds at that moment. Overlapping requests
     * therefore share this one slot.
     */
    private static Layer mAnyLayerNotice;

    /**
     * 校验读和写本地权限
     */
    public static void checkSavePermission(Activity activity, String title, String content) {
        // The dialog is built first so that mAnyLayerNotice is set before either callback can try
        // to dismiss it.
        popCommonDialog(activity, title, content);
        Acp.getInstance(activity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                Log.i("权限请求", "1");
                mAnyLayerNotice.dismiss();
                // The method returns nothing, so a caller learns about the grant only by
                // subscribing to this CC_PERMISSION_PASS event carrying true.
                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.CC_PERMISSION_PASS, true));

            }

            @Override
            public void onDenied(List<String> permissions) {
                // A denial shows a toast and closes the explanation layer and any Snackbar. No
                // event is posted, so subscribers hear nothing.
                ToastUtil.showToast("请授权,否则无法使用此功能");
                mAnyLayerNotice.dismiss();
                SnackbarUtils.dismiss();
            }
        });
    }


    /**
     * 校验读和写本地权限
     */
    public static void checkSavePermissionOne(Activity activity, String title, String content) {
        // Uses the same permissions, dialog, toast and CC_PERMISSION_PASS event as
        // checkSavePermission.
        popCommonDialog(activity, title, content);
        Acp.getInstance(activity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                Log.i("权限请求", "1");
                mAnyLayerNotice.dismiss();
                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.CC_PERMISSION_PASS, true));

            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showToast("请授权,否则无法使用此功能");
                mAnyLayerNotice.dismiss();
                SnackbarUtils.dismiss();
            }
        });
    }

    public static void checkSavePermissionThree(Activity activity, String title, String content) {
        popCommonDialog(activity, title, content);
        // Requests only CAMERA. A grant posts CAMERA_RECORD rather than CC_PERMISSION_PASS.
        Acp.getInstance(activity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {
            @Override
            public void onGranted() {
                Log.i("权限请求", "1");
                mAnyLayerNotice.dismiss();
                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.CAMERA_RECORD, true));
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showToast("请授权,否则无法使用此功能");
                mAnyLayerNotice.dismiss();
                SnackbarUtils.dismiss();
            }
        });

    }

    /**
     * 校验读写本地及相机权限
     */
    public static void checkSavePermissionTwo(Activity activity, String title, String content) {
        popCommonDialog(activity, title, content);
        // Chains the storage and camera permissions into one request. A grant posts the same
        // CAMERA_RECORD event as the camera-only check.
        Acp.getInstance(activity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {
            @Override
            public void onGranted() {
                Log.i("权限请求", "1");
                mAnyLayerNotice.dismiss();
                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.CAMERA_RECORD, true));
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showToast("请授权,否则无法使用此功能");
                mAnyLayerNotice.dismiss();
                SnackbarUtils.dismiss();
            }
        });
    }

    /**
     * 校验录音权限
     */
    public static void checkRecordPermission(Activity activity, String title, String content) {
        popCommonDialog(activity, title, content);
        // Microphone request. A grant posts RECORD_AUDIO_PERMISSION_PASS with true.
        Acp.getInstance(activity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.RECORD_AUDIO).build(), new AcpListener() {
            @Override
            public void onGranted() {
                Log.i("权限请求", "1");
                mAnyLayerNotice.dismiss();
                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.RECORD_AUDIO_PERMISSION_PASS, true));
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showToast("请授权,否则无法使用此功能");
                mAnyLayerNotice.dismiss();
                SnackbarUtils.dismiss();
            }
        });
    }


    /**
     * 校验定位权限
     */
    public static void checkLocationPermission(Activity activity, String title, String content) {
        popCommonDialog(activity, title, content);
        Acp.getInstance(activity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION).build(), new AcpListener() {
            @Override
            public void onGranted() {
                // Here the event is posted before the layer is dismissed, the reverse of the other
                // check methods.
                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.RECORD_AUDIO_PERMISSION_PASS, true));
                Log.i("权限请求", "1");
                mAnyLayerNotice.dismiss();
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showToast("请授权,否则无法使用定位功能");
                // A denial posts the same RECORD_AUDIO_PERMISSION_PASS event with true as a grant
                // does. Subscribers are notified whichever way the user answers and cannot tell
                // the two apart from the event alone; only the toast differs.
                EventBus.getDefault().post(new EventMessage(EventMessage.EventState.RECORD_AUDIO_PERMISSION_PASS, true));
                mAnyLayerNotice.dismiss();
                SnackbarUtils.dismiss();
            }
        });
    }

    /**
     * The location outcome last written by isLocationPermission's listener. It starts false and
     * keeps its value across calls.
     */
    private static boolean isPositionPermission = false;

    /**
     * 校验定位权限，返回上一次请求的结果
     */
    public static boolean isLocationPermission(Activity activity) {
        // No explanation dialog is shown here, so the listeners only write the flag and touch no
        // layer.
        Acp.getInstance(activity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION).build(), new AcpListener() {
            @Override
            public void onGranted() {
                isPositionPermission = true;
            }

            @Override
            public void onDenied(List<String> permissions) {
                isPositionPermission = false;
            }
        });
        // Returns the flag as it stands when request() comes back. The listener writes it whenever
        // Acp invokes it, and the method-level comment above calls this the previous request's
        // result.
        return isPositionPermission;
    }

    /**
     * 动态运动数据权限
     */
    public static void checkSportPermission(Activity activity) {
        // Requests activity recognition without an explanation dialog. A grant does nothing, and a
        // denial only shows a toast and closes any Snackbar.
        Acp.getInstance(activity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.ACTIVITY_RECOGNITION).build(), new AcpListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showToast("请授权,否则无法使用跑步功能");
                SnackbarUtils.dismiss();
            }
        });
    }

    public static void popCommonDialog(Context context, String title, String content) {
        // The new layer replaces the previous one in mAnyLayerNotice; the permission callbacks
        // dismiss whichever layer this field holds when they run.
        mAnyLayerNotice = AnyLayer.dialog(context)
                .contentView(R.layout.pop_permission_desc)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.TOP)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {

                        return AnimatorHelper.createTopInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createTopOutAnim(target);

                    }
                })
                .onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(Layer layer) {
                        // The title and content are filled in onShow, which runs each time the
                        // layer is shown, using the strings captured from this call.
                        TextView tvTitlePermission = layer.getView(R.id.tv_title_permission);
                        TextView tvContent = layer.getView(R.id.tv_content);
                        tvTitlePermission.setText(title);
                        tvContent.setText(content);
                    }

                    @Override
                    public void onDismiss(Layer layer) {
                    }
                });
        // Shown immediately, so the explanation is on screen before the caller's Acp request
        // starts.
        mAnyLayerNotice.show();
    }
}
