package com.ixvoro.android.qcapp.db;

/**
 * Builds a new DbProblemRepository over the helper supplied by the delegate on every get call.
 */
public final class DbProblemRepositoryFactory implements
        javax.inject.Provider<DbProblemRepository> {


    private final javax.inject.Provider<QcDatabaseHelper> delegate;

    public DbProblemRepositoryFactory(javax.inject.Provider<QcDatabaseHelper> delegate) {
        this.delegate = delegate;
    }

    public static DbProblemRepositoryFactory of(javax.inject.Provider<QcDatabaseHelper> delegate) {
        return new DbProblemRepositoryFactory(delegate);
    }

    public static DbProblemRepository create(QcDatabaseHelper dbHelper) {
        return new DbProblemRepository(dbHelper);
    }

    @Override
    public DbProblemRepository get() {
        return create(delegate.get());
    }

}
