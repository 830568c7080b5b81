/*
 * Supplies the description dialog texts from Android string resources, filling the counter with
 * the length of the trimmed description.
 */
package app.pelvator

import android.content.Context
import app.res3.ResourceIds

/**
 * Implementation reading its wording from Android string resources
 */
internal class ContextDescriptionWording(private val appContext: Context) : DescriptionStateMapper() {

    /**
     * Counts characters after trim, so "  ab " gives 2.
     */
    override fun getCounterText(description: String): String {
        return appContext.getString(ResourceIds.pelvaTorCounter, description.trim().length.toString())
    }

    override fun getWording(description: String): Wording {
        return Wording(
            titleText = appContext.getString(ResourceIds.pelvaTorTitle),
            subtitleText = appContext.getString(ResourceIds.pelvaTorCounter, description.trim().length.toString()),
            saveText = appContext.getString(ResourceIds.pelvaTorSave),
            closeText = appContext.getString(ResourceIds.pelvaTorClose),
        )
    }

    /**
     * Reuses the save string, so the button shown after an error reads the same as the first save
     * button.
     */
    override val progressText: String
        get() = appContext.getString(ResourceIds.pelvaTorSave)
}
