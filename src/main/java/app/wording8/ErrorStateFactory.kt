/*
 * Builds the error state of a channel's details from subclass wording. It always uses the chat
 * illustration, shows the button and leaves refresh off.
 */
package app.wording8

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

abstract class ErrorStateFactory {
	/**
	 * Every part is always visible. highlighted has no field in the info data and changes
	 * nothing.
	 */
	fun createState(highlighted: Boolean): InfoState.ErrorState = InfoState.ErrorState(
		infoDataUI = getWording().let { wording ->
			CommonInfoDataUI(
				layoutDisplay = Display.VISIBLE,
				titleText = wording.title,
				titleDisplay = Display.VISIBLE,
				subtitleText = wording.subtitle,
				subtitleDisplay = Display.VISIBLE,
				imageIcon = Illustration.ILLU_CHAT,
				imageDisplay = Display.VISIBLE,
				buttonText = wording.buttonText,
				buttonDisplay = Display.VISIBLE,
				isRefreshEnabled = false,
				isRefreshing = false,
			)
		}
	)

	/**
	 * Unlike the empty-state wording, this one carries a button text, and the button is displayed
	 * even when that text is blank.
	 */
	data class Wording(
		private val errorTitleText: String,
		private val errorSubtitleText: String,
		private val errorButtonText: String,
	) {
		val title: String
			get() = errorTitleText

		val subtitle: String
			get() = errorSubtitleText

		val buttonText: String
			get() = errorButtonText
	}

	/**
	 * Called once on each createState call, so the texts are fetched fresh every time.
	 */
	abstract fun getWording(): Wording
}
