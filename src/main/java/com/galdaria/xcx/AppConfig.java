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

    private static class InstanceHolder {
        private static final AppConfig instance = new AppConfig();
    }

    private AppConfig() {

    }
}
