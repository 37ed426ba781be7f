package com.ixvoro.android.qcapp.db;

/**
 * Builds a new DbProblemRepository over the helper supplied by the delegate on every get call.
 */
public final class DbHelperProvider implements
        this_.do_.do_<DbProblemRepository> {


    private final this_.do_.do_<QcDatabaseHelper> delegate;

    public DbHelperProvider(this_.do_.do_<QcDatabaseHelper> delegate) {
        this.delegate = delegate;
    }

    public static DbHelperProvider of(this_.do_.do_<QcDatabaseHelper> delegate) {
        return new DbHelperProvider(delegate);
    }

    public static DbProblemRepository create(QcDatabaseHelper i) {
        return new DbProblemRepository(i);
    }

    @Override
    public DbProblemRepository get() {
        return create(delegate.get());
    }

}
