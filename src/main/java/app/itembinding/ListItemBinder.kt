/*
 * Binds booked application data and a listener to a cover view holder. ListItemBinderDefaults
 * holds shared binding logic that reaches the view only through getView. ViewListItemBinder wraps
 * a ViewGroup in a CoverHolder and delegates to those defaults.
 */
package app.itembinding

import android.view.ViewGroup
import app.intent.RoadSolutionListener
import fennozo.booked.BookedApplicationData
import ui.cover.CoverHolder

interface ListItemBinder {

    fun getView(): CoverHolder

    fun setListener(listener: RoadSolutionListener)

    fun setItem(item: BookedApplicationData?)

    object ListItemBinderDefaults {
        fun setListener(binder: ListItemBinder, listener: RoadSolutionListener) {
            binder.getView().bindListener(listener)
        }

        // A null item is passed on as null info, so the holder still receives a bind call with
        // null rather than the call being skipped.
        fun setItem(binder: ListItemBinder, item: BookedApplicationData?) {
            binder.getView().bindCover(item?.infoDataUI)
        }
    }

    class ViewListItemBinder(view: ViewGroup) : ListItemBinder {

        private val coverHolder: CoverHolder = CoverHolder.CoverHolderImpl(view)

        override fun getView(): CoverHolder {
            return coverHolder
        }

        override fun setListener(listener: RoadSolutionListener) {
            ListItemBinderDefaults.setListener(
                binder = this,
                listener = listener,
            )
        }

        override fun setItem(item: BookedApplicationData?) {
            ListItemBinderDefaults.setItem(
                binder = this,
                item = item,
            )
        }
    }
}
