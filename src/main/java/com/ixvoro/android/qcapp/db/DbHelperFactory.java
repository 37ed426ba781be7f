/*
 * A javax.inject.Provider that builds a new QcDatabaseHelper on every get(). It uses the Context
 * supplied by the wrapped provider. The static create builds a helper directly from a given
 * Context.
 */
package com.ixvoro.android.qcapp.db;

import android.content.Context;

public final class DbHelperFactory
        implements javax.inject.Provider<QcDatabaseHelper> {
    private final javax.inject.Provider<Context> provider;
    public DbHelperFactory(javax.inject.Provider<Context> provider) {
        this.provider = provider;
    }
    public static DbHelperFactory of(javax.inject.Provider<Context> provider) {
        return new DbHelperFactory(provider);
    }
    public static QcDatabaseHelper create(Context context) {
        return new QcDatabaseHelper(context);
    }
    @Override
    public QcDatabaseHelper get() {
        // The Context is asked for on each call, not when the factory is built.
        return create(provider.get());
    }
}
