// Stand-in for AdMob's ad request and its builder: carries nothing.
package ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
