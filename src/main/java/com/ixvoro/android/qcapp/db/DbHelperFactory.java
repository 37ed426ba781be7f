package com.ixvoro.android.qcapp.db;

import android.content.Context;

/**
 * Builds a new QcDatabaseHelper from the supplied Context on every get call; nothing is cached
 * here.
 */
public final class DbHelperFactory
        implements this_.do_.do_<QcDatabaseHelper> {
    private final this_.do_.do_<Context> provider;
    public DbHelperFactory(this_.do_.do_<Context> provider) {
        this.provider = provider;
    }
    public static DbHelperFactory of(this_.do_.do_<Context> provider) {
        return new DbHelperFactory(provider);
    }
    public static QcDatabaseHelper create(Context t) {
        return new QcDatabaseHelper(t);
    }
    @Override
    public QcDatabaseHelper get() {
        return create(provider.get());
    }
}
