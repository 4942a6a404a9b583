/*
 * Serves as the flatMap step of the update download. It turns each ResponseBody into an Observable
 * created from a DownloadEmitter, which reads dir, fileName and info from this mapper. The info
 * object is the one downloadApk created.
 */
package com.galdaria.xcx.service;

import com.galdaria.xcx.model.DownloadFileInfo;

import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

class DownloadMapper implements Function<ResponseBody, ObservableSource<DownloadFileInfo>> {

    final String dir;
    final String fileName;
    final DownloadFileInfo info;

    DownloadMapper(AppUpdateService appUpdateService,
                   String dir, String fileName, DownloadFileInfo info) {
        this.dir = dir;
        this.fileName = fileName;
        this.info = info;
    }

    @Override
    public ObservableSource<DownloadFileInfo> apply(ResponseBody responseBody) throws Exception {
        return Observable.create(new DownloadEmitter(this, responseBody));
    }


}
