package app.util;

public final class HashCachedMap<K, V> extends o.a_2<K, V> {

    /**
     * Zero means not yet computed. Each overridden mutator resets it before changing the map.
     */
    public int cachedHash;

    @Override
    public void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public V k(int i, V v) {
        cachedHash = 0;
        // values sit at the odd slots of the backing array
        int index = (i << 1) + 1;
        Object[] array = this.r;
        Object old = array[index];
        array[index] = v;
        return (V) old;
    }

    @Override
    public V put(K k, V v) {
        cachedHash = 0;
        return super.put(k, v);
    }

    @Override
    public void i(o.h_2<? extends K, ? extends V> hVar) {
        cachedHash = 0;
        super.i(hVar);
    }

    @Override
    public V j(int i) {
        cachedHash = 0;
        return super.j(i);
    }

    @Override
    public int hashCode() {
        // A map whose real hash is zero is recomputed on every call.
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }
}
