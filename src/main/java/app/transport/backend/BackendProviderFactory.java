package app.transport.backend;

import android.content.Context;

import app.inject.InstanceProvider;
import app.transport.storage.DatabaseHelper;
import app.transport.time.TimeSource;

/**
 * type 0 yields BackendDependencies and any other type yields DatabaseHelper. A new instance is
 * built on every get().
 */
public final class BackendProviderFactory implements InstanceProvider {

    public final int type;
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<TimeSource> firstProvider;
    public final InstanceProvider<TimeSource> secondProvider;

    public BackendProviderFactory(InstanceProvider contextProvider, InstanceProvider firstProvider, InstanceProvider secondProvider, int ty) {
        type = ty;
        if (type != 1) {
            this.contextProvider = contextProvider;
            this.firstProvider = firstProvider;
            this.secondProvider = secondProvider;
            return;
        }
        this.contextProvider = contextProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {

        switch (type) {
            case 0:
                return new BackendDependencies(contextProvider.get(), firstProvider.get(), secondProvider.get());

            // The unchecked casts throw ClassCastException at get() if the second and third
            // providers do not deliver a String and an Integer.
            default:
                // here the providers deliver a String and an Integer
                return new DatabaseHelper(contextProvider.get(), (String) (Object) firstProvider.get(), (Integer) (Object) secondProvider.get());

        }
    }
}
