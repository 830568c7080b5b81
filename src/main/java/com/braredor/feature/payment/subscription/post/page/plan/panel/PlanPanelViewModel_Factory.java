package com.braredor.feature.payment.subscription.post.page.plan.panel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the view model for the view model map of PaymentComponent, a new one on each get().
 */
public final class PlanPanelViewModel_Factory implements Factory<PlanPanelViewModel> {
    private final Provider panelInfoFactoryProvider;
    private final Provider panelLoadingFactoryProvider;
    private final Provider panelAsteriskFactoryProvider;
    private final Provider panelNextFactoryProvider;
    private final Provider panelSliderFactoryProvider;
    private final Provider panelSnackFactoryProvider;

    public PlanPanelViewModel_Factory(Provider panelInfoFactoryProvider, Provider panelLoadingFactoryProvider, Provider panelAsteriskFactoryProvider, Provider panelNextFactoryProvider, Provider panelSliderFactoryProvider, Provider panelSnackFactoryProvider) {
        this.panelInfoFactoryProvider = panelInfoFactoryProvider;
        this.panelLoadingFactoryProvider = panelLoadingFactoryProvider;
        this.panelAsteriskFactoryProvider = panelAsteriskFactoryProvider;
        this.panelNextFactoryProvider = panelNextFactoryProvider;
        this.panelSliderFactoryProvider = panelSliderFactoryProvider;
        this.panelSnackFactoryProvider = panelSnackFactoryProvider;
    }

    @Override
    public PlanPanelViewModel get() {
        return newInstance((app.ui.errorpanel.ErrorPanelFactory) panelInfoFactoryProvider.get(), (panelloading.AddonProvider) panelLoadingFactoryProvider.get(), (app.subscription.ui2.PlanPanelProvider) panelAsteriskFactoryProvider.get(), (app.subscription.postpage.PlanPanelProvider) panelNextFactoryProvider.get(), (app.subscription2.SliderDataBuilder) panelSliderFactoryProvider.get(), (app.subscription3.NoPlanSnackProvider) panelSnackFactoryProvider.get());
    }

    public static PlanPanelViewModel_Factory create(Provider panelInfoFactoryProvider, Provider panelLoadingFactoryProvider, Provider panelAsteriskFactoryProvider, Provider panelNextFactoryProvider, Provider panelSliderFactoryProvider, Provider panelSnackFactoryProvider) {
        return new PlanPanelViewModel_Factory(panelInfoFactoryProvider, panelLoadingFactoryProvider, panelAsteriskFactoryProvider, panelNextFactoryProvider, panelSliderFactoryProvider, panelSnackFactoryProvider);
    }

    public static PlanPanelViewModel newInstance(app.ui.errorpanel.ErrorPanelFactory panelInfoFactory, panelloading.AddonProvider panelLoadingFactory, app.subscription.ui2.PlanPanelProvider panelAsteriskFactory, app.subscription.postpage.PlanPanelProvider panelNextFactory, app.subscription2.SliderDataBuilder panelSliderFactory, app.subscription3.NoPlanSnackProvider panelSnackFactory) {
        return new PlanPanelViewModel(panelInfoFactory, panelLoadingFactory, panelAsteriskFactory, panelNextFactory, panelSliderFactory, panelSnackFactory);
    }
}
