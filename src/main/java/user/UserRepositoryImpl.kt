/*
 * Drives eight user operations. Each is a suspend method that logs its params, builds a fresh
 * DataFetcher2 around its own shared flow and runs fetchAll once. The two reads, fetchId and
 * fetchMe, pair a DAO-backed reader with a booking-service getter. The six actions instead start
 * their getter list with EmptyGetter, so only their second getter is given the service. Logout and
 * delete build their resulter without the DAO provider, and logout has no transformer at all.
 * Results reach callers only through the flows.
 */
package user

import app.dao.DaoProvider
import app.data.getter.DbUpdateSaver
import app.data.getter.QueryDbGetter
import app.data.getter.RemoteEntityGetter
import app.data.getter.RequestBuilder
import app.data.sync.DataGetterSyncer
import app.data.sync.ResultParamsMapper
import app.data.sync.ServiceDataGetter
import app.dataset.ExpandedServiceGetter
import app.dataset.ExpandedServiceGetterAlt
import app.dataset.PayDayDbWriter
import app.dataset.PayDayDbWriterAlt
import app.dataset.PayDayLocalGetter
import app.dataset.PayDayLocalGetterAlt
import app.dataset.PayDayLocalReader
import app.dataset.PayDayLocalReaderAlt
import app.dataset.PayDayResultFactory
import app.dataset.PayDayResultFactoryAlt
import app.fetch.DataResource
import app.fetch.EmptyGetter
import app.failure.ErrorHandler
import logging.Logger
import app.network.BookingService
import app.sync.user.UserCacheWriter
import app.sync.user.UserQuery
import app.sync.user.UserRemoteFetch
import app.sync.user.UserResultMapper
import delete.DeleteFetchKey
import delete.DeleteResultMapper
import delete.DeleteSaver
import delete.DeleteServiceGetter
import app.user.profile.CachedUserGetter
import app.user.profile.LoginDataGetter
import app.user.profile.UserDbWriter
import app.user.profile.UserResultBuilder
import app.user.verify.UserResultMapper as PhoneVerifyResultMapper
import app.user.verify.UserDbUpdater
import app.user.verify.UserEntityGetter
import app.user.verify.UserRemoteGetter
import com.braredor.kmm.data.config.UserRepositoryConfig.ActionAuthWithFirebaseParams
import com.braredor.kmm.data.config.UserRepositoryConfig.ActionLoginWithIdParams
import com.braredor.kmm.data.config.UserRepositoryConfig.ActionLogout
import com.braredor.kmm.data.config.UserRepositoryConfig.ActionPhoneVerifyParams
import com.braredor.kmm.data.config.UserRepositoryConfig.DeleteUserParam
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserIdParam
import com.braredor.kmm.data.config.UserRepositoryConfig.GetUserMeParam
import com.braredor.kmm.data.config.UserRepositoryConfig.PutUserParam
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Open for subclassing. The DAO provider, the booking service and the failures list are shared by
 * every fetcher this class builds.
 */
