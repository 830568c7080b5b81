/*
 * Exposes favorite operations as suspend calls that each build a fresh DataFetcher2 pipeline, run
 * fetchAll and publish results on that operation's own shared flow instead of returning them. Each
 * pipeline gets getters, a transformer and a resulter built from the same params and DAO provider,
 * plus a resource factory and the shared error handlers. The two list reads put a local getter
 * before the remote one. The four write operations put an EmptyGetter in that first slot.
 */
package favorite

import app.failure.ErrorHandler
import app.fetch.DataResource
import app.addfavorite.AddFavoriteDbGetter
import app.addfavorite.AddFavoriteRemoteGetter
import bravivio.BabysitterDbGetter
import bravivio.BabysitterDbSaver
import bravivio.BabysitterFetchResulter
import bravivio.BabysitterRemoteGetter
import bravivio.FavoriteDbSaver
import bravivio.FavoriteFetchResulter
import app.dao.DaoProvider
import app.favorite.FavoriteDbGetter
import app.favorite.FavoriteDbWriter
import app.favorite.FavoriteRemoteGetter
import app.favorite.FavoriteResultFactory
import app.favorite.SecondaryFavoriteDbGetter
import app.favorite.SecondaryFavoriteDbWriter
import app.favorite.SecondaryFavoriteRemoteGetter
import app.favorite.SecondaryFavoriteResultFactory
import app.fetch.EmptyGetter
import logging.Logger
import app.network.WalletService
import com.braredor.kmm.data.config.AppConfig.AddFavoriteParam
import com.braredor.kmm.data.config.AppConfig.AddSuggestedFavoriteParam
import com.braredor.kmm.data.config.AppConfig.BabysitterListRequest
import com.braredor.kmm.data.config.AppConfig.ParentListRequest
import com.braredor.kmm.data.config.AppConfig.RemoveFavoriteParam
import com.braredor.kmm.data.config.AppConfig.RemoveSuggestedFavoriteParam
import com.braredor.kmm.repository.data.fetcher.DataFetcher2
import com.braredor.kmm.repository.data.resulter.DefaultResulter
import com.braredor.kmm.repository.favorite.get.FavoriteListDbGetter
import com.braredor.kmm.repository.favorite.get.FavoriteListLocalGetter
import com.braredor.kmm.repository.favorite.get.FavoriteListRemoteGetter
import com.braredor.kmm.repository.favorite.get.FavoriteListRequestFactory
import com.braredor.kmm.repository.favorite.get.FavoriteListUserSaver
import com.braredor.kmm.repository.favorite.get.FavoriteSummaryDbGetter
import com.braredor.kmm.repository.favorite.get.FavoriteSummaryLocalGetter
import com.braredor.kmm.repository.favorite.get.FavoriteSummaryRemoteGetter
import com.braredor.kmm.repository.favorite.get.FavoriteSummaryRequestFactory
import com.braredor.kmm.repository.favorite.get.FavoriteSummaryUserSaver
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds only the DAO provider, remote service and error handler list; every pipeline built here
 * shares these three.
 */
