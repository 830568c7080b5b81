package app.wording8

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.feature.channel.details.InfoState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Illustration

/**
 * Builds the empty-channel state. Subclasses supply only the title and subtitle.
 */
abstract class EmptyStateFactory {
	/**
	 * The action button is always hidden here and has no text. highlighted has no field in the
	 * info data and changes nothing.
	 */
	fun createState(highlighted: Boolean): InfoState.EmptyState = InfoState.EmptyState(
		infoDataUI = getWording().let { wording ->
			CommonInfoDataUI(
				layoutDisplay = Display.VISIBLE,
				titleText = wording.title,
				titleDisplay = Display.VISIBLE,
				subtitleText = wording.subtitle,
				subtitleDisplay = Display.VISIBLE,
				imageIcon = Illustration.ILLU_CHAT,
				imageDisplay = Display.VISIBLE,
				buttonText = "",
				buttonDisplay = Display.HIDDEN,
				isRefreshEnabled = false,
				isRefreshing = false,
			)
		}
	)

	data class Wording(
		private val emptyTitleText: String,
		private val emptySubtitleText: String,
	) {
		val title: String
			get() = emptyTitleText

		val subtitle: String
			get() = emptySubtitleText
	}

	abstract fun getWording(): Wording
}
