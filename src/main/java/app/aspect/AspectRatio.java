/*
 * Holds a width and a height and gives their float quotient; 16 by 9 gives about 1.78.
 */
package app.aspect;

public class AspectRatio {
    public final int width;
    public final int height;

    public AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float ratio() {
        return (float) width / height;
    }
}
