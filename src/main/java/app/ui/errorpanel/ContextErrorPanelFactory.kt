package app.ui.errorpanel

import android.content.Context
import app.errors.ErrorType

/**
 * The wording of the subscription plan panel's error, from the app's strings; every error type
 * reads the same text.
 */
class ContextErrorPanelFactory(private val context: Context) : ErrorPanelFactory() {
    override fun wordingFor(errorType: ErrorType): Wording = Wording(
        errorText = context.getString(PanelStrings.planPanelError),
        buttonText = context.getString(PanelStrings.planPanelRetry),
    )
}
