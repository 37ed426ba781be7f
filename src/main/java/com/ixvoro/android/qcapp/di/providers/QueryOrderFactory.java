/*
 * Supplies QueryOrderPresenter by fetching a QueryOrderPresenterImpl from the provider and routing
 * it through ActivityModule.provideQueryOrder, which returns it unchanged as the interface. A
 * factory is built with create or the constructor, and each later get call repeats the provider
 * lookup, the module call and the null check in that order.
 */
package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderPresenter;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class QueryOrderFactory implements Factory<QueryOrderPresenter> {
    private final ActivityModule module;

    private final Provider<QueryOrderPresenterImpl> provider;

    public QueryOrderFactory(ActivityModule module, Provider<QueryOrderPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Nothing is cached, so whether screens share a presenter rests on the scope of the provider.
     */
    @Override public QueryOrderPresenter get() {
        return provideQueryOrder(module, provider.get());
    }

    public static QueryOrderFactory create(ActivityModule module,
            Provider<QueryOrderPresenterImpl> provider) {
        return new QueryOrderFactory(module, provider);
    }

    /**
     * Static so generated code can call the module binding directly. The result passes through
     * Preconditions.checkNotNull.
     */
    public static QueryOrderPresenter provideQueryOrder(ActivityModule instance,
            QueryOrderPresenterImpl param) {
        return Preconditions.checkNotNull(instance.provideQueryOrder(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
