/*
 * Bridges ErrorsProvider into Dagger for WordingErrors. The static provideWordingErrors makes the
 * module call and the null check, so get() only supplies the stored module and a KoinApplication
 * from the provider.
 */
package app.di12;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.errors.WordingErrors;
import javax.inject.Provider;
import org.koin.core.KoinApplication;

/**
 * Supplies WordingErrors from ErrorsProvider with a KoinApplication fetched on every get();
 * nothing is cached here.
 */
public final class WordingErrorsFactory implements Factory {
    private final ErrorsProvider module;
    private final Provider provider;

    public WordingErrorsFactory(ErrorsProvider module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Throws NullPointerException when the module's provideWordingErrors returns null.
     */
    public static WordingErrors provideWordingErrors(ErrorsProvider errorMessagesModule, KoinApplication paramsHolder) {
        return (WordingErrors) Preconditions.checkNotNull(errorMessagesModule.provideWordingErrors(paramsHolder));
    }

    public static WordingErrorsFactory create(ErrorsProvider errorMessagesModule, Provider provider) {
        return new WordingErrorsFactory(errorMessagesModule, provider);
    }

    @Override
    public WordingErrors get() {
        // A value from the raw Provider that is not a KoinApplication throws ClassCastException at
        // this cast.
        return provideWordingErrors(module, (KoinApplication) provider.get());
    }
}
