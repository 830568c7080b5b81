/*
 * Supplies PageLabelFormatter for Dagger from UiModule alone. get() calls the static
 * providePageLabelFormatter, which takes the result of UiModule.provideUiFactory, casts it to
 * PageLabelFormatter and throws NullPointerException if it is null. No provider is involved.
 */
package app.di12;

import com.braredor.kmm.ui.PageLabelFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PageLabelFormatterFactory implements Factory {
    private final UiModule module;

    public PageLabelFormatterFactory(UiModule module) {
        this.module = module;
    }

    public static PageLabelFormatter providePageLabelFormatter(UiModule uiModule) {
        return (PageLabelFormatter) Preconditions.checkNotNull(uiModule.provideUiFactory());
    }

    public static PageLabelFormatterFactory create(UiModule uiModule) {
        return new PageLabelFormatterFactory(uiModule);
    }

    @Override
    public PageLabelFormatter get() {
        return providePageLabelFormatter(module);
    }
}
