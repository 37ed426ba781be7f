/*
 * A javax.inject.Provider that builds a new DbProblemRepository on every get(). It uses a
 * QcDatabaseHelper taken from the delegate provider, so a DbHelperFactory can serve as that
 * delegate.
 */
package com.ixvoro.android.qcapp.db;

public final class DbHelperProvider implements
        javax.inject.Provider<DbProblemRepository> {


    private final javax.inject.Provider<QcDatabaseHelper> delegate;

    public DbHelperProvider(javax.inject.Provider<QcDatabaseHelper> delegate) {
        this.delegate = delegate;
    }

    public static DbHelperProvider of(javax.inject.Provider<QcDatabaseHelper> delegate) {
        return new DbHelperProvider(delegate);
    }

    public static DbProblemRepository create(QcDatabaseHelper dbHelper) {
        return new DbProblemRepository(dbHelper);
    }

    @Override
    public DbProblemRepository get() {
        // The delegate is asked again on each call; with DbHelperFactory, each repository gets a
        // new helper.
        return create(delegate.get());
    }

}
