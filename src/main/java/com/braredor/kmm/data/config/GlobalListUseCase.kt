/*
 * Coordinates loading of many paged lists spread across repositories. A caller passes a request to
 * refresh, which asks a per-request tracker whether a load may start and, if so, calls the
 * matching repository, usually with a load timestamp. The repositories' result flows are merged
 * into two streams, one per resource type. Each stream drops results older than the key's last
 * recorded load and hands the rest to that key's tracker. Trackers and last-load times share one
 * key built by keyOf, and all loads and stream collection run in one supervised scope created with
 * the instance.
 */
package com.braredor.kmm.data.config

import app.address.AddressRepository
import app.repository2.ApplicationRepository
import app.repository.ItemRepository
import chatrepo.ConfigSource
import app.time.ClockProvider
import com.braredor.kmm.repository.channel.ChannelRepository
import com.braredor.kmm.repository.message.chat.ChatMessageRepository
import com.braredor.kmm.repository.message.pending.PendingMessageRepository2
import com.braredor.kmm.usecase.list.InvalidInfoListRequestException
import com.braredor.kmm.util.ResourceStateTracker2
import com.braredor.kmm.util.asDispatcher
import discount.repository.DiscountRepository
import favorite.FavoriteRepository2
import app.fetch.DataResource
import app.fetch.DataResource2
import app.friend.repository.FriendRepository2
import elderel.repository.ElderelRepository
import pelsavex.PelsavexRepository2
import app.history.HistoryRepository2
import app.config.ConfigRepository
import app.hunt.repository.HuntDataSource
import app.repository.intent.ApplicationIntentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import com.braredor.kmm.data.config.ConfigMultiSource as ContactParams
import app.repository.payweek.PayWeekRepository2
import app.picture.repository.PictureRepository2
import config.source.PlaceRepositoryImpl as PlaceRepository
import kotlinx.coroutines.flow.Flow
import app.plan.PlanRepository2
import app.review.repository.ReviewRepository2
import app.search.fetch.ConfigFlowProvider

/**
 * Collection starts in init, so every repository flow listed there is subscribed as soon as an
 * instance exists; refresh needs no earlier setup call.
 */
