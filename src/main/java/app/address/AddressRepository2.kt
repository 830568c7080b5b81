/*
 * Runs each address operation (list, single lookup, delete, info put, create and current-address
 * put) by building fresh local, remote, update and load collaborators from the call's params and
 * handing them to a DataFetcher2, whose fetchAll call drives the work. Besides the constructor
 * dependencies, the only state kept between calls is the five MutableSharedFlow properties, one of
 * which is given to each fetcher as its outputFlow. Write operations put an EmptyGetter where the
 * read operations put a database getter, so every getter list still has two entries with the
 * remote step second. putInfo and putCurrent both report on putFlow.
 */
package app.address

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.config.repository.ConfigDbGetter
import app.config.repository.ConfigDbWriter
import app.config.repository.ConfigRemoteGetter
import app.config.repository.ConfigResultMapper
import app.dao.DaoProvider
import app.fetch.EmptyGetter
import logging.Logger
import app.network.StoreWriter
import app.network.TokenStore
import com.braredor.kmm.client.remote.RemoteVersion
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.repository.address.delete.DeleteAddressDataGetter
import com.braredor.kmm.repository.address.delete.DeleteAddressLocal
import com.braredor.kmm.repository.address.delete.DeleteAddressRemote
import com.braredor.kmm.repository.address.delete.DeleteResultBuilder
import com.braredor.kmm.repository.address.get.AddressDbGetter
import com.braredor.kmm.repository.address.get.AddressDbLoader
import com.braredor.kmm.repository.address.get.AddressDbUpdater
import com.braredor.kmm.repository.address.get.AddressListDbGetter
import com.braredor.kmm.repository.address.get.AddressListDbLoader
import com.braredor.kmm.repository.address.get.AddressListDbUpdater
import com.braredor.kmm.repository.address.get.AddressListRemoteFetcher
import com.braredor.kmm.repository.address.get.AddressListResultBuilder
import com.braredor.kmm.repository.address.get.AddressRemoteFetcher
import com.braredor.kmm.repository.address.get.AddressResultBuilder
import com.braredor.kmm.repository.address.post.AddressPostDbUpdater
import com.braredor.kmm.repository.address.post.AddressPostLocalGetter
import com.braredor.kmm.repository.address.post.AddressPostPlaceFetcher
import com.braredor.kmm.repository.address.post.AddressPostResultFactory
import com.braredor.kmm.repository.address.put.current.CurrentAddressDbUpdater
import com.braredor.kmm.repository.address.put.current.CurrentAddressLocalGetter
import com.braredor.kmm.repository.address.put.current.CurrentAddressRemoteGetter
import com.braredor.kmm.repository.address.put.current.CurrentAddressResultFactory
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Open so it can be subclassed. The failures list is passed unchanged to every DataFetcher2, and
 * service goes to every remote step, while placeService and config reach only the post operation.
 */
