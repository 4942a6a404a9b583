// Stand-in for RxCache 2's EvictProvider: true drops the stored answer and asks the source again.
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) { this.evict = evict; }

    public boolean evict() { return evict; }
}
