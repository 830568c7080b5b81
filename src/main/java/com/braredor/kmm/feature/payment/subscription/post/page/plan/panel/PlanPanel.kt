/*
 * Turns input flows about plans, errors, load status and selection into the flows a subscription
 * plan panel renders. createUiState gives each input a starting value and folds the first four
 * into one of three plan states through resolveState. It then asks the six factories for the
 * matching visible, hidden, loading or error section. Each section falls back to hidden whenever
 * the load-state flow emits, and the sections are combined and debounced into one card value that
 * CombinedPlanPanelState exposes on the dispatcher from asDispatcher.
 */
package com.braredor.kmm.feature.payment.subscription.post.page.plan.panel

import app.subscription.postpage.PlanPanelProvider as PlanPanelFeatureState
import app.subscription3.NoPlanSnackProvider
import com.braredor.kmm.ui.UIStatus
import com.braredor.kmm.util.asDispatcher
import com.braredor.kmm.util.nullToUnit as filterNull
import com.braredor.kmm.util.withLatestFrom
import app.ui.errorpanel.ErrorPanelFactory as PlanPanelPlanState
import app.errors.ErrorType
import app.errors.AppError
import com.braredor.kmm.ui.PageLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import panelloading.AddonProvider as PlanPanelAddonState
import app.locale.Locale2 as AppLocale
import com.braredor.util.LocaleProvider.currentLocale
import app.model.Plan
import app.subscription.ui2.PlanPanelProvider as PlanPanelPaymentState
import app.subscription2.SliderDataBuilder as PlanPanelSummaryState
import app.subscription3.NoPlanSnackProvider as PlanPanelHeaderState

/**
 * Implementers supply only the six factory getters; the state properties and createUiState are
 * built on them, so each property read calls its getter again.
 */
interface PlanPanel {

    fun getInfoFactory(): PlanPanelPlanState

    fun getAsteriskFactory(): PlanPanelPaymentState

    fun getLoadingFactory(): PlanPanelAddonState

    fun getSliderFactory(): PlanPanelSummaryState

    fun getNextFactory(): PlanPanelFeatureState

    fun getSnackFactory(): PlanPanelHeaderState

    // The section each factory builds.
    val summaryState: PlanPanelSummaryState get() = getSliderFactory()

    val addonState: PlanPanelAddonState get() = getLoadingFactory()

    val headerState: PlanPanelHeaderState get() = getSnackFactory()

    val paymentState: PlanPanelPaymentState get() = getAsteriskFactory()

    val planState: PlanPanelPlanState get() = getInfoFactory()

    val featureState: PlanPanelFeatureState get() = getNextFactory()

    /**
     * Inputs to createUiState: the summary, payment, header, addon and error flows drive the
     * sections, plansFlow triggers selection reads, and loadStateFlow resets every section to
     * hidden; featureFlow and loadStateFlow are also passed straight through to the result.
     */
    interface PlanPanelInput {

        val plansFlow: Flow<Unit>

        val summaryFlow: Flow<List<Plan>?>

        val featureFlow: Flow<*>

        val addonFlow: Flow<Plan?>

        val paymentFlow: Flow<ErrorType?>

        val errorFlow: Flow<AppLocale>

        val headerFlow: Flow<UIStatus>

        val loadStateFlow: Flow<Unit>
    }

    interface PlanPanelUiState {

        val priceFlow: Flow<Unit>

        val featuresFlow: Flow<PageLabel>

        val plansFlow: Flow<PlanPanelDataUI>

        val addonsFlow: Flow<Unit>

        val headerFlow: Flow<*>
    }

    /** Builds the panel's UI state from a panel's factories. */
    object PanelStates {
        fun createUiState(panel: PlanPanel, data: PlanPanelInput, scope: CoroutineScope): PlanPanelUiState =
            panel.createUiState(data, scope)
    }

    /**
     * The three outcomes resolveState chooses between; each section flow maps one of them to its
     * own visible, loading or hidden form.
     */
    sealed class PlansState {

        class PlansLoaded(val plans: List<Plan>) : PlansState()

        class PlansFailed(val error: ErrorType?) : PlansState()

        data object Loading : PlansState()
    }

    /**
     * Plans win over status and error, so a non-empty list is Loaded even while status is LOADING.
     * With a null or empty list, LOADING gives Loading, and any other status gives Failed carrying
     * the error, which may be null.
     */
    private fun resolveState(
        planList: List<Plan>?,
        error: ErrorType?,
        status: UIStatus?,
    ): PlansState = when {
        !planList.isNullOrEmpty() -> PlansState.PlansLoaded(planList)
        status == UIStatus.LOADING -> PlansState.Loading
        else -> PlansState.PlansFailed(error)
    }

