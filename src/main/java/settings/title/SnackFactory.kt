package settings.title

import com.braredor.kmm.feature.trust.details.Snack

/**
 * Builds the trust details snack (shown once the KYC is valid); subclasses supply its text.
 */
abstract class SnackFactory {
    abstract fun getTitle(): String

    fun createSnack(): Snack = Snack(getTitle())
}
