package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a way to create {@link Pool}s that either have their items implement
 * {@link Poolable} (using {@link #create(int, Factory)}) or that hold lists which
 * don't require items to implement {@link Poolable} (using {@link #threadSafeList(int)}).
 */
public final class FactoryPools {
  /**
   * Log tag checked with isLoggable before the verbose creation message is built.
   */
  private static final String TAG = "FactoryPools";

  // Object can be used with any Resetter.
  private static final Resetter<Object> EMPTY_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(Object object) {
          // Do nothing.
        }
      };

  /** Interface for poolable objects that allows them optionally to provide their own state. */
  public interface Poolable {
    /**
     * Allows distinguishing recycled objects from non-recycled objects to prevent programming
     * errors that permit objects to be recycled twice or concurrently in different places.
     *
     * @return The {@link StateVerifier} for this object.
     */
    @NonNull
    StateVerifier getVerifier();
  }

  /**
   * Interface for factories that allow customized construction of elements for pools.
   *
   * @param <T> The type of element used in the pool.
   */
  public interface Factory<T> {
    T create();
  }

  /**
   * Interface for cleanup of pooled resources adapted from the Factory interface to support
   * resetting pooled objects that are being introduced to a pool.
   *
   * @param <T> The type of resource.
   */
  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * Returns a new {@link Pool} that will generate and destroy poolable objects as necessary.
   *
   * @param maxPoolSize The maximum number of objects that will be held in the pool.
   */
  public static <T extends Poolable> Pool<T> create(int maxPoolSize, Factory<T> factory) {
    // Items must be Poolable and get a no-op resetter, so their state is tracked only through the
    // recycled flag on their verifier.
    return create(new SynchronizedPool<T>(maxPoolSize), factory);
  }

  /**
   * Returns a new {@link Pool} of lists that holds at most 20 lists.
   */
  public static <T> Pool<List<T>> threadSafeList() {
    return threadSafeList(20);
  }

  /**
   * Returns a new {@link Pool} that will generate and destroy objects as necessary.
   *
   * @param maxSize The maximum number of objects that will be held in the pool.
   */
  public static <T> Pool<List<T>> threadSafeList(int maxSize) {
    // Lists need not be Poolable; the resetter alone returns each one to an empty state.
    return build(new SynchronizedPool<List<T>>(maxSize), new Factory<List<T>>() {
      @Override
      public List<T> create() {
        return new ArrayList<T>();
      }
    }, new Resetter<List<T>>() {
      @Override
      public void reset(List<T> object) {
        // Clearing on release means every list handed out by acquire is empty, and the pool does
        // not keep old elements reachable.
        object.clear();
      }
    });
  }

  private static <T extends Poolable> Pool<T> create(Pool<T> pool,
      Factory<T> factory) {
    return build(pool, factory, FactoryPools.<T>emptyResetter());
  }

  private static <T> Pool<T> build(Pool<T> pool, Factory<T> factory,
      Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  /**
   * The unchecked cast holds because the shared resetter never touches its argument, so one
   * instance serves every element type.
   */
  private static <T> Resetter<T> emptyResetter() {
    //noinspection unchecked
    return (Resetter<T>) EMPTY_RESETTER;
  }

  /** A simple {@link Pool} that manages poolable data. */
  private static final class FactoryPool<T> implements Pool<T> {
    private final Factory<T> factory;
    private final Resetter<T> resetter;
    private final Pool<T> pool;

    FactoryPool(@NonNull Pool<T> pool, @NonNull Factory<T> factory,
        @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // A null from the backing pool means it is empty. The factory then builds a fresh object, so
      // acquire returns null only if the factory does.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // New and reused objects both leave acquire marked as not recycled.
      if (result instanceof Poolable) {
        ((Poolable) result).getVerifier().setRecycled(false /*isRecycled*/);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      // The flag and reset happen before the backing pool is asked, so they apply even when that
      // pool is full and refuses the instance.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getVerifier().setRecycled(true /*isRecycled*/);
      }
      resetter.reset(instance);
      // False means the pool already held maxPoolSize items; the instance is not kept and is left
      // to garbage collection.
      return pool.release(instance);
    }
  }
}
