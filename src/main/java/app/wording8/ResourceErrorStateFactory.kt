/*
 * Supplies the channel error title, subtitle and button text from three string resources, read on
 * each call. ErrorStateFactory keeps the button visible whatever text comes back.
 */
package app.wording8

import android.content.Context
import app.res3.ResourceIds

class ResourceErrorStateFactory(appContext: Context) : ErrorStateFactory() {

	private val context: Context = appContext

	override fun getWording(): Wording {
		val errorTitleText = context.getString(ResourceIds.channelErrorTitle)
		val errorSubtitleText = context.getString(ResourceIds.channelErrorSubtitle)
		val errorButtonText = context.getString(ResourceIds.channelErrorButton)

		return Wording(
			errorTitleText = errorTitleText,
			errorSubtitleText = errorSubtitleText,
			errorButtonText = errorButtonText,
		)
	}

}
