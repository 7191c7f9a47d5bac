package metadata;

/**
 * One value of a Tag, with the number it was added under.
 */
public class TagValue {
    public final int number;
    public final String value;

    public TagValue(int number, String value) {
        this.number = number;
        this.value = value;
    }
}
