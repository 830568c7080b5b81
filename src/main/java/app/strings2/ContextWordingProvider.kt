package app.strings2

import android.content.Context
import app.res3.ResourceIds

/**
 * Every label is fetched from the context on each access and never cached, so each read reflects
 * the context's current resources.
 */
internal class ContextWordingProvider(private val appContext: Context) : HomeItemFactory() {

    override val primaryLabel: String
    get() = appContext.getString(ResourceIds.primaryLabel)

    override val secondaryLabel: String
    get() = appContext.getString(ResourceIds.secondaryLabel)

    override val tertiaryLabel: String
    get() = appContext.getString(ResourceIds.tertiaryLabel)

    override val quaternaryLabel: String
    get() = appContext.getString(ResourceIds.quaternaryLabel)

    override val quinaryLabel: String
    get() = appContext.getString(ResourceIds.quinaryLabel)

    override val senaryLabel: String
        get() = appContext.getString(ResourceIds.senaryLabel)

}
