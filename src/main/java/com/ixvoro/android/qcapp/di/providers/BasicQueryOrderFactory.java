/*
 * Supplies BasicInfoComponent from a BasicInfoPresenter obtained through the provider and routed
 * through ActivityModule.provideBasicQueryOrder. The static create and the constructor build the
 * same object, and get delegates to the static provideBasicQueryOrder so the null check sits in
 * one place.
 */
package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoComponent;
import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class BasicQueryOrderFactory implements Factory<BasicInfoComponent> {
    private final ActivityModule module;

    private final Provider<BasicInfoPresenter> provider;

    public BasicQueryOrderFactory(ActivityModule module, Provider<BasicInfoPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override public BasicInfoComponent get() {
        return provideBasicQueryOrder(module, provider.get());
    }

    public static BasicQueryOrderFactory create(ActivityModule module,
            Provider<BasicInfoPresenter> provider) {
        return new BasicQueryOrderFactory(module, provider);
    }

    public static BasicInfoComponent provideBasicQueryOrder(ActivityModule instance,
            BasicInfoPresenter param) {
        // Throws NullPointerException with the message below if the module method returns null;
        // since that method returns its argument, this happens only when the provider yields null.
        return Preconditions.checkNotNull(instance.provideBasicQueryOrder(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
