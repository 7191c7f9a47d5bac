// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls, under its minified name: a value type app/ads passes along.
package na;

public class c4_2 {
}
