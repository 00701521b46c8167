/*
 * Wraps runtime permission requests plus some phone, map and navigation helpers. Most request
 * methods pass a fixed request code and permission set to requestPermissions2. That method calls
 * onPermissionGranted at once when every permission is held, and otherwise asks EasyPermissions.
 * Results come back through onRequestPermissionsResult into permissionCallback: a grant for code
 * 100 retries callPhone with pendingPhone, other grants go to onPermissionGranted, and denials
 * lead to a settings dialog or showResultCode. Overlay and write-settings access go through system
 * settings screens instead. The activity registers with the application object in onCreate and
 * unregisters in onDestroy.
 */
package com.fenbetra.driver.activity.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.fenbetra.driver.ShareCarDriverApplication;
import com.fenbetra.driver.activity.order.navi.BMapNaviActivity;

import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 关于权限管理，申请权限的步骤将分为以下几步：

 1、检测有没有权限

 2、没有权限则申请权限

 3、请求权限提示框出现，根据用户选择做出相应的操作

 4、回调

 5、根据最终的请求结果来，分情况判断下一步如何操作。

 */
public class BasePermissionActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Left empty so subclasses can pass this activity as a click listener and override it.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * callPhone sets this on every call, even when the permission is already held. It is read
     * again when code 100 is granted, so the dial resumes with the same number.
     */
    public String pendingPhone;//请求权限需要必须要的字段，如果还没处理拨打电话则记录下

    /**
     * 获取表单权限的回调方法
     */
    public EasyPermissions.PermissionCallbacks permissionCallback = new EasyPermissions.PermissionCallbacks() {
        @Override
        public void onPermissionsGranted(int requestCode, List<String> perms) {

            // Code 100 is the CALL_PHONE request made by callPhone, so granting it retries the
            // dial. Every other granted code goes to onPermissionGranted.
            if (requestCode == 100) {
                callPhone(pendingPhone);
            } else {
                onPermissionGranted(requestCode);
            }

        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> perms) {
            //部分权限获取失败
            if (EasyPermissions.somePermissionPermanentlyDenied(BasePermissionActivity.this, perms)) {
                new AppSettingsDialog.Builder(BasePermissionActivity.this).setRequestCode(300)
                        .setTitle("权限申请失败")
                        .setRationale("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置").build().show();
            } else {
                showResultCode(requestCode);
            }
        }

        // Left empty because results are delivered to the granted and denied methods above,
        // forwarded from the activity's onRequestPermissionsResult.
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        }
    };


    /**
     * 申请悬浮窗权限
     */
    public void requestOverlayPermission() {
        // Before API 23 no runtime grant is needed, so 110 is reported at once. When access is
        // missing, settings is opened with startActivity, so no result comes back and 110 is not
        // reported on that path.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
            } else {
                onPermissionGranted(110);
            }
        } else {
            onPermissionGranted(110);
        }
    }

    /**
     * 获取读写日程提醒权限
     */
    public void requestCalendarPermission() {

        requestPermissions2(104, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);

    }

    /**
     * 获取摄像头权限
     */
    public void requestCameraPermission() {

        requestPermissions2(105, Manifest.permission.CAMERA);

    }

    /**
     * 获取定位权限 一般还需要读取SD卡权限
     */
    public void requestLocationPermission() {
        // Location and storage are asked for together under code 101. onPermissionGranted(101)
        // runs only when all four are held.
        requestPermissions2(101, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * 获取对麦克风的权限
     */
    public void requestRecordAudioPermission() {

        requestPermissions2(106, Manifest.permission.RECORD_AUDIO);

    }

    /**
     * 获取对手机状态的权限
     */
    public void requestPhoneStatePermission() {

        requestPermissions2(102, Manifest.permission.READ_PHONE_STATE);

    }

    /**
     * 获取身体传感器权限
     */
    public void requestBodySensorsPermission() {

        requestPermissions2(107, Manifest.permission.BODY_SENSORS);

    }

    /**
     * 获取发送短信的权限
     */
    public void requestSendSmsPermission() {

        requestPermissions2(108, Manifest.permission.SEND_SMS);

    }

    /**
     * 获取读写SD卡权限
     */
    public void requestStoragePermission() {

        requestPermissions2(103, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * 申请修改系统的权限
     */
    public void requestWriteSettingsPermission() {
        // Before API 23, or when the app can already write settings, 109 is reported directly.
        // Otherwise settings is opened for a result, and onActivityResult reports 109 when the
        // user returns.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri
                        .parse("package:" + getPackageName()));
                startActivityForResult(intent, 109);
            } else {
                onPermissionGranted(109);
            }
        } else {
            onPermissionGranted(109);
        }
    }

    /**
     * 检测是不是双卡手机

     */
    public boolean hasDualSim() {

        boolean canUseDoubleSim = false;
        //检测是否双卡手机
        TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager != null) {
            // Without READ_PHONE_STATE this asks for it with code 111 and returns false at once.
            // The caller has to call again after the grant to get an answer based on the accounts.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 检查权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 111);
                return false;
            }
            List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
            // A device counts as dual-SIM when it has two or more call-capable phone accounts.
            canUseDoubleSim = phoneAccountHandleList.size() >= 2;
        }

        return canUseDoubleSim;
    }

    /**
     * 打电话
     *
     */
    public void callPhone(String phone) {

        pendingPhone = phone;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // 检查权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 100);

        } else {
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            //跳转到拨号界面，同时传递电话号码
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 用指定的电话账户（卡槽）拨打电话，没有电话状态权限时先申请
     *
     */
    public void callFromSim(Context context, int slotId, String number) {

        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager != null) {

            // Both permissions are required. If either is missing, both are requested with code
            // 112 and the method returns without calling.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 检查权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CALL_PHONE}, 112);
                return;
            }

            List<PhoneAccountHandle> phoneAccountHandleList = telecomManager.getCallCapablePhoneAccounts();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + number));
            // slotId indexes the list of call-capable accounts, so it must be below that list's
            // size; 0 picks the first account. The call is placed through that account.
            intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandleList.get(slotId));
            context.startActivity(intent);
        }
    }

    /**
     * 检测权限
     *
     */
    public void requestPermissions2(int requestCode, String... perms) {

        // Every permission passed must already be held for the immediate grant; otherwise the
        // whole set is requested under this code.
        if (EasyPermissions.hasPermissions(this, perms)) {
            onPermissionGranted(requestCode);
        } else {
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, requestCode, perms).build());
        }
    }

    /**
     * 申请权限返回的结果
     *
     * @param code
     */
    public void showResultCode(int code) {
        // Shows the raw request code rather than a message.
        Toast.makeText(this, String.valueOf(code), Toast.LENGTH_LONG).show();
    }

    /**
     * 申请权限成功
     *
     * @param requestCode
     */
    public void onPermissionGranted(int requestCode) {
    }

    /**
     * 把地图中心移动到给的坐标
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void moveMapTo(BaiduMap baiduMap, double latitude, double longitude) {
        //目标坐标点
        LatLng point = new LatLng(latitude, longitude);

        // Always zooms to level 16 and animates to the point instead of jumping.
        MapStatus newStatus = new MapStatus.Builder().target(point).zoom(16).build();

        //动画显示，
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(newStatus));
    }


    /**
     * 开启导航
     */
    public void startNavigation(double endLongitude, double endLatitude, String endName) {
        // The end point is passed as the endLng, endLat and endName extras. Note that longitude is
        // the first argument here, the opposite order from moveMapTo.
        Intent intent = new Intent(this, BMapNaviActivity.class);
        intent.putExtra("endLng", endLongitude);
        intent.putExtra("endLat", endLatitude);
        intent.putExtra("endName", endName);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the application object only tracks live
        // activities.
        ShareCarDriverApplication.getInstance().addActivity(this);//创建回退栈管理该activity
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ShareCarDriverApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 109 is handled here; results for other codes are ignored.
        switch (requestCode) {
            case 109:
                onPermissionGranted(109);
                break;
        }
    }

    /**
     * 把申请结果交给权限库处理，结果回调到permissionCallback
     *
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Without this forwarding, permissionCallback would never be called for any request made
        // by this class.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback);
    }
}