open class FavoriteRepository(
	private val daoProvider: DaoProvider,
	private val service: WalletService,
	private val failures: List<ErrorHandler>
) : FavoriteRepository2{

	/**
	 * Each operation has its own flow. Built with default arguments, these MutableSharedFlows keep
	 * no replay cache, so a collector that subscribes after a value is emitted does not receive
	 * it.
	 */
	override val getFlow = MutableSharedFlow<DataResource>()
	override val getPaFlow = MutableSharedFlow<DataResource>()
	override val postFlow = MutableSharedFlow<DataResource>()
	override val postSuggestedFlow = MutableSharedFlow<DataResource>()
	override val deleteFlow = MutableSharedFlow<DataResource>()
	override val deleteSuggestedFlow = MutableSharedFlow<DataResource>()

	/**
	 * Write-style pipeline: no local read precedes the remote getter, and the transformer and the
	 * resulter both work on the same params and DAO provider.
	 */
	override suspend fun postSuggestedBS(params: AddSuggestedFavoriteParam){
		Logger.log("Repository -> Favorite -> postSuggestedBS -> params: $params")
		DataFetcher2(
			outputFlow = postSuggestedFlow,
			getters = listOf(
				EmptyGetter(),
				BabysitterRemoteGetter(params, service)
			),
			transformers = listOf(
				BabysitterDbSaver(params, daoProvider)
			),
			resulter = DefaultResulter(
				BabysitterDbGetter(
					params,
					daoProvider
				)
			),
			failures = failures,
			resourcer = BabysitterFetchResulter(params)
		).fetchAll()
	}

	/**
	 * employeeId is not given to the getters or the saver; only FavoriteSummaryRequestFactory
	 * receives it, together with params.
	 */
	override suspend fun getPA(params: ParentListRequest, employeeId: Long){
		Logger.log("Repository -> Favorite -> getPA -> params: $params")
		DataFetcher2(
			outputFlow = getPaFlow,
			getters = listOf(
				FavoriteSummaryLocalGetter(params, daoProvider),
				FavoriteSummaryRemoteGetter(params, service)
			),
			transformers = listOf(
				FavoriteSummaryUserSaver(params, daoProvider)
			),
			resulter = DefaultResulter(
				FavoriteSummaryDbGetter(
					params,
					daoProvider
				)
			),
			failures = failures,
			resourcer = FavoriteSummaryRequestFactory(params, employeeId)
		).fetchAll()
	}

	/**
	 * Same pipeline shape as postSuggestedBS, with getter, writer and db getter all built from one
	 * RemoveFavoriteParam. Results go to deleteFlow, so collectors of postFlow never see
	 * deletions.
	 */
	override suspend fun deleteBS(params: RemoveFavoriteParam){

		Logger.log("Repository -> Favorite -> deleteBS -> params: $params")
		DataFetcher2(
			outputFlow = deleteFlow,
			getters = listOf(
				EmptyGetter(),
				FavoriteRemoteGetter(
					params,
					service
				)
			),
			transformers = listOf(
				FavoriteDbWriter(
					params,
					daoProvider
				)
			),
			resulter = DefaultResulter(
				FavoriteDbGetter(
					params,
					daoProvider
				)
			),
			failures = failures,
			resourcer = FavoriteResultFactory(params)
		).fetchAll()
	}

	/**
	 * Pairs AddFavoriteRemoteGetter with FavoriteDbSaver and AddFavoriteDbGetter. Its results land
	 * on postFlow, separate from postSuggestedFlow used by postSuggestedBS.
	 */
	override suspend fun postBS(params: AddFavoriteParam) {
		Logger.log("Repository -> Favorite -> postBS -> params: $params")
		DataFetcher2(
			outputFlow = postFlow,
			getters = listOf(
				EmptyGetter(),
				AddFavoriteRemoteGetter(
					params,
					service
				)
			),
			transformers = listOf(
				FavoriteDbSaver(
					params,
					daoProvider
				)
			),
			resulter = DefaultResulter(
				AddFavoriteDbGetter(
					params,
					daoProvider
				)
			),
			failures = failures,
			resourcer = FavoriteFetchResulter(params)
		).fetchAll()
	}

	/**
	 * Counterpart of deleteBS built from RemoveSuggestedFavoriteParam with the Secondary getter,
	 * writer and db getter, emitting on deleteSuggestedFlow.
	 */
	override suspend fun deleteSuggestedBS(params: RemoveSuggestedFavoriteParam){

		Logger.log("Repository -> Favorite -> deleteSuggestedBS -> params: $params")
		DataFetcher2(
			outputFlow = deleteSuggestedFlow,
			getters = listOf(
				EmptyGetter(),
				SecondaryFavoriteRemoteGetter(
					params,
					service
				)
			),
			transformers = listOf(
				SecondaryFavoriteDbWriter(
					params,
					daoProvider
				)
			),
			resulter = DefaultResulter(
				SecondaryFavoriteDbGetter(
					params,
					daoProvider
				)
			),
			failures = failures,
			resourcer = SecondaryFavoriteResultFactory(params)
		).fetchAll()
	}

	/**
	 * Mirrors getPA for babysitter lists: the local getter precedes the remote one, and employeeId
	 * reaches only FavoriteListRequestFactory.
	 */
	override suspend fun getBS(params: BabysitterListRequest, employeeId: Long){
		Logger.log("Repository -> Favorite -> getBS -> params: $params")
		DataFetcher2(
			outputFlow = getFlow,
			getters = listOf(
				FavoriteListLocalGetter(params, daoProvider),
				FavoriteListRemoteGetter(params, service)
			),
			transformers = listOf(
				FavoriteListUserSaver(params, daoProvider)
			),
			resulter = DefaultResulter(
				FavoriteListDbGetter(
					params,
					daoProvider
				)
			),
			failures = failures,
			resourcer = FavoriteListRequestFactory(params, employeeId)
		).fetchAll()
	}

}
