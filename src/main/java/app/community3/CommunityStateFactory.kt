/*
 * Builds the info data for a community list's empty state. createState asks the subclass's
 * getWording for the title, subtitle and button text, picks an illustration or icon by list type,
 * and wraps it all in a CommonInfoDataUI inside an EmptyDataUI. createEmptyState, and hidden which
 * forwards to it, return the same structure with every part hidden and no text. Only getWording is
 * abstract, so a subclass supplies the texts while the image and button rules stay here.
 */
package app.community3

import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.Illustration
import com.braredor.kmm.ui.ImageSource
import com.braredor.kmm.ui.visibilityOf
import model.communitylist.CommunityListType

internal abstract class CommunityStateFactory {

	/**
	 * showPickerAction goes to isRefreshEnabled and highlighted goes to isRefreshing, so these two
	 * flags drive the refresh control. For example, UserGodparents gets the button text "", so
	 * isNotBlank is false and the button's display comes from visibilityOf(false), whatever the
	 * wording holds.
	 */
	fun createState(
		communityType: CommunityListType,
		highlighted: Boolean,
		showPickerAction: Boolean,
	): EmptyDataUI {
		val wording = getWording(communityType)
		// This when has no else branch, so a new list type fails to compile until it gets an image
		// here. The two favourite types share one illustration and so do the two godchildren
		// types, while the two User types get an Icon instead.
		val image: ImageSource = when (communityType) {
			is CommunityListType.AddressBookNetwork -> Illustration.ILLU_ADDRESS_BOOK
			is CommunityListType.FacebookFriends -> Illustration.ILLU_FACEBOOK
			is CommunityListType.EnterpriseFriends -> Illustration.ILLU_ENTERPRISE
			is CommunityListType.Godparents -> Illustration.ILLU_GODPARENTS
			is CommunityListType.FavoriteBabysitters -> Illustration.ILLU_FAVORITES
			is CommunityListType.FavoriteParents -> Illustration.ILLU_FAVORITES
			is CommunityListType.Godchildren -> Illustration.ILLU_GODCHILDREN
			is CommunityListType.PendingGodchildren -> Illustration.ILLU_GODCHILDREN
			is CommunityListType.UserCommonFriends -> Icon.IC_COMMUNITY
			is CommunityListType.UserGodparents -> Icon.IC_COMMUNITY
		}
		// Only UserCommonFriends and UserGodparents ignore the wording and force an empty text.
		// Every other type takes wording.buttonText.
		val actionButtonText = when (communityType) {
			is CommunityListType.AddressBookNetwork -> wording.buttonText
			is CommunityListType.FacebookFriends -> wording.buttonText
			is CommunityListType.EnterpriseFriends -> wording.buttonText
			is CommunityListType.UserCommonFriends -> ""
			is CommunityListType.UserGodparents -> ""
			is CommunityListType.Godparents -> wording.buttonText
			is CommunityListType.Godchildren -> wording.buttonText
			is CommunityListType.PendingGodchildren -> wording.buttonText
			is CommunityListType.FavoriteBabysitters -> wording.buttonText
			is CommunityListType.FavoriteParents -> wording.buttonText
		}
		// The display is derived from whether the chosen text has any non-whitespace character, so
		// a blank resource string counts the same as the forced empty text.
		val actionButtonVisibility = visibilityOf(actionButtonText.isNotBlank())

		val data = CommonInfoDataUI(
			layoutDisplay = Display.VISIBLE,
			titleText = wording.title,
			titleDisplay = Display.VISIBLE,
			subtitleText = wording.subtitle,
			subtitleDisplay = Display.VISIBLE,
			imageIcon = image,
			imageDisplay = Display.VISIBLE,
			buttonText = actionButtonText,
			buttonDisplay = actionButtonVisibility,
			isRefreshEnabled = showPickerAction,
			isRefreshing = highlighted,
		)
		return EmptyDataUI(info = data)
	}

	/** The hidden empty state, under the name the community list content calls. */
	fun hidden(): EmptyDataUI = createEmptyState()

	/**
	 * Every display is HIDDEN, imageIcon is null and both refresh flags are false. getWording is
	 * never called, so no subclass text is read.
	 */
	fun createEmptyState(): EmptyDataUI {
		val data = CommonInfoDataUI(
			layoutDisplay = Display.HIDDEN,
			titleText = "",
			titleDisplay = Display.HIDDEN,
			subtitleText = "",
			subtitleDisplay = Display.HIDDEN,
			imageIcon = null,
			imageDisplay = Display.HIDDEN,
			buttonText = "",
			buttonDisplay = Display.HIDDEN,
			isRefreshEnabled = false,
			isRefreshing = false,
		)
		return EmptyDataUI(info = data)
	}

	/**
	 * The texts are kept private and exposed through read-only getters. Equality and copy use the
	 * three constructor values.
	 */
	data class Wording(
		private val emptyTitleText: String,
		private val emptySubtitleText: String,
		private val emptyButtonText: String,
	) {
		val title: String
			get() = emptyTitleText

		val subtitle: String
			get() = emptySubtitleText

		val buttonText: String
			get() = emptyButtonText
	}

	/**
	 * Called once on each createState call.
	 */
	abstract fun getWording(communityType: CommunityListType): Wording
}
