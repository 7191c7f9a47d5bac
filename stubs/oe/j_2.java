// Stand-in for Firebase Remote Config's set-settings task (not served): there is nothing to apply here.
package oe;

import java.util.concurrent.Callable;

import re.b_2;
import re.g_2;

public class j_2 implements Callable<Void> {
    public j_2(b_2 config, g_2 settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}
