/*
 * Writes a fetched child into local storage and then records its id in the owning user's children
 * list.
 */
package profile2

import app.expand.ChildExpand
import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.Child
import app.model.User
import com.braredor.kmm.data.config.ChildRepositoryConfig.ChildPostParams
import com.braredor.kmm.db.update.StringListEditor
import com.braredor.kmm.db.update.upsertUserFeedList
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource

/**
 * Db updater for profile
 */
class ProfileDbUpdater(
	private val params: ChildPostParams,
	private val daoProvider: DaoProvider
):DataFetcher{
	override suspend fun fetch(result: DataGetter.FetchResult) {
		// Data read from the DB is already stored, so only results from other origins are written
		// back.
		if(result.origin == DataSource.DB) return
		// Null data or a missing userId ends the call with nothing written.
		val item = result.data as Child? ?: return
		val userId = item.userId ?: return
		//Key of the owning user's list
		val parentKey = User.childrenKey(userId)
		// The upsert runs first, so if it throws, the id is never added to the parent list.
		daoProvider.upsertUserFeedList(item, params.expand.source as ChildExpand)
		//Add the item id to the owning user's list
		StringListEditor.addEntry(daoProvider, parentKey, item.id.toString(), false)
	}
}
