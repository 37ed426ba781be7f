package com.ixvoro.android.qcapp.api;

import android.content.Context;

/**
 * Each get() creates a new QcServiceImpl from the current context supplied by the provider, with
 * no caching.
 */
public final class QcProblemProvider implements this_.do_.do_ {

    private final this_.do_.do_<Context> contextProvider;

    public QcProblemProvider(this_.do_.do_<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
    public static  QcProblemProvider of(this_.do_.do_<Context> contextProvider) {
        return new QcProblemProvider(contextProvider);
    }

    /**
     * Static so the service can be built directly without a provider.
     */
    public static QcServiceImpl createRequest(Context context) {
        return new QcServiceImpl(context);
    }

    @Override
    public QcServiceImpl get() {
        return createRequest(contextProvider.get());
    }
}
