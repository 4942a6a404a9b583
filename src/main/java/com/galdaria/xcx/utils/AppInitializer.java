/*
 * Picks one push channel at startup by testing the device brand against two vendor branches in
 * order, each of which also needs its own credentials to be configured; JPush is the fallback when
 * its app key is present in the manifest meta-data. Each vendor branch stops JPush before
 * registering its own client, so one call starts at most one channel. If no condition holds,
 * nothing is initialized.
 */
package com.galdaria.xcx.utils;

import android.app.Activity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.belteto.pushlibrary.hw.HuaweiPushManager;

import com.galdaria.xcx.api.ApiRepository;

import dlzh.jinyu151582020.jy.R;

public class AppInitializer {

    /**
     * 初始化推送：华为、小米设备优先使用厂商推送，其余使用极光推送
     */
    public static void initPush(Activity activity) {
        String brand = DeviceUtils.getBrand();
        // The brand test ignores case, and the app id read from meta-data must be positive. A
        // device of this brand without that id falls through to the later branches and may end up
        // on JPush.
        if (("Huawei".equalsIgnoreCase(brand) || "HONOR".equalsIgnoreCase(brand)) && AppContext.getMetaDataInt
                (activity, "com.huawei.hms.client.appid", Integer.class) > 0) {
            //通过Manifest 文件 配置app id
            JPushInterface.stopPush(activity);
            HuaweiPushManager.getInstance().connectPushClient(activity,
                    ApiRepository.getInstance().getAppId());
        } else if ("Xiaomi".equalsIgnoreCase(brand) && !TextUtils.isEmpty(activity.getResources().getString(R.string
                .mi_app_id)) && !TextUtils.isEmpty(activity.getResources().getString(R.string
                .mi_app_key))) {
            //xiaomi appId appKey
            JPushInterface.stopPush(activity);
            // Both string resources must be non-empty, which the condition above already checked,
            // so registration never gets an empty id or key.
            com.xiaomi.mipush.sdk.MiPushClient.registerPush(activity, activity.getResources().getString(R.string
                            .mi_app_id),
                    activity.getResources().getString(R.string.mi_app_key));
        } else if (!TextUtils.isEmpty(AppContext.getMetaData(activity, "JPUSH_APPKEY", String
                .class))) {
            //appkey 配置在 androidManifest.xml
            JPushInterface.setDebugMode(true);
            // Debug mode is switched on before init, so it is already in effect while JPush
            // starts.
            JPushInterface.init(activity);
        }
    }

}
