/*
 * Holds the Application for the whole process once init stores it. The nested Holder class creates
 * the single instance the first time getInstance is called.
 */
package com.galdaria.xcx.widget.dialog;

import android.app.Application;

/**
 * 弹框管理：持有应用上下文，供弹框使用
 */
public class DialogManager {
    private Application application;

    public static DialogManager getInstance() {
        return Holder.INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    private static class Holder {
        private static final DialogManager INSTANCE = new DialogManager();
    }
}
