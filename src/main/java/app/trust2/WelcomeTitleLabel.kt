/*
 * Gives TrustDetailsFactory its details key: the welcomeTitleLabel string read through the held
 * context.
 */
package app.trust2

import android.content.Context
import app.res3.ResourceIds

class WelcomeTitleLabel(
    appContext: Context
):
    TrustDetailsFactory()
{
    private val context = appContext

    override fun getDetailsKey(): String
    {
        // Looked up anew on every call.
        return context.getString(ResourceIds.welcomeTitleLabel)
    }
}
