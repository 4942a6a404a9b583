package com.galdaria.xcx.model;

import java.io.File;

/**
 * The state of a file download: the target file, its size, how much has arrived and how fast.
 */
public class DownloadFileInfo {
    private File file;
    /**
     * A long, so sizes above Integer.MAX_VALUE (about 2 GB) still fit.
     */
    private long fileSize;
    private long currentSize;
    private long speed;
    private int progress;
    /**
     * Holds the Exception itself, not a message text. It stays null until setErrorMsg is called.
     */
    private Exception errorMsg;

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setErrorMsg(Exception errorMsg) {
        this.errorMsg = errorMsg;
    }
}