open class AddressRepository2(
    private val daoProvider: DaoProvider,
    private val service: StoreWriter,
    private val placeService: TokenStore,
    private val config: RemoteVersion,
    private val failures: List<ErrorHandler>
) : AddressRepository {
    /**
     * Created with default MutableSharedFlow settings, as are the four flows below, so there is no
     * replay: a value emitted while nothing collects is lost, and a late collector sees only later
     * emissions.
     */
    override val addressFlow: MutableSharedFlow<DataResource> =
        MutableSharedFlow()
    override val addressesFlow: MutableSharedFlow<DataResource> =
        MutableSharedFlow()
    override val postFlow: MutableSharedFlow<DataResource> =
        MutableSharedFlow()
    /**
     * This is the outputFlow for both putInfo and putCurrent, so a collector cannot tell from the
     * flow alone which operation produced a value.
     */
    override val putFlow: MutableSharedFlow<DataResource> =
        MutableSharedFlow()
    override val deleteFlow: MutableSharedFlow<DataResource> =
        MutableSharedFlow()

    /**
     * timestamp reaches only the result builder; the database and remote steps receive params
     * alone.
     */
    override suspend fun getAddresses(params: AddressConfigs.GetParams, timestamp: Long) {

        Logger.d("Repository -> Address -> getAddresses -> params: $params")

        val local = AddressListDbGetter(
            params = params,
            daoProvider = daoProvider
        )

        val remote = AddressListRemoteFetcher(
            params = params,
            service = service
        )

        val update = AddressListDbUpdater(
            params = params,
            daoProvider = daoProvider
        )

        val load = AddressListDbLoader(
            params = params,
            daoProvider = daoProvider
        )

        // The loader is wrapped in DefaultResulter, while the updater is passed separately as the
        // single transformer.
        val resulter = DefaultResulter(load)

        val result = AddressListResultBuilder(params, timestamp)

        // The getter list puts the database getter before the remote fetcher. Every method below
        // repeats this layout, and only the collaborator types and the output flow change.
        val data = DataFetcher2(
            outputFlow = addressesFlow,
            getters = listOf(local, remote),
            transformers = listOf(update),
            resulter = resulter,
            failures = failures,
            resourcer = result
        )

        // The method returns Unit, so callers read outcomes from addressesFlow, which is the
        // outputFlow given to this fetcher.
        data.fetchAll()
    }

    /**
     * Same pipeline as getAddresses, but for one address, with no timestamp, and reporting on
     * addressFlow.
     */
    override suspend fun getAddress(params: AddressConfigs.GetAddressParams) {
        Logger.d("Repository -> Address -> getAddress -> params: $params")

        val local = AddressDbGetter(
            params = params,
            daoProvider = daoProvider
        )

        val remote = AddressRemoteFetcher(
            params = params,
            service = service
        )

        val update = AddressDbUpdater(
            params = params,
            daoProvider = daoProvider
        )

        val load = AddressDbLoader(
            params = params,
            daoProvider = daoProvider
        )

        val resulter = DefaultResulter(load)

        val result = AddressResultBuilder(params)

        val data = DataFetcher2(
            outputFlow = addressFlow,
            getters = listOf(local, remote),
            transformers = listOf(update),
            resulter = resulter,
            failures = failures,
            resourcer = result
        )

        data.fetchAll()
    }

    override suspend fun deleteAddress(params: AddressConfigs.DeleteParams) {
        Logger.d("Repository -> Address -> delete -> params: $params")

        // EmptyGetter takes the slot that the read operations give to a database getter, which
        // keeps the two-getter layout.
        val empty = EmptyGetter()

        val remote = DeleteAddressRemote(
            params = params,
            service = service
        )

        // The local delete is the transformer here, paired with the remote delete in the getter
        // list.
        val update = DeleteAddressLocal(
            params = params,
            daoProvider = daoProvider
        )

        // Unlike every other loader in this class, this one takes no params.
        val load = DeleteAddressDataGetter()

        val resulter = DefaultResulter(load)

        val result = DeleteResultBuilder(params)

        val data = DataFetcher2(
            outputFlow = deleteFlow,
            getters = listOf(empty, remote),
            transformers = listOf(update),
            resulter = resulter,
            failures = failures,
            resourcer = result
        )

        data.fetchAll()
    }

    /**
     * Uses the config collaborators rather than address-specific ones, with results on putFlow.
     */
    override suspend fun putInfo(params: AddressConfigs.PutInfoParams) {
        Logger.d("Repository -> Address -> putInfo -> params: $params")

        val local = EmptyGetter()

        val remote = ConfigRemoteGetter(
            params = params,
            service = service
        )

        val update = ConfigDbWriter(
            params = params,
            daoProvider = daoProvider
        )

        val load = ConfigDbGetter(
            params = params,
            daoProvider = daoProvider
        )

        val resulter = DefaultResulter(load)

        val result = ConfigResultMapper(params)

        val data = DataFetcher2(
            outputFlow = putFlow,
            getters = listOf(local, remote),
            transformers = listOf(update),
            resulter = resulter,
            failures = failures,
            resourcer = result
        )

        data.fetchAll()
    }

    override suspend fun postAddress(params: AddressConfigs.PostParams) {
        Logger.d("Repository -> Address -> post -> params: $params")

        val local = EmptyGetter()

        // The only remote step that is given placeService and config in addition to service.
        val remote = AddressPostPlaceFetcher(
            params = params,
            service = service,
            servicePlace = placeService,
            config = config
        )

        val update = AddressPostDbUpdater(
            params = params,
            daoProvider = daoProvider
        )

        val load = AddressPostLocalGetter(
            params = params,
            daoProvider = daoProvider
        )

        val resulter = DefaultResulter(load)

        val result = AddressPostResultFactory(params)

        val data = DataFetcher2(
            outputFlow = postFlow,
            getters = listOf(local, remote),
            transformers = listOf(update),
            resulter = resulter,
            failures = failures,
            resourcer = result
        )

        data.fetchAll()
    }

    /**
     * Reports on putFlow, the same flow putInfo uses.
     */
    override suspend fun putCurrent(params: AddressConfigs.PutCurrentParams) {
        Logger.d("Repository -> Address -> putCurrent -> params: $params")

        val local = EmptyGetter()

        val remote = CurrentAddressRemoteGetter(
            params = params,
            service = service
        )

        val update = CurrentAddressDbUpdater(
            params = params,
            daoProvider = daoProvider
        )

        val load = CurrentAddressLocalGetter(
            params = params,
            daoProvider = daoProvider
        )

        val resulter = DefaultResulter(load)

        val result = CurrentAddressResultFactory(params)

        val data = DataFetcher2(
            outputFlow = putFlow,
            getters = listOf(local, remote),
            transformers = listOf(update),
            resulter = resulter,
            failures = failures,
            resourcer = result
        )

        data.fetchAll()
    }
}
