/*
 * Resolves the switch-id dialog texts from Android string resources and passes the error-message
 * mapper through to the base provider, which builds the dialog states.
 */
package profile.switchid

import android.content.Context
import app.errors.ApiErrorMessages
import resources.R

class ContextSwitchIdStateProvider(
    private val appContext: Context,
    backendWordingErrorFactory: ApiErrorMessages
) : SwitchIdStateProvider(backendWordingErrorFactory) {

    override val wording: Wording
        get() = Wording(
            titleText = appContext.getString(R.string.text_switch_id_update_title),
            subtitleText = appContext.getString(R.string.text_switch_id_update_subtitle),
            hintText = appContext.getString(R.string.text_switch_id_update_hint),
            switchText = appContext.getString(R.string.text_switch_id_update_switch_text),
            closeText = appContext.getString(R.string.text_switch_id_update_later_text)
        )

    /**
     * This is looked up on each read, and the base class places it in the input error slot rather
     * than the subtitle.
     */
    override val subtitleText: String
        get() = appContext.getString(R.string.text_switch_id_update_already_exist)
}
