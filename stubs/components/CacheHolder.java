// Stand-in for a Firebase component's deferred holder (not served): the cache it is given once available.
package components;

import cache.CacheValues;

import java.util.concurrent.atomic.AtomicReference;

public class CacheHolder {
    public final AtomicReference<CacheValues> cacheRef = new AtomicReference<>();
}
