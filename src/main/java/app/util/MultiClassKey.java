/*
 * Composite key of three classes, used for equality and hashing. Equals compares first and second
 * with equals and compares third in a null-tolerant way, and hashCode combines the three with the
 * usual multiply-by-31 scheme, so equal keys hash equally.
 */
package app.util;

public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Leaves all three fields null; first and second must be set before equals or hashCode is
     * called on this key.
     */
    public MultiClassKey() {

    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        // The exact class check means a subclass instance never equals a MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }

        MultiClassKey key = (MultiClassKey) o;

        if (!first.equals(key.first)) {
            return false;
        }
        if (!second.equals(key.second)) {
            return false;
        }
        return java.util.Objects.equals(third, key.third);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // third may be null, in which case it adds zero.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // third is left out of the text, so keys that differ only in third print the same.
        return new StringBuilder("MultiClassKey{first=")
                .append(first)
                .append(", second=").append(second)
                .append('}').toString();
    }
}
