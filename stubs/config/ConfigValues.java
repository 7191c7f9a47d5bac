// Stand-in for a Firebase component (not served) that ConfigHolder receives.
package config;

public class ConfigValues {
}
