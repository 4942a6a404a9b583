/*
 * Downloads an APK named by the start intent's apkUrl and fileName into the public Downloads
 * directory. It shows progress in a notification, then installs the file or hands it to a
 * subscriber. The Retrofit request and the DownloadMapper/DownloadEmitter stream run on the io
 * scheduler, while their callbacks run on the main thread. The notification fields are shared
 * state that initNotification sets and the callbacks read. On error or completion the notification
 * is cancelled and the service stops itself.
 */
package com.galdaria.xcx.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.galdaria.xcx.api.DownloadService;
import com.galdaria.xcx.model.DownloadFileInfo;
import com.galdaria.xcx.utils.AppContext;
import com.galdaria.xcx.utils.event.FlagEvent;

import dlzh.jinyu151582020.jy.R;

import okhttp3.OkHttpClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class AppUpdateService extends Service {

    private String channelId;
    Notification.Builder notificationBuilder;
    private int notificationId;
    private NotificationManager notificationManager;


    public AppUpdateService() {
        channelId = "appUpdateChannelId";
    }

    /**
     * Binding throws, so the service works only as a started service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Service's default return value is START_STICKY, so the system may restart the service with a
     * null intent, and the null checks make such a restart do nothing. Both extras must be
     * non-empty, or nothing downloads.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String apkUrl = extras.getString("apkUrl");
        String fileName = extras.getString("fileName");
        if(!TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(fileName)) {
            // Must run before downloadApk, because the stream callbacks use notificationManager
            // and notificationBuilder and only initNotification assigns them.
            initNotification();
            downloadApk(fileName, apkUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    public void downloadApk(final String fileName, final String url) {
        // When external storage is not mounted, nothing is requested. The emitter writes to
        // dir/fileName, and onComplete rebuilds the same File from them.
        final String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            DownloadFileInfo info = new DownloadFileInfo();
            OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
            // Retrofit's builder needs a base URL to build, even though the download is requested
            // with url.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl("https://www.app-platform.example")
                    .build();
            // subscribeOn(io) runs the request, the mapper and the emitter's blocking write loop
            // off the main thread. observeOn(mainThread) moves the notification and install calls
            // onto the main thread.
            retrofit.create(DownloadService.class)
                    .downloadFile(url)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .flatMap(new DownloadMapper(this, dir, fileName, info))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<DownloadFileInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(DownloadFileInfo downloadFileInfo) {
                            updateProgress(downloadFileInfo.getProgress());
                        }

                        @Override
                        public void onError(Throwable e) {
                            notificationManager.cancel(notificationId);
                            stopSelf();
                        }

                        @Override
                        public void onComplete() {
                            // From Android O on, installing needs permission. Without it, the file
                            // is posted as data on an app_install_flag FlagEvent; otherwise
                            // installApk is called directly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (!getPackageManager().canRequestPackageInstalls()) {
                                    FlagEvent flagEvent = new FlagEvent("app_install_flag");
                                    flagEvent.data = new File(dir, fileName);
                                    EventBus.getDefault().post(flagEvent);
                                } else {
                                    AppContext.installApk(AppUpdateService.this, new File(dir, fileName));
                                }
                            } else {
                                AppContext.installApk(AppUpdateService.this, new File(dir, fileName));
                            }
                            notificationManager.cancel(notificationId);
                            stopSelf();
                        }
                    });
        }
    }


    /**
     * The fixed id 200 means repeated starts share one notification slot. setDefaults(0) turns off
     * default sound, vibration and lights. Nothing is posted here; the notification first appears
     * on the first progress update.
     */
    private void initNotification() {
        notificationId = 200;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "应用更新", NotificationManager.IMPORTANCE_LOW);
            channel.canBypassDnd();
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.canShowBadge();
            channel.getAudioAttributes();
            channel.setBypassDnd(true);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelId);
        }
        notificationBuilder.setContentIntent(null);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setTicker("开始下载最新安装包");
        notificationBuilder.setContentTitle("获取最新安装包");
        notificationBuilder.setContentText("正在下载中");
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        notificationBuilder.setDefaults(0);
    }

    /**
     * The maximum of 100 matches the emitter's percentage, and notifying under the same id
     * replaces the previous notification.
     */
    private void updateProgress(int progress) {
        notificationBuilder.setProgress(100, progress, false);

        Notification notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
    }

}
