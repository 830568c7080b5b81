package app.wording8

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

/**
 * Builds the channel error state. Unlike the empty state, the action button is shown, with its
 * text taken from Wording.
 */
abstract class ErrorStateFactory {
	/**
	 * Every part is always visible. highlighted only sets the button text color flag.
	 */
	fun createState(highlighted: Boolean): InfoState.ErrorState = InfoState.ErrorState(
		commonInfoData = getWording().let { wording ->
			CommonInfoDataUI(
				titleDisplay = Display.VISIBLE,
				title = wording.title,
				subtitleDisplay = Display.VISIBLE,
				subtitle = wording.subtitle,
				illustrationDisplay = Display.VISIBLE,
				illustration = Illustration.ILLU_CHAT,
				actionDisplay = Display.VISIBLE,
				actionButtonText = wording.buttonText,
				actionButtonDisplay = Display.VISIBLE,
				actionButtonTextAllCaps = true,
				actionButtonTextColorHighlighted = highlighted,
			)
		}
	)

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

	abstract fun getWording(): Wording
}
