/*
 * Turns a community list error into the UI state of an error panel, or into a fully hidden panel.
 * buildState describes the API error through ApiErrorMessages and passes that text, with the list
 * type, to the subclass's wordingFor. It then places the returned texts in a visible
 * CommonInfoDataUI. hidden() needs no wording.
 */
package welrezo

import app.errors.ApiErrorMessages
import app.errors.AppError
import app.errors.ErrorType
import app.ui.model.CommonInfoDataUI
import com.braredor.kmm.ui.Display
import model.communitylist.CommunityListType

internal abstract class WelreZoFactory(
    private val backendWordingErrorFactory: ApiErrorMessages,
) {

    fun buildState(
        communityType: CommunityListType,
        showBackground: Boolean,
        showImage: Boolean,
        errorType: ErrorType?
    ): ErrorDataUI {
        // A null or non-AppError errorType falls back to AppError.ApiError.UnknownError, so a
        // description is always produced. Inside run, this is that description, which is why the
        // factory is named explicitly with this@WelreZoFactory.
        val wording = backendWordingErrorFactory.describeApiError(apiError = errorType as? AppError ?: AppError.ApiError.UnknownError)
            .run { this@WelreZoFactory.wordingFor(communityType, this) }
        // Layout, title, subtitle and button are shown, while the image stays hidden with no icon
        // whatever the arguments are.
        return ErrorDataUI(
            CommonInfoDataUI(
                layoutDisplay = Display.VISIBLE,
                titleText = wording.errorTitleText,
                titleDisplay = Display.VISIBLE,
                subtitleText = wording.errorSubtitleText,
                subtitleDisplay = Display.VISIBLE,
                imageIcon = null,
                imageDisplay = Display.HIDDEN,
                buttonText = wording.errorButtonText,
                buttonDisplay = Display.VISIBLE,
                isRefreshEnabled = showImage,
                isRefreshing = showBackground
            )
        )
    }

    /** [buildState] under the name the community list content calls. */
    fun createState(
        communityType: CommunityListType,
        showBackground: Boolean,
        showImage: Boolean,
        errorType: ErrorType?
    ): ErrorDataUI = buildState(communityType, showBackground, showImage, errorType)

    /**
     * Returns empty texts with every part hidden and refresh off. It does not touch
     * ApiErrorMessages or wordingFor.
     */
    fun hidden() = ErrorDataUI(
        CommonInfoDataUI(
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
            isRefreshing = false
        )
    )

    /**
     * Supplies the title, subtitle and button texts for a list type; welreZo is the message
     * described from the API error.
     */
    abstract fun wordingFor(
        communityType: CommunityListType,
        welreZo: String,
    ): Wording

    /**
     * Holds the three texts a subclass returns from wordingFor.
     */
    data class Wording(
        val errorTitleText: String,
        val errorSubtitleText: String,
        val errorButtonText: String,
    )

}