open class UserRepositoryImpl(
    private val daoProvider: DaoProvider,
    private val service: BookingService,
    private val failures: List<ErrorHandler>
): UserRepository {

    /**
     * Every flow here uses MutableSharedFlow defaults: replay 0 and no extra buffer. Values
     * emitted while nobody collects are lost, and emitting suspends until all current collectors
     * take the value, so collect before calling the matching method. The flows are public and
     * mutable, so other code holding the repository can emit into them as well.
     */
    override val meFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val idFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val putFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val deleteFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val phoneVerifyFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val loginWithIdFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val authWithFirebaseFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()
    override val logoutFlow: MutableSharedFlow<DataResource> = MutableSharedFlow()

    /**
     * EmptyGetter fills the slot where the read methods put a DAO-backed reader, so this action
     * has no local read ahead of the service getter. The mapper is
     * app.user.verify.UserResultMapper under its alias, which keeps it apart from the sync
     * UserResultMapper that put uses.
     */
    override suspend fun phoneVerify(params: ActionPhoneVerifyParams) {
        Logger.log("Repository -> User -> actionPhoneVerify -> params: $params")
        DataFetcher2(
            outputFlow = phoneVerifyFlow,
            getters = listOf(EmptyGetter(), UserRemoteGetter(params, service)),
            transformers = listOf(UserDbUpdater(params, daoProvider)),
            resulter = DefaultResulter(UserEntityGetter(params, daoProvider)),
            failures = failures,
            resourcer = PhoneVerifyResultMapper(params)
        ).fetchAll()
    }

    /**
     * Unlike the actions, the first getter here reads through daoProvider. As in every method of
     * this class, the resourcer gets only params, with no timestamp, unlike the history fetchers.
     */
    override suspend fun fetchId(params: GetUserIdParam) {
        Logger.log("Repository -> User -> getId -> params: $params")
        DataFetcher2(
            outputFlow = idFlow,
            getters = listOf(PayDayLocalReader(params, daoProvider), ExpandedServiceGetter(params, service)),
            transformers = listOf(PayDayDbWriter(params, daoProvider)),
            resulter = DefaultResulter(PayDayLocalGetter(params, daoProvider)),
            failures = failures,
            resourcer = PayDayResultFactory(params)
        ).fetchAll()
    }

    /**
     * Mirrors fetchId step for step with the Alt variants. Swapping any one Alt class for its
     * plain counterpart would mix steps built for different param types.
     */
    override suspend fun fetchMe(params: GetUserMeParam) {
        Logger.log("Repository -> User -> getMe -> params: $params")
        DataFetcher2(
            outputFlow = meFlow,
            getters = listOf(PayDayLocalReaderAlt(params, daoProvider), ExpandedServiceGetterAlt(params, service)),
            transformers = listOf(PayDayDbWriterAlt(params, daoProvider)),
            resulter = DefaultResulter(PayDayLocalGetterAlt(params, daoProvider)),
            failures = failures,
            resourcer = PayDayResultFactoryAlt(params)
        ).fetchAll()
    }

    /**
     * A write action: EmptyGetter first, then UserRemoteFetch against the service. UserCacheWriter
     * and UserQuery are both built on daoProvider with the same params.
     */
    override suspend fun put(params: PutUserParam) {
        Logger.log("Repository -> User -> put -> params: $params")
        DataFetcher2(
            outputFlow = putFlow,
            getters = listOf(EmptyGetter(), UserRemoteFetch(params, service)),
            transformers = listOf(UserCacheWriter(params, daoProvider)),
            resulter = DefaultResulter(UserQuery(params, daoProvider)),
            failures = failures,
            resourcer = UserResultMapper(params)
        ).fetchAll()
    }

    /**
     * Same action shape as put, using the profile-package classes. LoginDataGetter is the only
     * step given the service.
     */
    override suspend fun authWithFirebase(params: ActionAuthWithFirebaseParams) {
        Logger.log("Repository -> User -> actionAuthWithFirebase -> params: $params")
        DataFetcher2(
            outputFlow = authWithFirebaseFlow,
            getters = listOf(EmptyGetter(), LoginDataGetter(params, service)),
            transformers = listOf(UserDbWriter(params, daoProvider)),
            resulter = DefaultResulter(CachedUserGetter(params, daoProvider)),
            failures = failures,
            resourcer = UserResultBuilder(params)
        ).fetchAll()
    }

    /**
     * Same action shape, built from the app.data.getter classes. RequestBuilder serves as the
     * resourcer and gets only params.
     */
    override suspend fun loginWithId(params: ActionLoginWithIdParams) {
        Logger.log("Repository -> User -> actionLoginWithId -> params: $params")
        DataFetcher2(
            outputFlow = loginWithIdFlow,
            getters = listOf(EmptyGetter(), RemoteEntityGetter(params, service)),
            transformers = listOf(DbUpdateSaver(params, daoProvider)),
            resulter = DefaultResulter(QueryDbGetter(params, daoProvider)),
            failures = failures,
            resourcer = RequestBuilder(params)
        ).fetchAll()
    }

    /**
     * The only method with an empty transformers list. Its service getter and its DataGetterSyncer
     * resulter receive neither params nor daoProvider, so params reach only ResultParamsMapper.
     */
    override suspend fun logout(params: ActionLogout) {
        Logger.log("Repository -> User -> actionLogout -> params: $params")
        DataFetcher2(
            outputFlow = logoutFlow,
            getters = listOf(EmptyGetter(), ServiceDataGetter(service)),
            transformers = listOf(),
            resulter = DefaultResulter(DataGetterSyncer()),
            failures = failures,
            resourcer = ResultParamsMapper(params)
        ).fetchAll()
    }

    /**
     * DeleteSaver is the only step built on daoProvider. DeleteResultMapper takes no arguments and
     * sits inside DefaultResulter, while DeleteFetchKey receives params as the resourcer.
     */
    override suspend fun delete(params: DeleteUserParam) {
        Logger.log("Repository -> User -> delete -> params: $params")
        DataFetcher2(
            outputFlow = deleteFlow,
            getters = listOf(EmptyGetter(), DeleteServiceGetter(params, service)),
            transformers = listOf(DeleteSaver(params, daoProvider)),
            resulter = DefaultResulter(DeleteResultMapper()),
            failures = failures,
            resourcer = DeleteFetchKey(params)
        ).fetchAll()
    }
}
