/*
 * Builds the trust details screen by combining the user's account, KYC data, badge trust updates
 * and the load statuses of four repositories into one list of content items, exposed as a
 * StateFlow. Each input event from an ActionSource pushes true into the loading channel. That
 * turns on the refreshing flag and triggers a badge fetch, and any badge use-case state that is
 * not loading pushes false back. Valid KYC data yields a snack after 200 ms, and valid bank
 * account posts trigger another badge fetch. A caller gets the flows, and connects its refresh
 * events, only through bindInput.
 */
package com.braredor.kmm.feature.trust.details

import app.badge.repository.BadgeRepository
import bankaccount.mapping.BankAccountRepository
import app.repository.charter.ChartRepository
import com.braredor.kmm.client.user.UserBadgeTrustManager
import com.braredor.kmm.client.user.UserBasicManager
import com.braredor.kmm.client.user.UserKycManager
import com.braredor.kmm.data.config.BadgeRepositoryConfig
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.viewmodel.action.DismissAction
import com.braredor.kmm.usecase.BadgeUseCase
import com.braredor.kmm.util.asDispatcher
import app.trust.ui.TrustDetailsFactory
import app.trust.details.TrustDetailsFactory as DividerFactory
import app.trust2.TrustDetailsFactory as HeaderFactory
import app.trust3.TrustDetailsMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kyc.KycRepository
import app.model.Badge
import app.model.BadgeItem
import app.model.BadgeTrust
import app.model.Kyc
import app.fetch.DataResource
import settings.title.SnackFactory
import app.resources.TopbarFactory
import app.trust.badge2.BadgeDetailsMapper
import app.user.UserRepository2
import viewmodel.ScopedViewModel

/**
 * All collection runs in the ScopedViewModel scope and is started from init; constructor
 * parameters without val are used only there.
 */
