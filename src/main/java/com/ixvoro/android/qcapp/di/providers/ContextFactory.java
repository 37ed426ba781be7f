/*
 * Supplies the application Context held by AppModule; unlike the other factories it takes no
 * provider, since getContext needs no argument.
 */
package com.ixvoro.android.qcapp.di.providers;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Each call reads the module again, returning the Application passed to the AppModule
     * constructor.
     */
    @Override public Context get() {
        return provideContext(module);
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    /**
     * Returns whatever getContext yields, checked by Preconditions.checkNotNull.
     */
    public static Context provideContext(AppModule instance) {
        return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
