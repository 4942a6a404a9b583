package com.galdaria.xcx;

public class AppConfig {

    /**
     * Plain public fields with no synchronization; callers on different threads see no ordering
     * guarantee.
     */
    public int count;
    public boolean enabled;

    /**
     * Lazily created on first call through the holder class; the JVM's class initialization makes
     * this thread-safe without locking.
     */
    public static AppConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The app id is the "i" parameter of the main url, parsed when Retrofit is set up.
     */
    public String getAppId() {
        return com.galdaria.xcx.api.ApiRepository.getInstance().getAppId();
    }

    private static class InstanceHolder {
        private static final AppConfig instance = new AppConfig();
    }

    private AppConfig() {

    }
}
