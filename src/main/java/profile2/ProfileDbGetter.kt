/*
 * Supplies the stored profile for a fetch: null when nothing is loaded, otherwise the nested user
 * record found by the fetched child's id.
 */
package profile2

import app.expand.ChildExpand
import app.controlpanel.ControlPanelSource
import app.dao.DaoProvider
import app.model.Child
import com.braredor.kmm.data.config.ChildRepositoryConfig.ChildPostParams
import com.braredor.kmm.db.query.queryUserNested
import com.braredor.kmm.repository.data.getter.DataGetter

class ProfileDbGetter(
	private val params: ChildPostParams,
	private val daoProvider: DaoProvider
):ControlPanelSource{
	override suspend fun loadNone(): Child? {
		return null
	}

	/**
	 * Throws ClassCastException if data is not a Child or expand.front is not a ChildExpand; a
	 * null nested query falls back to the raw fetched data.
	 */
	override suspend fun fetch(result: DataGetter.FetchResult): Child? {
		val item = result.data as Child?
		val userNested = daoProvider.queryUserNested(item?.id, params.expand.front as ChildExpand)
		return userNested ?: result.data
	}
}
