/*
 * Adapts ErrorsProvider to the Dagger Factory contract for ApiErrorMessages. get() pulls a value
 * from the held Provider, casts it to KoinApplication, and passes it with the module to the static
 * provideApiErrorMessages, which calls the module and checks the result. That static method can
 * also be called directly with an explicit module and KoinApplication.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.errors.ApiErrorMessages;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Supplies ApiErrorMessages from ErrorsProvider with a KoinApplication fetched on every get();
 * the factory caches nothing.
 */
public final class ApiErrorMessagesFactory implements Factory {
    private final ErrorsProvider module;
    private final Provider provider;

    public ApiErrorMessagesFactory(ErrorsProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Throws NullPointerException from Preconditions.checkNotNull when the module returns null, so
     * callers never receive null.
     */
    public static ApiErrorMessages provideApiErrorMessages(ErrorsProvider errorMessagesModule, KoinApplication paramsHolder) {
        return (ApiErrorMessages) Preconditions.checkNotNull(errorMessagesModule.provideApiErrorMessages(paramsHolder));
    }

    public static ApiErrorMessagesFactory create(ErrorsProvider errorMessagesModule, Provider provider) {
        return new ApiErrorMessagesFactory(errorMessagesModule, provider);
    }

    /**
     * The KoinApplication cast is unchecked.
     */
    @Override
    public ApiErrorMessages get() {
        return provideApiErrorMessages(module, (KoinApplication) provider.get());
    }
}
