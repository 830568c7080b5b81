/*
 * Binds application intent rows in a RecyclerView. The interface carries the binding logic as
 * default methods over two view handles, and a private ViewHolder supplies those handles from an
 * inflated layout. Creator and the companion Factory both produce that holder. Binding pushes the
 * cover data into the CoverHolder and applies the item's alpha to the container.
 */
package appintent.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.intent.RoadSolutionListener
import appintent.res.LayoutIds
import appintent.res.ViewIds
import com.braredor.ui.util.inflate2
import ui.cover.CoverHolder

interface ApplicationIntentItemView {
  val container: ViewGroup
  val rowBinder: CoverHolder

  fun bind(item: ApplicationIntentOtherItem?) {
    // A null item leaves the recycled view untouched, so it keeps the previous row's cover and
    // alpha.
    item ?: return

    rowBinder.bindCover(item.infoDataUI)
    container.alpha = item.layoutAlpha
  }

  /**
   * The payload is ignored, so a partial update rebinds the whole row exactly as bind does.
   */
  fun bindWithPayload(item: ApplicationIntentOtherItem?, payload: List<Any>) {
    item ?: return

    rowBinder.bindCover(item.infoDataUI)
    container.alpha = item.layoutAlpha
  }

  fun setListener(listener: RoadSolutionListener) {
    rowBinder.bindListener(listener)
  }

  private class ApplicationIntentViewHolder(view: View) : RecyclerView.ViewHolder(view),
      ApplicationIntentItemView {
    override val container: ViewGroup = view.findViewById(ViewIds.container)
    override val rowBinder: CoverHolder = CoverHolder.CoverHolderImpl(view as ViewGroup)
  }

  // The name the application intent list adapter calls.
  object Creator {
    /**
     * Delegates to the companion's createViewHolder, so both entry points yield the same holder
     * type.
     */
    fun create(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)
  }

  companion object Factory {

    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
      val view = parent.inflate2(LayoutIds.applicationIntentItem)
      return ApplicationIntentViewHolder(view)
    }
  }
}
