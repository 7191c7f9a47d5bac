/*
 * Serves as a javax.inject Provider whose get() chooses what to build by type. On every call it
 * pulls a fresh value from each of its three providers and passes them, in order, as the
 * constructor or factory arguments.
 */
package app.transport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

/**
 * type 0 yields BackendDependencies and any other type yields the event store's SchemaManager. A new instance is
 * built on every get().
 */
public final class BackendProviderFactory implements Provider {

    public final int type;
    public final Provider<Context> contextProvider;
    public final Provider<Clock> firstProvider;
    public final Provider<Clock> secondProvider;

    public BackendProviderFactory(Provider contextProvider, Provider firstProvider, Provider secondProvider, int providerType) {
        type = providerType;
        // Both branches store the same three providers, so type only changes what get() builds.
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
                // firstProvider becomes the wall clock and secondProvider the monotonic clock,
                // matching the argument order of BackendDependencies.
                return new BackendDependencies(contextProvider.get(), firstProvider.get(), secondProvider.get());

            default:
                // here the providers deliver a String and an Integer
                return SchemaManager_Factory.newInstance(contextProvider.get(), (String) (Object) firstProvider.get(), (Integer) (Object) secondProvider.get());

        }
    }
}
