package app.datetime

import android.content.Context
import com.braredor.kmm.ui.DateFormatter

/**
 * Implementation backed by the application [Context]
 */
internal class ContextDateRenderer(private val appContext: Context, private val dateFactory: DateFormatter) : DateRenderer() {
}
