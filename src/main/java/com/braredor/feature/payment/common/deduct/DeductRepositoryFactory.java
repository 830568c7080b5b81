/*
 * Builds a DeductViewModel around a CommonDeductFactory obtained from one Provider. get asks the
 * provider on every call and passes the result to newInstance, so each call returns a new view
 * model.
 */
package com.braredor.feature.payment.common.deduct;

import com.braredor.kmm.feature.payment.common.deduct.CommonDeductFactory;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class DeductRepositoryFactory implements Factory {
    private final Provider<CommonDeductFactory> repositoryProvider;

    public DeductRepositoryFactory(Provider<CommonDeductFactory> daggerProvider) {
        this.repositoryProvider = daggerProvider;
    }

    public static DeductRepositoryFactory create(Provider<CommonDeductFactory> daggerProvider) {
        return new DeductRepositoryFactory(daggerProvider);
    }

    public static DeductViewModel newInstance(CommonDeductFactory commonDeductFactory) {
        return new DeductViewModel(commonDeductFactory);
    }

    @Override
    public DeductViewModel get() {
        // The view model shares its CommonDeductFactory with others only if the provider returns
        // the same object.
        return newInstance((CommonDeductFactory) this.repositoryProvider.get());
    }
}
