/*
 * A Provider that builds a new QcServiceImpl on each get, taking the Context from the wrapped
 * provider at that moment rather than at construction.
 */
package com.ixvoro.android.qcapp.api;

import android.content.Context;

import javax.inject.Provider;

public final class QcProblemProvider implements Provider<QcServiceImpl> {

    private final Provider<Context> contextProvider;

    public QcProblemProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }
    public static  QcProblemProvider of(Provider<Context> contextProvider) {
        return new QcProblemProvider(contextProvider);
    }

    public static QcServiceImpl createService(Context context) {
        return new QcServiceImpl(context);
    }

    @Override
    public QcServiceImpl get() {
        // Nothing is cached, so two get calls return two separate services.
        return createService(contextProvider.get());
    }
}
