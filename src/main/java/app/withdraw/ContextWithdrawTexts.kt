/*
 * Supplies the four withdraw labels from Android string resources for WithdrawDataFactory to
 * choose between.
 */
package app.withdraw

import android.content.Context
import app.res3.ResourceIds

class ContextWithdrawTexts(private val appContext: Context) : WithdrawDataFactory() {

    /**
     * Each getter reads the resource again on every access, so every buildWithdrawData call gets
     * fresh strings.
     */
    override val cancelledText get() = appContext.getString(ResourceIds.withdrawCancelledText)
    override val completedText get() = appContext.getString(ResourceIds.withdrawCompletedText)
    override val adjustedText get() = appContext.getString(ResourceIds.withdrawAdjustedText)
    override val defaultText get() = appContext.getString(ResourceIds.withdrawDefaultText)
}
