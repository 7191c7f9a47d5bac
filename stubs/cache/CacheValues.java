// Stand-in for a Firebase component (not served) that CacheHolder receives.
package cache;

public class CacheValues {
}
