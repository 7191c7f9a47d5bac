// Stand-in for the AdMob SDK's mediation adapter callback: there are no adapters here.
package adcore;

public class AdapterCallback {
}
