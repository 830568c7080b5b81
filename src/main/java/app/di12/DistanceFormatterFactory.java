/*
 * Supplies DistanceFormatter for Dagger from UiModule.provideNumberFormatter, which takes a
 * PageTitleFormatter. Each get() fetches that PageTitleFormatter from the held Provider and passes
 * it through the static provideDistanceFormatter, which throws NullPointerException on a null
 * result.
 */
package app.di12;

import com.braredor.kmm.ui.DistanceFormatter;
import com.braredor.kmm.ui.PageTitleFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DistanceFormatterFactory implements Factory {
    private final UiModule module;
    private final Provider provider;

    public DistanceFormatterFactory(UiModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DistanceFormatterFactory create(UiModule uiModule, Provider provider) {
        return new DistanceFormatterFactory(uiModule, provider);
    }

    public static DistanceFormatter provideDistanceFormatter(UiModule uiModule, PageTitleFormatter pageTitleFormatter) {
        return (DistanceFormatter) Preconditions.checkNotNull(uiModule.provideNumberFormatter(pageTitleFormatter));
    }

    @Override
    public DistanceFormatter get() {
        // The raw Provider result is cast to PageTitleFormatter, so another type throws
        // ClassCastException.
        return provideDistanceFormatter(this.module, (PageTitleFormatter) this.provider.get());
    }
}
