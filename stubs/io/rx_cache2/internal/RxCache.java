// Stand-in for RxCache 2: a proxy for a provider interface; keeps each key's last good answer in memory and on disk,
// serves it unless evicted, and falls back to it when the source fails.
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.ProviderKey;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxCache {
    private final File dir;
    private final GsonSpeaker speaker;
    private final Map<String, Object> memory = new ConcurrentHashMap<>();

    private RxCache(File dir, GsonSpeaker speaker) {
        this.dir = new File(dir, "rx_cache");
        this.speaker = speaker;
        this.dir.mkdirs();
    }

    public static class Builder {
        public RxCache persistence(File cacheDirectory, GsonSpeaker speaker) { return new RxCache(cacheDirectory, speaker); }
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class[]{providers}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            Observable<Object> loader = null;
            boolean evict = false;
            for (Object arg : args) {
                if (arg instanceof Observable) loader = (Observable<Object>) arg;
                if (arg instanceof EvictProvider) evict = ((EvictProvider) arg).evict();
            }
            return provide(method, loader, evict);
        });
    }

    private Observable<Object> provide(Method method, Observable<Object> loader, boolean evict) {
        ProviderKey providerKey = method.getAnnotation(ProviderKey.class);
        String key = providerKey != null ? providerKey.value() : method.getName();
        Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return Observable.defer(() -> {
            Object record = read(key, type);
            if (record != null && !evict) return Observable.just(record);
            return loader.map(data -> {
                write(key, data);
                return data;
            }).onErrorResumeNext((Function<Throwable, ObservableSource<Object>>) e -> {
                if (evict) remove(key);
                // On a failed load the stored answer is served whenever one was read, even right
                // after an evict removed it; RxCache 2 serves it only when
                // useExpiredDataIfLoaderNotAvailable is set, false by default, and otherwise emits
                // an RxCacheException.
                return record != null ? Observable.just(record) : Observable.error(e);
            });
        });
    }

    private Object read(String key, Type type) {
        Object value = memory.get(key);
        File file = new File(dir, key);
        if (value == null && file.exists()) {
            try {
                value = speaker.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
                if (value != null) memory.put(key, value);
            } catch (Exception e) {
                file.delete();
            }
        }
        return value;
    }

    private void write(String key, Object data) {
        memory.put(key, data);
        try {
            Files.write(new File(dir, key).toPath(), speaker.toJson(data).getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // the memory layer still holds the answer
        }
    }

    private void remove(String key) {
        memory.remove(key);
        new File(dir, key).delete();
    }
}
