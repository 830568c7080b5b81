package app.settle.snack;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class SettleSnackViewModel_Factory implements Factory<SettleSnackViewModel> {
    private final Provider formatterProvider;
    private final Provider inputProvider;

    public SettleSnackViewModel_Factory(Provider formatterProvider, Provider inputProvider) {
        this.formatterProvider = formatterProvider;
        this.inputProvider = inputProvider;
    }

    @Override
    public SettleSnackViewModel get() {
        return newInstance((app.errors.ApiErrorMessages) formatterProvider.get(), (com.braredor.kmm.feature.payment.subscription.post.page.settle.snack.SettleSnackFactory) inputProvider.get());
    }

    public static SettleSnackViewModel_Factory create(Provider formatterProvider, Provider inputProvider) {
        return new SettleSnackViewModel_Factory(formatterProvider, inputProvider);
    }

    public static SettleSnackViewModel newInstance(app.errors.ApiErrorMessages formatter, com.braredor.kmm.feature.payment.subscription.post.page.settle.snack.SettleSnackFactory input) {
        return new SettleSnackViewModel(formatter, input);
    }
}