    /**
     * Each call builds fresh flows; only planSelectionFlow starts work at once, in scope, and it
     * stays active as long as scope does.
     */
    fun createUiState(data: PlanPanelInput, scope: CoroutineScope): PlanPanelUiState {
        // The onStart seeds let combine emit before every source has produced a value. With null
        // plans, null error and LOADING status, the first resolved state is Loading, so the addon
        // section starts as its loading panel and the others start hidden.
        val summaryFlow = data.summaryFlow.onStart { emit(null) }
        val paymentFlow = data.paymentFlow.onStart { emit(null) }
        val headerFlow = data.headerFlow.onStart { emit(UIStatus.LOADING) }
        val addonFlow = data.addonFlow.onStart { emit(null) }
        // The locale is read once when collection starts; later changes arrive only through
        // errorFlow.
        val errorFlow = data.errorFlow.onStart { emit(currentLocale()) }
        val loadFlow = data.loadStateFlow

        // Every panel falls back to its hidden state whenever loadFlow emits.
        val errorState = merge(
            combine(summaryFlow, paymentFlow, headerFlow, addonFlow) { plans, error, status, _ ->
                resolveState(plans, error, status).let { state ->
                    if (state is PlansState.PlansFailed) planState.errorPanel(state.error ?: AppError.ApiError.UnknownError) else planState.hiddenPanel()
                }
            },
            loadFlow.map { planState.hiddenPanel() },
        ).distinctUntilChanged()

        // Shown only for Loaded; Loading and Failed both hide it.
        val paymentPanelState = merge(
            combine(summaryFlow, paymentFlow, headerFlow, addonFlow) { plans, error, status, _ ->
                resolveState(plans, error, status).let { state ->
                    if (state is PlansState.PlansLoaded) paymentState.visiblePanel() else paymentState.hiddenPanel()
                }
            },
            loadFlow.map { paymentState.hiddenPanel() },
        ).distinctUntilChanged()

        // Same rule as the payment section, using the feature factory's create methods.
        val featurePanelState = merge(
            combine(summaryFlow, paymentFlow, headerFlow, addonFlow) { plans, error, status, _ ->
                resolveState(plans, error, status).let { state ->
                    if (state is PlansState.PlansLoaded) featureState.createVisible() else featureState.createHidden()
                }
            },
            loadFlow.map { featureState.createHidden() },
        ).distinctUntilChanged()

        // The only section shown during Loading.
        val addonPanelState = merge(
            combine(summaryFlow, paymentFlow, headerFlow, addonFlow) { plans, error, status, _ ->
                resolveState(plans, error, status).let { state ->
                    if (state is PlansState.Loading) addonState.loadingPanel() else addonState.hiddenPanel()
                }
            },
            loadFlow.map { addonState.hiddenPanel() },
        ).distinctUntilChanged()

        // Also combines errorFlow, so the slider is rebuilt when the locale changes. Example:
        // plans [a, b] with addon selection b give buildSliderData([a, b], b, locale), while an
        // empty list with status LOADING gives the hidden slider data.
        val planPanelData = merge(
            combine(
                summaryFlow,
                paymentFlow,
                headerFlow,
                addonFlow,
                errorFlow,
            ) { plans, error, status, selection, locale ->
                resolveState(plans, error, status).let { state ->
                    if (state is PlansState.PlansLoaded) {
                        summaryState.buildSliderData(state.plans, selection, locale)
                    } else {
                        summaryState.buildHiddenSliderData()
                    }
                }
            },
            loadFlow.map { summaryState.buildHiddenSliderData() },
        ).distinctUntilChanged()

        // All five sections depend on the same inputs, so one input change can produce several
        // card emissions in a row as each section updates.
        val planCardSource = combine(
            errorState,
            paymentPanelState,
            featurePanelState,
            addonPanelState,
            planPanelData,
        ) { error, payment, feature, loading, slider ->
            PlanPanelDataUI(slider, payment, feature, loading, error)
        }

        // The 16 ms debounce keeps only the last card of such a burst, and distinctUntilChanged
        // drops a card equal to the one before it.
        val planCardDebouncedSource = planCardSource.debounce(16).distinctUntilChanged()

        // Each plansFlow emission takes the current addonFlow value through withLatestFrom.
        // Sharing eagerly with replay 1 lets both flows below use one upstream, and late
        // collectors still get the last selection.
        val planSelectionFlow = data.plansFlow.withLatestFrom(data.addonFlow) { _, selection -> selection }
            .flowOn(Dispatchers.asDispatcher())
            .shareIn(scope, SharingStarted.Eagerly, replay = 1)

        // Snack events come from the shared selection flow through the filterNull operator.
        val snackFlow = planSelectionFlow.filterNull().map { headerState.createSnack() }

        // Emits Unit for each non-null selection and is exposed as priceFlow.
        val headerActualFlow = planSelectionFlow.filterNotNull().map { }

        val pageUiState = CombinedPlanPanelState(
            planCardDebouncedSource,
            snackFlow,
            data,
            headerActualFlow,
        )
        return pageUiState
    }
}

/**
 * Moves every exposed flow onto the dispatcher from asDispatcher. The constructor takes card data,
 * snack flow, input and the non-null selection flow, in that order.
 */
class CombinedPlanPanelState internal constructor(
    planCardData: Flow<PlanPanelDataUI>,
    summaryData: Flow<PageLabel>,
    addonSelection: PlanPanel.PlanPanelInput,
    processFlow: Flow<Unit>,
) : PlanPanel.PlanPanelUiState {

    override val priceFlow = processFlow
        .flowOn(Dispatchers.asDispatcher())

    override val featuresFlow = summaryData
        .flowOn(Dispatchers.asDispatcher())

    override val plansFlow = planCardData
        .flowOn(Dispatchers.asDispatcher())

    /**
     * addonsFlow and headerFlow come straight from the input's loadStateFlow and featureFlow,
     * without any of the panel logic.
     */
    override val addonsFlow = addonSelection.loadStateFlow
        .flowOn(Dispatchers.asDispatcher())

    override val headerFlow = addonSelection.featureFlow
        .flowOn(Dispatchers.asDispatcher())
}
