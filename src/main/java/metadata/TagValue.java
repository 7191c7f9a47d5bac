/*
 * Immutable holder of one string value.
 */
package metadata;

/**
 * One value of a Tag.
 */
public class TagValue {
    public final String value;

    public TagValue(int number, String value) {
        this.value = value;
    }
}
