/*
 * Tests that a string is non-null and not blank after trimming.
 */
package app.ui;

public final class StringValidator {
    /**
     * A value is kept only when it holds some text other than white space.
     */
    public static boolean isValid(String str) {
        return str != null && !str.trim().isEmpty();
    }
}
