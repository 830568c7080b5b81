/*
 * Supplies the empty-channel title and subtitle from two string resources, read afresh on each
 * getWording call.
 */
package app.wording8

import android.content.Context
import app.res3.ResourceIds

class ResourceEmptyStateFactory(appContext: Context) : EmptyStateFactory() {

	private val context: Context = appContext

	override fun getWording(): Wording {
		val emptyTitleText = context.getString(ResourceIds.channelEmptyTitle)
		val emptySubtitleText = context.getString(ResourceIds.channelEmptySubtitle)

		return Wording(
			emptyTitleText = emptyTitleText,
			emptySubtitleText = emptySubtitleText,
		)
	}

}