class SyncCoordinator(
    private val addressRepository: AddressRepository,
    private val applicationRepository: ApplicationRepository,
    private val applicationIntentRepository: ApplicationIntentRepository,
    private val channelRepository: ChannelRepository,
    private val chatRepository: ConfigSource,
    private val cardRepository: ItemRepository,
    private val discountRepository: DiscountRepository,
    private val favoriteRepository: FavoriteRepository2,
    private val friendRepository: FriendRepository2,
    private val elderelRepository: ElderelRepository,
    private val pelsavexRepository: PelsavexRepository2,
    private val historyRepository: HistoryRepository2,
    private val homeRepository: ConfigRepository,
    private val huntRepository: HuntDataSource,
    private val messageChatRepository: ChatMessageRepository,
    private val messagePendingRepository: PendingMessageRepository2,
    private val payWeekRepository: PayWeekRepository2,
    private val pictureRepository: PictureRepository2,
    private val placeRepository: PlaceRepository,
    private val planRepository: PlanRepository2,
    private val reviewRepository: ReviewRepository2,
    private val searchRepository: ConfigFlowProvider,
) {
    /**
     * SupervisorJob lets one failing launch or collector end without cancelling the others;
     * nothing in this class cancels the scope, so it lasts as long as the instance.
     */
    private val scope = CoroutineScope(Dispatchers.asDispatcher() + SupervisorJob())

    /**
     * One tracker per list key, created lazily by getTimestampForKey; results for a key that has
     * no tracker yet are not recorded by onResource.
     */
    private val trackers = hashMapOf<Pair<Any?, Any?>, ResourceStateTracker2>()
    /**
     * Threshold per list key used by isNewer; written only when a load starts with a null
     * additional key, and read as 0 when the key has no entry.
     */
    private val lastLoaded = hashMapOf<Pair<Any?, Any?>, Long?>()

    init {
        // Stage order matters: filter runs before onEach, so a stale result never reaches its
        // tracker. If keyOf throws inside the filter, this merge's collection stops, while the
        // supervisor keeps the second merge and any refresh launches running.
        merge(
            addressRepository.addressesFlow,
            applicationRepository.sectionChannel,
            cardRepository.statusFlow as Flow<DataResource>,
            discountRepository.discountsFlow,
            favoriteRepository.getFlow,
            favoriteRepository.getPaFlow,
            friendRepository.friendsFlow,
            friendRepository.addressBookFlow,
            friendRepository.facebookFlow,
            friendRepository.enterpriseFlow,
            friendRepository.commonFriendsFlow,
            elderelRepository.elderelFlow,
            elderelRepository.pendingFlow,
            pelsavexRepository.results,
            historyRepository.paSuccessFlow,
            historyRepository.toRateFlow,
            historyRepository.paFailedFlow,
            historyRepository.bsFlow,
            homeRepository.currenciesFlow as Flow<DataResource>,
            homeRepository.settingsFlow as Flow<DataResource>,
            homeRepository.limitsFlow as Flow<DataResource>,
            homeRepository.regionsFlow as Flow<DataResource>,
            homeRepository.versionFlow as Flow<DataResource>,
            homeRepository.featuresFlow as Flow<DataResource>,
            homeRepository.configFlow as Flow<DataResource>,
            payWeekRepository.states,
            pictureRepository.getFlow,
            placeRepository.observe() as Flow<DataResource>,
            planRepository.results,
            searchRepository.observeConfigs() as Flow<DataResource>
        )
            .filter { isNewer(it) }
            .onEach(::onResource)
            .launchIn(scope)

        // A second merge is needed because these flows carry DataResource2, and the isNewer and
        // onResource overloads are chosen by static type.
        merge(
            applicationIntentRepository.section,
            chatRepository.flagsFlow(),
            chatRepository.limitsFlow(),
            chatRepository.settingsFlow(),
            channelRepository.channelsFlow as Flow<DataResource2>,
            channelRepository.unreadCountFlow as Flow<DataResource2>,
            messageChatRepository.typingFlow as Flow<DataResource2>,
            messagePendingRepository.sendingFlow as Flow<DataResource2>,
            reviewRepository.getFlow
        )
            .filter { isNewer(it) }
            .onEach(::onResource)
            .launchIn(scope)
    }

    /**
     * Int keys are turned into their decimal text so that paging by limit or id shares the string
     * path; for example, limit 20 becomes "20", while a null value stays null and so counts as a
     * first page.
     */
    fun getTimestamp(
        request: ConfigEntry,
        additionalKey: Int?,
        invalidateAfterDuration: Boolean = false
    ): Long? = getTimestampForKey(request, additionalKey?.toString(), invalidateAfterDuration)

    /** The day-keyed form: a list paged by day passes the day's text as its key. */
    fun getTimestamp(
        request: ConfigEntry,
        additionalKey: String?,
        invalidateAfterDuration: Boolean = false
    ): Long? = getTimestampForKey(request, additionalKey, invalidateAfterDuration)

    // Returns null when the tracker refuses to load; a null key gets a fresh timestamp, other keys reuse the stored one.
    fun getTimestampForKey(request: ConfigEntry, additionalKey: String?, invalidateAfterDuration: Boolean): Long?{
        // keyOf throws InvalidInfoListRequestException before either map is touched when the
        // request cannot be keyed.
        val key = request.keyOf()
        // The first request for a key creates and stores its tracker; later requests for an equal
        // key reuse it.
        val tracker = trackers[key] ?: ResourceStateTracker2().also { trackers[key] = it }
        // The tracker decides from the additional key and the invalidation flag whether a load may
        // start; on refusal the caller's ?.let skips the repository call.
        if (tracker.tryStartLoading(additionalKey, invalidateAfterDuration)) {
            return if (additionalKey != null) {
                // A next page reuses the first page's stamp, so its results face the same
                // threshold. For example, a first page stamped 1000 sets the entry to 1000, and
                // page "abc" then also gets 1000. With no first page loaded yet it gets 0.
                lastLoaded[key] ?: 0L
            } else {
                // A first page stamps current wall-clock milliseconds and raises the threshold, so
                // results of earlier loads for this key carrying smaller timestamps are now
                // dropped by isNewer.
                ClockProvider.System.now().toEpochMilliseconds().also { lastLoaded[key] = it }
            }
        }
        return null
    }

    fun onResource(resource: DataResource) {
        val key = resource.request.keyOf()
        // The ?. means a result for a key never requested through this class is discarded rather
        // than creating a tracker.
        trackers[key]?.recordResource(resource)
    }

    fun onResource(resource: DataResource2) {
        val key = resource.request.keyOf()
        // DataResource2 results go to recordConfigResource instead of recordResource; otherwise
        // this matches the overload above.
        trackers[key]?.recordConfigResource(resource)
    }

    // A resource passes only if it is not older than the last load of its list.
    fun isNewer(resource: DataResource): Boolean {
        val key = resource.request.keyOf()
        // A result without a timestamp is always rejected.
        val timestamp = resource.timestamp ?: return false
        // Equal timestamps pass. With a threshold of 1000, a result stamped 1000 passes and one
        // stamped 999 is dropped; with no entry, any non-negative stamp passes. The || return
        // false form exits as soon as the comparison fails.
        timestamp >= (lastLoaded[key] ?: 0L) || return false
        return true
    }

    /**
     * Same rule as the DataResource overload, applied to the second stream.
     */
    fun isNewer(resource: DataResource2): Boolean {
        val key = resource.request.keyOf()
        val timestamp = resource.timestamp ?: return false
        timestamp >= (lastLoaded[key] ?: 0L) || return false
        return true
    }

    /** Loads a page of reviews (the review list). */
    fun loadReviews(params: ReviewRepositoryConfig.GetParams) = refresh(params)

    /**
     * Returns at once, because the work runs in scope; callers see outcomes only through the
     * repositories' flows, which feed back into the init pipelines.
     */
    fun refresh(params: ConfigEntry) {
        // Each call gets its own coroutine under the supervisor, so an exception from keyOf or a
        // repository ends only that launch.
        scope.launch {
            // Each branch pairs one request type with one repository call. getTimestamp branches
            // page by the named field (limit, lastId, startingAfter or lastDay), where null means
            // a first page. Branches passing additionalKey = null always request a fresh stamp.
            // HuntGetParams and the pending-message retry skip the tracker entirely. A request
            // matching no branch launches a coroutine that does nothing.
            when (params) {
                is AddressConfigs.GetParams ->
                    getTimestamp(
                        params,
                        params.limit
                    )?.let { addressRepository.getAddresses(params, it) }
                is ApplicationRepositoryConfig.GetParams ->
                    getTimestamp(
                        params,
                        params.lastId
                    )?.let { applicationRepository.getSection(params, it) }
                is ApplicationIntentRepositoryConfig.GetParams ->
                    getTimestamp(
                        params,
                        params.startingAfter
                    )?.let { applicationIntentRepository.getSection(params, it) }
                is AppConfig2.GetChannelParams ->
                    getTimestampForKey(params, additionalKey = null, invalidateAfterDuration = false)?.let {channelRepository.syncChannel(params, it) }
                is AppConfig2.PostChannelParams ->
                    getTimestampForKey(params, additionalKey = null, invalidateAfterDuration = false)?.let { channelRepository.updateChannel(params, it) }
                is ChatRepositoryConfigs.ChatGetChatBSParams ->
                    getTimestamp(
                        params,
                        params.startingAfter
                    )?.let {
                        // The settings, flags and limits chat requests all page by startingAfter;
                        // only the limits request below also asks the tracker to invalidate after
                        // a duration.
                        chatRepository.fetchSettings(
                            params,
                            it
                        )
                    }
                is ChatRepositoryConfigs.ChatGetChatPAParams ->
                    getTimestamp(
                        params,
                        params.startingAfter
                    )?.let { chatRepository.fetchFlags(params, it) }
                is ChatRepositoryConfigs.ChatGetChatPASybebexParams ->
                    getTimestamp(
                        params,
                        params.startingAfter, invalidateAfterDuration = true
                    )?.let {
                        // Receives the stamp only if the tracker accepted the start under
                        // invalidateAfterDuration = true.
                        chatRepository.fetchLimits(
                            params,
                            it
                        )
                    }
                is CardRepositoryConfig.GetAllParams ->
                    getTimestampForKey(params, additionalKey = null, invalidateAfterDuration = false)?.let { cardRepository.updateItem(params) }
                is DiscountRepositoryConfig.GetParams ->
                    getTimestampForKey(params, additionalKey = null, invalidateAfterDuration = false)?.let { discountRepository.getDiscounts(params) }
                is AppConfig.BabysitterListRequest ->
                    getTimestamp(
                        params,
                        params.limit
                    )?.let { favoriteRepository.getBS(params, it) }
                is AppConfig.ParentListRequest ->
                    getTimestamp(
                        params,
                        params.limit
                    )?.let { favoriteRepository.getPA(params, it) }
                is FriendRepositoryConfig.GetAddressBookParams ->
                    getTimestamp(
                        params,
                        params.startingAfter
                    )?.let {
                        // The five friend requests below share one repository, but each branch
                        // calls a different fetch and is keyed separately by keyOf.
                        friendRepository.getAddressBook(
                            params,
                            it
                        )
                    }
                is FriendRepositoryConfig.GetFacebookParams ->
                    getTimestamp(
                        params,
                        params.startingAfter
                    )?.let {
                        friendRepository.getFacebook(
                            params,
                            it
                        )
                    }
                is FriendRepositoryConfig.GetEnterpriseParams ->
                    getTimestamp(
                        params,
                        params.startingAfter
                    )?.let {
                        friendRepository.getEnterprise(
                            params,
                            it
                        )
                    }
                is FriendRepositoryConfig.GetCommonFriendParams ->
                    getTimestamp(
                        params,
                        params.startingAfter
                    )?.let {
                        friendRepository.getCommonFriends(
                            params,
                            it
                        )
                    }
                is FriendRepositoryConfig.GetFriendParams ->
                    getTimestamp(
                        params,
                        params.startingAfter
                    )?.let {
                        friendRepository.getFriends(
                            params,
                            it
                        )
                    }
                is ElderelRepositoryConfig.GetElderelParams ->
                    getTimestamp(
                        params,
                        params.startingAfter
                    )?.let {
                        // The elderel and pending elderel requests page by startingAfter and
                        // report through elderelFlow and pendingFlow respectively.
                        elderelRepository.getElderel(
                            params,
                            it
                        )
                    }
                is ElderelRepositoryConfig.GetPendingElderelParams ->
                    getTimestamp(
                        params,
                        params.startingAfter
                    )?.let {
                        elderelRepository.getPendingElderel(
                            params,
                            it
                        )
                    }
                is PelsavexRepositoryConfig.GetParams ->
                    getTimestamp(
                        params,
                        params.startingAfter
                    )?.let {
                        // pelsavexRepository.get receives the params together with the accepted
                        // stamp; its results return through pelsavexRepository.results in the
                        // first merge.
                        pelsavexRepository.get(
                            params,
                            it
                        )
                    }
                is HistoryConfigs.GetHistoryPASuccessParams ->
                    getTimestamp(
                        params,
                        params.lastId
                    )?.let {
                        // All four history requests page by lastId, so a null lastId requests a
                        // fresh stamp and raises that list's threshold.
                        historyRepository.fetchPaSuccess(
                            params,
                            it
                        )
                    }
                is HistoryConfigs.GetHistoryPAFailedParams ->
                    getTimestamp(
                        params,
                        params.lastId
                    )?.let {
                        historyRepository.fetchPaFailed(
                            params,
                            it
                        )
                    }
                is HistoryConfigs.GetHistoryToRateBabysittingsParams ->
                    getTimestamp(
                        params,
                        params.lastId
                    )?.let {
                        historyRepository.fetchToRate(
                            params,
                            it
                        )
                    }
                is HistoryConfigs.GetHistoryBSParams ->
                    getTimestamp(
                        params,
                        params.lastId
                    )?.let {
                        historyRepository.fetchBs(
                            params,
                            it
                        )
                    }
                is HomeRepositoryConfig.GetHomePAParams ->
                    getTimestamp(
                        params,
                        params.lastId
                    )?.let {
                        // The home requests mix paging fields: most use lastId,
                        // GetHomeBSDaysParams passes lastDay directly as its key, and
                        // GetHomeBSDays2Params derives its key from lastDay.
                        homeRepository.getHomePA(
                            params,
                            it
                        )
                    }
                is HomeRepositoryConfig.GetHomeBSFavoritesParams ->
                    getTimestamp(
                        params,
                        params.lastId
                    )?.let {
                        homeRepository.getHomeBSFavorites(
                            params,
                            it
                        )
                    }
                is HomeRepositoryConfig.GetHomeBSDaysParams ->
                    getTimestampForKey(params, additionalKey = params.lastDay, invalidateAfterDuration = false)?.let { homeRepository.getHomeBSDays(params, it) }
                is HomeRepositoryConfig.GetHomeBSDays2Params ->
                    getTimestamp(
                        params,
                        params.lastDay.takeUnless { params.isTopRequest }?.toString()
                    )?.let {
                        // A top request discards lastDay, so it is treated as a first page and
                        // gets a fresh stamp. Otherwise the toString text of lastDay becomes the
                        // page key, so that page reuses the stored threshold.
                        homeRepository.getHomeBSDays2(
                            params,
                            it
                        )
                    }
                is MessageConfigs.GetParams ->
                    getTimestamp(
                        params,
                        params.startingAfter, invalidateAfterDuration = true
                    )?.let {
                        // Messages page by startingAfter and, like chat limits and the single home
                        // day below, pass invalidateAfterDuration = true.
                        messageChatRepository.fetchMessages(
                            params,
                            it
                        )
                    }
                is HomeRepositoryConfig.GetHomeBSDayParams ->
                    getTimestamp(
                        params,
                        params.lastId, invalidateAfterDuration = true
                    )?.let {
                        // The single-day request differs from the booked list below only in
                        // passing invalidateAfterDuration = true; both page by lastId.
                        homeRepository.getHomeBSDay(
                            params,
                            it
                        )
                    }
                is HomeRepositoryConfig.GetHomeBSBookedParams ->
                    getTimestamp(
                        params,
                        params.lastId
                    )?.let {
                        // The booked-list request uses the default invalidation flag, so the
                        // tracker rule for it matches the other lastId lists.
                        homeRepository.getHomeBSBooked(
                            params,
                            it
                        )
                    }
                is HuntGetParams -> huntRepository.get(params)
                is DefaultExpandHolder.GetSybebexParams ->
                    getTimestampForKey(params, additionalKey = null, invalidateAfterDuration = false)?.let { payWeekRepository.get(params) }
                is ChannelConfig.GetAllFromChannelIdAndUserIdParam -> messagePendingRepository.retryPendingMessage(params)
                is PictureRepositoryConfig.GetParams ->
                    getTimestampForKey(params, additionalKey = null, invalidateAfterDuration = false)?.let { pictureRepository.getPicture(params) }
                is PlaceRepositoryConfig.PlaceGetParams ->
                    getTimestampForKey(params, additionalKey = null, invalidateAfterDuration = false)?.let { placeRepository.load(params) }
                is PlanRepositoryConfig.PlanGetParam ->
                    getTimestampForKey(params, additionalKey = null, invalidateAfterDuration = false)?.let { planRepository.get(params) }
                is ReviewRepositoryConfig.GetParams ->
                    getTimestamp(
                        params,
                        params.startingAfter
                    )?.let {
                        // Review pages requested through loadReviews reach this branch and report
                        // through reviewRepository.getFlow in the second merge.
                        reviewRepository.get(
                            params,
                            it
                        )
                    }
                is SearchRepositoryConfig.GetUserParams ->
                    getTimestampForKey(params, additionalKey = null, invalidateAfterDuration = false)?.let { searchRepository.refreshConfig(params, it) }
            }
        }
    }

    /**
     * ContactParams are keyed by path, the channel requests that refresh routes by their item id;
     * any other request throws InvalidInfoListRequestException. This applies to refresh as well as
     * to every resource that reaches isNewer. Two requests with equal id and value share one tracker
     * and one threshold.
     */
    private fun ConfigEntry.keyOf(): Pair<Any?, Any?> {
        // The ContactParams test runs first, so a request that is both a ContactParams and an
        // item-identified request is keyed by its path. The value is the second half of the key in
        // both cases.
        return (this as? ContactParams)?.let {
            (it.path to this.value)
        } ?: (this as? app.fetch.ItemIdentified)?.let { it.itemId to this.value }
            ?: throw InvalidInfoListRequestException(this)
    }
}
