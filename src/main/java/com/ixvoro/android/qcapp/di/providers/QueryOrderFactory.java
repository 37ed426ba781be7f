package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderPresenter;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderPresenterImpl;
import injection.core.PresenterProvider;
import support.util.EditTextUtils;

/**
 * Binds QueryOrderPresenter through ActivityModule.provideQueryOrder, with QueryOrderPresenterImpl
 * as the source.
 */
public final class QueryOrderFactory implements PresenterProvider {
    private final ActivityModule module;

    private final PresenterProvider<QueryOrderPresenterImpl> provider;

    public QueryOrderFactory(ActivityModule module, PresenterProvider<QueryOrderPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Each call fetches from the provider again, and nothing here caches the result.
     */
    @Override public QueryOrderPresenter get() {
        return provideQueryOrderItem(module, provider.get());
    }

    public static QueryOrderFactory create(ActivityModule module,
            PresenterProvider<QueryOrderPresenterImpl> provider) {
        return new QueryOrderFactory(module, provider);
    }

    /**
     * Static so generated code can call the module binding directly. The result passes through
     * EditTextUtils.checkNotNull.
     */
    public static QueryOrderPresenter provideQueryOrderItem(ActivityModule instance,
            QueryOrderPresenterImpl param) {
        return EditTextUtils.checkNotNull(instance.provideQueryOrder(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
