/*
 * Supplies DateFormatter for Dagger with no dependency beyond UiModule. get() calls the static
 * provideDateFormatter, which takes the value from UiModule.provideUiRenderer and throws
 * NullPointerException if it is null.
 */
package app.di12;

import com.braredor.kmm.ui.DateFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DateFormatterFactory implements Factory {
    private final UiModule module;

    public DateFormatterFactory(UiModule uiModule) {
        this.module = uiModule;
    }

    public static DateFormatter provideDateFormatter(UiModule uiModule) {
        return (DateFormatter) Preconditions.checkNotNull(uiModule.provideUiRenderer());
    }

    public static DateFormatterFactory create(UiModule uiModule) {
        return new DateFormatterFactory(uiModule);
    }

    @Override
    public DateFormatter get() {
        return provideDateFormatter(this.module);
    }
}
