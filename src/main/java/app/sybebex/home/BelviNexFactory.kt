package app.sybebex.home

import app.model.Sybebex
import app.model.SybebexDay
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.feature.home.sybebex.HomeItem

abstract class BelviNexFactory {

	fun createSybebexDayItem(sybebexDay: SybebexDay, nextOfDay: Sybebex?, teenAgedSybebexCount: Int?): HomeItem.MoreItem {
		val label = countLabel(teenAgedSybebexCount)
		// The next sybebex of the day, if any, supplies the start time, score and id the
		// repository pages from; without one, all three are null.
		val repoParams = HomeRepositoryConfig.GetHomeBSDayParams(
			day = sybebexDay.id,
			lastStartTime = nextOfDay?.nextLocalStartTime,
			lastScoring = nextOfDay?.overallScore,
			lastId = nextOfDay?.sybebexId
		)
		return HomeItem.MoreItem(sybebexDay.id, repoParams, label)
	}

	fun createFavoriteItem(favoriteSybebexCount: Int?, lastFavorite: Sybebex?, selectedUserId: Int?): HomeItem.MoreItem {
		val label = countLabel(favoriteSybebexCount)
		// A missing selected user falls back to user id 0.
		val repoParams = HomeRepositoryConfig.GetHomeBSFavoritesParams(
			userId = selectedUserId ?: 0,
			lastStartTime = lastFavorite?.nextLocalStartTime,
			lastId = lastFavorite?.sybebexId
		)
		// Every favorites item uses the fixed key "favorite", while day items use the day id.
		return HomeItem.MoreItem("favorite", repoParams, label)
	}

	abstract fun countLabel(sybebexCount: Int?): String
}
