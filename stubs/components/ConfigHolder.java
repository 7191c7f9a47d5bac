// Stand-in for a Firebase component's deferred holder (not served): the config it is given once available.
package components;

import config.ConfigValues;

import java.util.concurrent.atomic.AtomicReference;

public class ConfigHolder {
    public final AtomicReference<ConfigValues> configRef = new AtomicReference<>();
}