class TrustDetailsViewModel(
	private val userBasicManager: UserBasicManager,
	badgeTrustItemUseCase: BadgeUseCase,
	private val badgeRepository: BadgeRepository,
	private val userBadgeTrustManager: UserBadgeTrustManager,
	private val userKycManager: UserKycManager,
	chartRepository: ChartRepository,
	kycRepository: KycRepository,
	userRepository: UserRepository2,
	bankAccountRepository: BankAccountRepository,
	topbarFactory: TopbarFactory,
	private val contentFactory: TrustDetailsFactory,
	private val snackFactory: SnackFactory,
	private val badgeFactory: BadgeDetailsMapper,
	private val dividerFactory: DividerFactory,
	private val headerFactory: HeaderFactory,
	private val indexFactory: TrustDetailsMapper,
): ScopedViewModel() {

	/**
	 * Starts from the buildState defaults, so until the main combine first emits, the content
	 * reflects the badge trust, KYC and user id the managers hold right now, with refreshing off.
	 */
	private val uiState: MutableStateFlow<Content> = MutableStateFlow(buildState())
	private val topbarState = MutableStateFlow(topbarFactory.createTopbar())
	/**
	 * Has no replay buffer, so a snack emitted while nothing collects the snack flow is dropped.
	 */
	private val refreshChannel = MutableSharedFlow<Snack>()
	private val actionChannel = MutableSharedFlow<Boolean>()
	private val loadingChannel = MutableSharedFlow<Boolean>()

	init {
		val modelFromUseCase = combine(
			userBasicManager.accountFlow,
			userKycManager.kycFlowView,
			transform = { userId, kyc -> ModelFromUseCase(userId, kyc) }
		)

		// Each status flow starts with null so the statuses combine can emit at once instead of
		// waiting for every repository to produce a result.
		val kycStatus = kycRepository
			.kycFlow()
			.map { it.status as DataResource.Status? }
			.onStart { emit(null) }

		val chartStatus = chartRepository
			.results
			.map { it.status as DataResource.Status? }
			.onStart { emit(null) }

		val phoneStatus = userRepository
			.phoneVerifyFlow
			.map { it.status as DataResource.Status? }
			.onStart { emit(null) }

		val ibanStatus = bankAccountRepository
			.postFlow
			.map { it.status as DataResource.Status? }
			.onStart { emit(null) }

		// The main combine below emits only after each of its five sources has emitted once. The
		// null starts make this source ready at once, but badge trust updates and the account and
		// KYC pair must emit on their own.
		val statuses = combine(
			kycStatus, chartStatus, phoneStatus, ibanStatus,
			transform = { s1, s2, s3, s4 ->
				ModelFromStatuses(
					identityDRStatus = s1,
					chartDRStatus = s2,
					phoneDRStatus = s3,
					ibanDRStatus = s4,
				)
			}
		)

		// Starts with false, and distinctUntilChanged stops repeated false signals from re-running
		// the main combine and the fetch trigger. Only a change to true, meaning a refresh has
		// started, or back to false gets through.
		val loadingFalse = loadingChannel.onStart { emit(false) }.distinctUntilChanged()
		// The initial true lets the main combine emit with refresh enabled.
		val actionStarted = actionChannel.onStart { emit(true) }

		// Shared eagerly with a replay of one, so the loading-end collector starts receiving badge
		// states right away.
		val badgeTrustItems = badgeTrustItemUseCase.state
			.shareIn(scope, SharingStarted.Eagerly, 1)

		// Signal loading end once badge data arrives
		badgeTrustItems
			.filter { state -> state.status != DataStatus.LoadingStatus }
			.onEach { loadingChannel.emit(false) }
			.onStart { loadingChannel.emit(false) }
			.launchIn(scope)

		// Main state
		combine(
			loadingFalse,
			actionStarted,
			userBadgeTrustManager.badgeTrustUpdates,
			modelFromUseCase,
			statuses,
			transform = { loading, enabled, trust, m1, m2 ->
				buildState(
					loading = loading,
					enabled = enabled,
					badgeTrust = trust,
					kyc = m1.currentKyc,
					identityStatus = m2.identityDRStatus,
					chartStatus = m2.chartDRStatus,
					phoneStatus = m2.phoneDRStatus,
					ibanStatus = m2.ibanDRStatus,
					isUserBanned = false,
					userId = m1.currentUserId,
				)
			}
		)
			.distinctUntilChanged()
			.onEach { uiState.emit(it) }
			.launchIn(scope)

		// Fire a snackbar whenever kyc is valid (after a short delay)
		kycRepository
			.kycFlow()
			.filter { DataResource.isValid(it) }
			.onEach { delay(200) }
			.onEach { refreshChannel.emit(snackFactory.createSnack()) }
			.launchIn(scope)

		// Re-fetch badge trust when loading starts or bank data is valid
		merge(
			loadingFalse.filter { it },
			bankAccountRepository.postFlow.filter { DataResource.isValid(it) },
		)
			.onEach {
				// The user id is read at the moment of each trigger, and with no user id the
				// trigger does nothing.
				val userId = userBasicManager.userId
				if (userId != null) {
					badgeRepository.fetch(BadgeRepositoryConfig.GetParam(userId))
				}
			}
			.launchIn(scope)

		// Initial fetch on creation, independent of any refresh event.
		scope.launch {
			val userId = userBasicManager.userId
			if (userId != null) {
				badgeRepository.fetch(BadgeRepositoryConfig.GetParam(userId))
			}
		}
	}

	private fun buildState(
		loading: Boolean = false,
		enabled: Boolean = true,
		badgeTrust: BadgeTrust? = userBadgeTrustManager.badgeTrust,
		kyc: Kyc? = userKycManager.kyc,
		identityStatus: DataResource.Status? = null,
		chartStatus: DataResource.Status? = null,
		phoneStatus: DataResource.Status? = null,
		ibanStatus: DataResource.Status? = null,
		isUserBanned: Boolean = false,
		userId: Int? = userBasicManager.userId,
	): Content {
		// The index, a divider and the header appear only when badge trust exists. Null badge
		// trust gives an empty list here and no badge sections either.
		val indexItems = badgeTrust?.let {
			listOf<TrustDetailsItem>(
				indexFactory.buildDetails(it),
				dividerFactory.createDetails("header"),
				headerFactory.createDetails(),
			)
		} ?: emptyList()

		// Drops entries that are not Badge and treats a null list as empty, then orders badges by
		// ascending position.
		val sortedBadges = badgeTrust?.badges?.filterIsInstance<Badge>()
			?.sortedBy { it.position }
			.orEmpty()

		val badgeSections = sortedBadges.map { badge ->
			val badgeItems = badge.badgeItems
				.orEmpty().filterIsInstance<BadgeItem>()
				.sortedBy { it.position }
			// Each badge adds its details item, built with every status, the KYC data and the user
			// id, followed by a divider made from the badge id.
			listOf<TrustDetailsItem>(
				badgeFactory.createDetails(
					badge,
					badgeItems,
					identityStatus,
					kyc,
					chartStatus,
					phoneStatus,
					ibanStatus,
					isUserBanned,
					userId,
				),
				dividerFactory.createDetails(badge.id),
			)
		}.flatten()

		val items = indexItems + badgeSections
		// The last divider is not shown
		val badgeNullDivider = items.lastOrNull { it is TrustDetailsItem.Divider }
		// Example: if the factory dividers are Divider items, badges A and B give index, divider,
		// header, A, divider A, B, divider B. Divider B is removed, along with any item equal to
		// it, so the list ends with B.
		val itemsToEmit = if (badgeNullDivider != null) items.filterNot { it == badgeNullDivider } else items

		return contentFactory.createDetails(
			isRefreshing = loading,
			isRefreshEnabled = enabled,
			items = itemsToEmit,
		)
	}

	/**
	 * Each call starts one more collector on the input's events, so an event emits true once per
	 * bound call. The returned flows are the view model's shared flows, not separate per input.
	 */
	fun bindInput(input: ActionSource): TrustDetailsState {
		input.eventFlow
			.onEach { loadingChannel.emit(true) }
			.launchIn(scope)
		return object : TrustDetailsState {
			// Backed by uiState, so a new collector first receives the current content.
			override val state: StateFlow<Content> = uiState
			override val topbar: StateFlow<Any> = topbarState
			override val snack: Flow<Snack> = refreshChannel
		}
	}

	/**
	 * Owns a scope with a SupervisorJob, so one failing child does not cancel the others.
	 * eventFlow is events3 exposed as a read-only Flow.
	 */
	class ActionSource: DismissAction {
		override val scope: CoroutineScope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())
		override val events3: MutableSharedFlow<Unit> = MutableSharedFlow()
		val eventFlow: Flow<Unit> = events3
	}

	/**
	 * Pairs the latest account flow value with the latest KYC view value.
	 */
	private data class ModelFromUseCase(
		val currentUserId: Int?,
		val currentKyc: Kyc?,
	)

	/**
	 * Holds the latest status of the KYC, chart, phone verification and bank account flows, each
	 * null until its repository emits.
	 */
	private data class ModelFromStatuses(
		val identityDRStatus: DataResource.Status?,
		val chartDRStatus: DataResource.Status?,
		val phoneDRStatus: DataResource.Status?,
		val ibanDRStatus: DataResource.Status?,
	)

	/**
	 * The view's read side: content, top bar and one-off snacks.
	 */
	interface TrustDetailsState {
		val state: StateFlow<Content>
		val topbar: StateFlow<Any>
		val snack: Flow<Snack>
	}
}
