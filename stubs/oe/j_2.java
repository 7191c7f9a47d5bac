// Stand-in for Firebase Remote Config's set-settings task (not served): applies the settings to the config.
package oe;

import java.util.concurrent.Callable;

import re.b_2;
import re.g_2;

public class j_2 implements Callable<Void> {
    private final b_2 config;
    private final g_2 settings;

    public j_2(b_2 config, g_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.settings = settings;
        return null;
    }
}
