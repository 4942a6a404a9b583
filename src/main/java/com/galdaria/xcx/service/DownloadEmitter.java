/*
 * Copies the response body into dir/fileName in 2048-byte chunks and reports progress by emitting
 * the mapper's DownloadFileInfo. It mutates and re-emits that same info instance, so observers see
 * its latest values. After the copy it signals completion or error, and finally closes both
 * streams.
 */
package com.galdaria.xcx.service;

import com.galdaria.xcx.model.DownloadFileInfo;

import okhttp3.ResponseBody;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class DownloadEmitter implements ObservableOnSubscribe<DownloadFileInfo> {

    final DownloadMapper mapper;
    final ResponseBody responseBody;

    DownloadEmitter(DownloadMapper mapper, ResponseBody responseBody) {
        this.mapper = mapper;
        this.responseBody = responseBody;
    }

    @Override
    public void subscribe(ObservableEmitter<DownloadFileInfo> e) throws Exception {
        // 获取输入流
        byte[] buf = new byte[2048];
        int len = 0;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            long total = responseBody.contentLength();

            inputStream = responseBody.byteStream();

            File file = new File(mapper.dir, mapper.fileName);
            mapper.info.setFile(file);
            mapper.info.setFileSize(total);
            File dirDile = new File(mapper.dir);
            if (!dirDile.exists()) {
                dirDile.mkdirs();
            }

            fileOutputStream = new FileOutputStream(file);
            long downloadSize = 0;
            int downloadProgress = 0;
            int tempProgress = 0;
            long startTime = System.currentTimeMillis();
            // 开始下载
            while ((len = inputStream.read(buf)) != -1) {
                // 写入到文件中
                fileOutputStream.write(buf, 0, len);
                // 计算下载进度
                downloadSize += len;
                // Uses long arithmetic: with total 10000, 2048 bytes give 20 and 4096 bytes give
                // 40. A contentLength of -1 gives negative values and so no emissions. A total of
                // 0 throws ArithmeticException, which ends in onError.
                downloadProgress = (int) (100 * downloadSize / total);
                long currentTime = (System.currentTimeMillis() - startTime);
                // Elapsed milliseconds are cut to whole seconds with a floor of 1, so 1500 ms and
                // 3000 bytes give 3000 bytes per second.
                long speed = currentTime / 1000;
                if (speed == 0) {
                    speed = 1;
                }
                // 计算下载速度
                speed = downloadSize / speed;
                // Emits at most once per change in whole percent, which keeps notification updates
                // to about one per percent.
                if (downloadProgress > 0 && tempProgress != downloadProgress) {
                    tempProgress = downloadProgress;
                    mapper.info.setSpeed(speed);
                    mapper.info.setProgress(downloadProgress);
                    mapper.info.setCurrentSize(downloadSize);
                    e.onNext(mapper.info);
                }
            }
            // 刷新缓存
            fileOutputStream.flush();
            mapper.info.setFile(file);
            e.onComplete();
        } catch (Exception e1) {
            e1.printStackTrace();
            mapper.info.setErrorMsg(e1);
            e.onError(e1);
        } finally {
            // 关闭所有流对象
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
