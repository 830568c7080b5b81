/*
 * Loads friend, contact, company and Facebook friend lists, and posts an address book, by
 * assembling one DataFetcher2 pipeline per request. The read methods share one shape: two getters,
 * with the one built from daoProvider first and the one built from service second, one writer, a
 * DefaultResulter around a paged source, the shared failures list and a result mapper, followed by
 * fetchAll. Every method returns Unit, so callers see results only by collecting the flow handed
 * to the fetcher. The flows are the only state kept between calls.
 */
package app.friend.repository

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.data.fetch.NoOpFetcher
import app.data.fetch.DataGetterFetcher
import app.contact.getter.ContactParamsGetter
import app.contact.getter.ResultTransformer
import app.dao.DaoProvider
import app.fetch.EmptyGetter
import app.network.VehicleService
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetAddressBookParams
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetCommonFriendParams
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetEnterpriseParams
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetFacebookParams
import com.braredor.kmm.data.config.FriendRepositoryConfig.GetFriendParams
import com.braredor.kmm.data.config.FriendRepositoryConfig.PostAddressBookParams
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.friend.get.CompanyFriendsFetcher
import com.braredor.kmm.repository.friend.get.CompanyFriendsQuery
import com.braredor.kmm.repository.friend.get.CompanyFriendsSaver
import com.braredor.kmm.repository.friend.get.CompanySyncMapper
import com.braredor.kmm.repository.friend.get.ContactDbGetter
import com.braredor.kmm.repository.friend.get.ContactDbWriter
import com.braredor.kmm.repository.friend.get.ContactResultMapper
import com.braredor.kmm.repository.friend.get.ContactServiceGetter
import com.braredor.kmm.repository.friend.get.ContactDbPageGetter
import com.braredor.kmm.repository.friend.get.FacebookFriendsFetcher
import com.braredor.kmm.repository.friend.get.FacebookFriendsQuery
import com.braredor.kmm.repository.friend.get.FacebookFriendsSaver
import com.braredor.kmm.repository.friend.get.FacebookFriendsSource
import com.braredor.kmm.repository.friend.get.FacebookSyncMapper
import com.braredor.kmm.repository.friend.get.FriendDbGetter
import com.braredor.kmm.repository.friend.get.FriendDbPageGetter
import com.braredor.kmm.repository.friend.get.FriendDbWriter
import com.braredor.kmm.repository.friend.get.FriendListGetter
import com.braredor.kmm.repository.friend.get.FriendResultCreator
import com.braredor.kmm.repository.friend.get.FriendResultMapper
import com.braredor.kmm.repository.friend.get.FriendServiceGetter
import com.braredor.kmm.repository.friend.get.FriendUserSaver
import com.braredor.kmm.repository.friend.get.OtherFriendsFetcher
import com.braredor.kmm.repository.friend.get.OtherFriendsSource
import com.braredor.kmm.repository.friend.get.ProfileDbPageGetter
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger

/**
 * The flows use MutableSharedFlow() defaults and so have no replay: a collector that subscribes
 * after a value is emitted never receives it, so collection should start before the matching
 * method is called. Concurrent calls of the same method share one flow.
 */
