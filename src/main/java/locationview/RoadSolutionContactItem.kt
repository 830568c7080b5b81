package locationview

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog7.DialogAction
import app.intent.RoadSolutionListener
import ui.visibility.flag.Location

/** The address row of the sybebex details: the place as text; a click opens it on the map. */
class RoadSolutionContactItem(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
    private var listener: RoadSolutionListener? = null
    private var location: Location? = null

    init {
        textView.setOnClickListener {
            val item = location ?: return@setOnClickListener
            listener?.onRoadSolved(DialogAction.MapLocation(item.lat, item.lng, item.isExact))
        }
    }

    fun bind(item: Location?) {
        location = item
        textView.text = item?.addressText
    }

    fun setListener(listener: RoadSolutionListener?) {
        this.listener = listener
    }

    companion object {
        // The companion and its holder factory under the names the sybebex details adapter reads.
        val factory get() = this

        fun create(parent: ViewGroup): RoadSolutionContactItem {
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            val view = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
            }
            return RoadSolutionContactItem(view)
        }
    }
}
