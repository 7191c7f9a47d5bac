/*
 * Array map that caches its hash code; each overridden mutator clears the cache, so repeated
 * hashCode calls on an unchanged map skip recomputing over all entries.
 */
package app.util;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class HashCachedMap<K, V> extends ArrayMap<K, V> {

    /**
     * Zero means the hash has not been computed yet, and every overridden mutator resets it to
     * zero.
     */
    public int cachedHash;

    @Override
    public void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public V setValueAt(int i, V v) {
        cachedHash = 0;
        return super.setValueAt(i, v);
    }

    @Override
    public V put(K k, V v) {
        cachedHash = 0;
        return super.put(k, v);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(int i) {
        cachedHash = 0;
        return super.removeAt(i);
    }

    @Override
    public int hashCode() {
        // A map whose real hash is zero, such as an empty one, is recomputed on every call,
        // because zero also marks an empty cache.
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }
}
