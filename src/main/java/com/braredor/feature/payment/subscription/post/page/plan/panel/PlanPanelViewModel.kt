/*
 * Serves as the ViewModel for the plan panel, holding the injected factories for the info,
 * loading, asterisk, next, slider and snack sections and returning them through the PlanPanel
 * getters. createPanel passes this object itself to PlanPanel.PanelStates.createUiState.
 */
package com.braredor.feature.payment.subscription.post.page.plan.panel

import androidx.lifecycle.ViewModel
import com.braredor.kmm.feature.payment.subscription.post.page.plan.panel.PlanPanel
import kotlinx.coroutines.CoroutineScope
import app.subscription.ui2.PlanPanelProvider
import app.ui.errorpanel.ErrorPanelFactory
import panelloading.AddonProvider
import app.subscription.postpage.PlanPanelProvider as PlanPanelNextProvider
import app.subscription2.SliderDataBuilder
import app.subscription3.NoPlanSnackProvider

class PlanPanelViewModel(
    private val panelInfoFactory: ErrorPanelFactory,
    private val panelLoadingFactory: AddonProvider,
    private val panelAsteriskFactory: PlanPanelProvider,
    private val panelNextFactory: PlanPanelNextProvider,
    private val panelSliderFactory: SliderDataBuilder,
    private val panelSnackFactory: NoPlanSnackProvider,
) : ViewModel(), PlanPanel {
    override fun getInfoFactory(): ErrorPanelFactory {
        return panelInfoFactory
    }

    override fun getAsteriskFactory(): PlanPanelProvider {
        return panelAsteriskFactory
    }

    override fun getLoadingFactory(): AddonProvider {
        return panelLoadingFactory
    }

    override fun getSliderFactory(): SliderDataBuilder {
        return panelSliderFactory
    }

    override fun getNextFactory(): PlanPanelNextProvider {
        return panelNextFactory
    }

    /**
     * Builds the panel UI state from input within scope; the resulting state's lifetime is tied to
     * the scope that is passed in.
     */
    fun createPanel(
        input: PlanPanel.PlanPanelInput,
        scope: CoroutineScope
    ): PlanPanel.PlanPanelUiState {
        return PlanPanel.PanelStates.createUiState(this, input, scope)
    }

    override fun getSnackFactory(): NoPlanSnackProvider {
        return panelSnackFactory
    }
}