open class FriendRepository(
    private val daoProvider: DaoProvider,
    private val service: VehicleService,
    private val failures: List<ErrorHandler>
) : FriendRepository2 {

    // Get Address Book
    override val addressBookFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()

    // Get Facebook
    override val facebookFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()

    // Get Enterprise
    override val enterpriseFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()

    // Get Common Friend
    override val commonFriendsFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()

    // Get Friend
    override val friendsFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()

    // Post Address Book
    override val postAddressBookFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()

    override suspend fun getAddressBook(params: GetAddressBookParams, userUid: Long) {
        Logger.log("Repository -> Friend -> getAddressBook -> params: $params")
        // The getter order, FriendDbGetter before FriendServiceGetter, is passed to DataFetcher2
        // unchanged, so swapping them changes which source it is given first.
        val getters = listOf(
            FriendDbGetter(params, daoProvider),
            FriendServiceGetter(params, service)
        )
        val writers = listOf(
            FriendDbWriter(params, daoProvider)
        )
        // FriendDbPageGetter is built from the same params and daoProvider that FriendDbWriter
        // writes through.
        val resulter = DefaultResulter(
            FriendDbPageGetter(
                params,
                daoProvider
            )
        )
        // userUid reaches only FriendResultMapper; the getters, writer and resulter see params
        // alone.
        val dataFetcher = DataFetcher2(
            addressBookFlow,
            getters,
            writers,
            resulter,
            failures,
            FriendResultMapper(params, userUid)
        )
        // fetchAll is called directly in this suspend function, so getAddressBook returns only
        // after it does.
        dataFetcher.fetchAll()
    }

    /**
     * Same pipeline as getAddressBook, with Contact classes in each slot and commonFriendsFlow as
     * output, so a common-friends request never emits on addressBookFlow.
     */
    override suspend fun getCommonFriends(params: GetCommonFriendParams, userUid: Long) {
        Logger.log("Repository -> Friend -> getCommonFriends -> params: $params")
        val getters = listOf(
            ContactDbGetter(params, daoProvider),
            ContactServiceGetter(params, service)
        )
        val writers = listOf(
            ContactDbWriter(params, daoProvider)
        )
        val resulter = DefaultResulter(
            ContactDbPageGetter(
                params,
                daoProvider
            )
        )
        val dataFetcher = DataFetcher2(
            commonFriendsFlow,
            getters,
            writers,
            resulter,
            failures,
            ContactResultMapper(params, userUid)
        )
        dataFetcher.fetchAll()
    }

    /**
     * syncDate, not a user id, goes only to CompanySyncMapper, and the resulter wraps
     * ProfileDbPageGetter rather than a Company-named class.
     */
    override suspend fun getEnterprise(params: GetEnterpriseParams, syncDate: Long) {
        Logger.log("Repository -> Friend -> getEnterprise -> params: $params")
        val getters = listOf(
            CompanyFriendsQuery(params, daoProvider),
            CompanyFriendsFetcher(params, service)
        )
        val writers = listOf(
            CompanyFriendsSaver(params, daoProvider)
        )
        val resulter = DefaultResulter(
            ProfileDbPageGetter(
                params,
                daoProvider
            )
        )
        val dataFetcher = DataFetcher2(
            enterpriseFlow,
            getters,
            writers,
            resulter,
            failures,
            CompanySyncMapper(params, syncDate)
        )
        dataFetcher.fetchAll()
    }

    /**
     * As in getEnterprise, syncDate reaches only FacebookSyncMapper; here the resulter wraps
     * FacebookFriendsSource instead of a DbPageGetter.
     */
    override suspend fun getFacebook(params: GetFacebookParams, syncDate: Long) {
        Logger.log("Repository -> Friend -> getFacebook -> params: $params")
        val getters = listOf(
            FacebookFriendsQuery(params, daoProvider),
            FacebookFriendsFetcher(params, service)
        )
        val writers = listOf(
            FacebookFriendsSaver(params, daoProvider)
        )
        val resulter = DefaultResulter(
            FacebookFriendsSource(params, daoProvider)
        )
        val dataFetcher = DataFetcher2(
            facebookFlow,
            getters,
            writers,
            resulter,
            failures,
            FacebookSyncMapper(params, syncDate)
        )
        dataFetcher.fetchAll()
    }

    /**
     * Pairs FriendListGetter with OtherFriendsFetcher and emits on friendsFlow; userUid goes only
     * to FriendResultCreator.
     */
    override suspend fun getFriends(params: GetFriendParams, userUid: Long) {
        Logger.log("Repository -> Friend -> getFriends -> params: $params")
        val getters = listOf(
            FriendListGetter(params, daoProvider),
            OtherFriendsFetcher(params, service)
        )
        val writers = listOf(
            FriendUserSaver(params, daoProvider)
        )
        val resulter = DefaultResulter(
            OtherFriendsSource(params, daoProvider)
        )
        val dataFetcher = DataFetcher2(
            friendsFlow,
            getters,
            writers,
            resulter,
            failures,
            FriendResultCreator(params, userUid)
        )
        dataFetcher.fetchAll()
    }

    /**
     * Unlike the read methods, this passes daoProvider nowhere: EmptyGetter fills the first getter
     * slot, NoOpFetcher the writer slot and DataGetterFetcher the resulter, leaving
     * ContactParamsGetter as the only part given params and service.
     */
    override suspend fun postAddressBook(params: PostAddressBookParams) {
        Logger.log("Repository -> Friend -> postAddressBook -> params: $params")
        val getters = listOf(
            EmptyGetter(),
            ContactParamsGetter(params, service)
        )
        val writers = listOf(
            NoOpFetcher()
        )
        val resulter =
            DefaultResulter(DataGetterFetcher())
        // ResultTransformer gets params but no user id or sync date, and the output goes to
        // postAddressBookFlow.
        val dataFetcher = DataFetcher2(
            postAddressBookFlow,
            getters,
            writers,
            resulter,
            failures,
            ResultTransformer(params)
        )
        dataFetcher.fetchAll()
    }
}
