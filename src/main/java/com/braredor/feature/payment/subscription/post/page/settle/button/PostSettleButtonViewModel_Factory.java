package com.braredor.feature.payment.subscription.post.page.settle.button;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class PostSettleButtonViewModel_Factory implements Factory<PostSettleButtonViewModel> {
    private final Provider settleProcessorProvider;
    private final Provider cardProcessorProvider;
    private final Provider submitProcessorProvider;

    public PostSettleButtonViewModel_Factory(Provider settleProcessorProvider, Provider cardProcessorProvider, Provider submitProcessorProvider) {
        this.settleProcessorProvider = settleProcessorProvider;
        this.cardProcessorProvider = cardProcessorProvider;
        this.submitProcessorProvider = submitProcessorProvider;
    }

    @Override
    public PostSettleButtonViewModel get() {
        return newInstance((com.braredor.kmm.feature.payment.subscription.post.page.settle.button.SettleButtonFactory) settleProcessorProvider.get(), (app.subscription.settle.CardAddUIFactory) cardProcessorProvider.get(), (app.subscription.ui.SubscribeButtonUIFactory) submitProcessorProvider.get());
    }

    public static PostSettleButtonViewModel_Factory create(Provider settleProcessorProvider, Provider cardProcessorProvider, Provider submitProcessorProvider) {
        return new PostSettleButtonViewModel_Factory(settleProcessorProvider, cardProcessorProvider, submitProcessorProvider);
    }

    public static PostSettleButtonViewModel newInstance(com.braredor.kmm.feature.payment.subscription.post.page.settle.button.SettleButtonFactory settleProcessor, app.subscription.settle.CardAddUIFactory cardProcessor, app.subscription.ui.SubscribeButtonUIFactory submitProcessor) {
        return new PostSettleButtonViewModel(settleProcessor, cardProcessor, submitProcessor);
    }
}
