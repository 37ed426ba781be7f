package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoComponent;
import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoPresenter;
import injection.core.PresenterProvider;
import support.util.EditTextUtils;

/**
 * Binds BasicInfoComponent through ActivityModule.provideBasicQueryOrder, with BasicInfoPresenter
 * as the source class.
 */
public final class BasicQueryOrderFactory implements PresenterProvider {
    private final ActivityModule module;

    private final PresenterProvider<BasicInfoPresenter> provider;

    public BasicQueryOrderFactory(ActivityModule module, PresenterProvider<BasicInfoPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Each call fetches from the provider again, and nothing here caches the result.
     */
    @Override public BasicInfoComponent get() {
        return provideBasicQueryOrderItem(module, provider.get());
    }

    public static BasicQueryOrderFactory create(ActivityModule module,
            PresenterProvider<BasicInfoPresenter> provider) {
        return new BasicQueryOrderFactory(module, provider);
    }

    public static BasicInfoComponent provideBasicQueryOrderItem(ActivityModule instance,
            BasicInfoPresenter param) {
        return EditTextUtils.checkNotNull(instance.provideBasicQueryOrder(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
