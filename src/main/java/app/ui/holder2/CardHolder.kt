/*
 * Defines a RecyclerView card row that binds in one of two modes: bindRequest fills it from a
 * ChildPACell and records that in item, and bindItem fills it from a ChildDataUI and records that
 * in detail. CardViewHolder forwards its calls to the stateless CardBinder. CardBinder writes the
 * views, and when the user acts it reads item and detail back to pick the matching CardListener
 * callback. The switch handler is kept in checkListener so that both bind methods can detach it
 * while setting the checked state and then attach it again.
 */
package app.ui.holder2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.Child
import app.util.extensions.resolve
import app.util.extensions.getStatusText
import app.ui.cell.ChildPACell
import child.ui.ChildDataUI
import child.ui.CheckEvent
import child.ui.ClickEvent
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.ui.util.inflate2
import com.braredor.util.AppLocale
import com.braredor.util.image.ImageLoader
import data.util.AgeCalculator
import image.ImageUrl
import resources.Ids
import resources.Layouts

interface CardHolder {
    fun bindRequest(item: ChildPACell?, context: Context, requestConfig: RemoteUrls)
    fun bindItem(child: ChildDataUI?, context: Context)
    fun setListener(listener: CardListener)

    val rootView: View
    val imageView: ImageView
    val titleView: TextView
    val subtitleView: TextView
    val switchView: SwitchCompat
    /**
     * Set by bindRequest. onRootClick and onSwitchChanged read it to decide whether onDetails and
     * onToggle are called.
     */
    var item: ChildPACell?
    var detail: ChildDataUI?
    var checkListener: OnCheckedChangeListener?
    companion object CardHolderFactory {
        /** The factory under the name the child list adapter calls. */
        val factory: CardHolderFactory get() = this

        // Inflates Layouts.cardItem into a new holder. When showSwitch is false the switch is
        // GONE, so it takes no space in the row.
        fun create(parent: ViewGroup, showSwitch: Boolean): CardViewHolder {
            val view = parent.inflate2(Layouts.cardItem)
            val holder = CardViewHolder(view)
            holder.switchView.visibility = if (showSwitch) View.VISIBLE else View.GONE
            return holder
        }
    }
    /**
     * Looks up its four views once at construction, so later binds reuse them without searching
     * the layout again.
     */
    class CardViewHolder(view: View): RecyclerView.ViewHolder(view), CardHolder {
        override val imageView: ImageView = itemView.findViewById(Ids.image)
        override val titleView: TextView = itemView.findViewById(Ids.title)
        override val subtitleView: TextView = itemView.findViewById(Ids.subtitle)
        override val switchView: SwitchCompat = itemView.findViewById(Ids.toggle)
        override val rootView: View get() = itemView
        override var item: ChildPACell? = null
        override var detail: ChildDataUI? = null
        override var checkListener: OnCheckedChangeListener? = null
        override fun bindRequest(item: ChildPACell?, context: Context, requestConfig: RemoteUrls) =
            CardBinder.bindRequest(this, item, context, requestConfig)
        override fun bindItem(child: ChildDataUI?, context: Context) =
            CardBinder.bindItem(this, child, context)
        override fun setListener(listener: CardListener) {
            CardBinder.bindListeners(this, listener)
        }
    }

    interface CardListener {
        fun onDetails(child: Child)
        fun onToggle(item: ChildPACell, checked: Boolean)
        fun onCheck(event: CheckEvent)
        fun onClick(event: ClickEvent)
    }

    object CardBinder {
        fun bindRequest(holder: CardHolder, item: ChildPACell?, context: Context, requestConfig: RemoteUrls) {
            // A null cell returns at once, so the row keeps whatever an earlier bind put into its
            // views and into item.
            item ?: return
            let {
                val child = item.child
                val ageText = AgeCalculator.formatAge(
                    child,
                    AppLocale.shortFormat()
                )
                // INVISIBLE hides a blank age but keeps its space in the layout, unlike GONE.
                if (ageText.isBlank()) {
                    holder.titleView.visibility = View.INVISIBLE
                } else {
                    holder.titleView.text = ageText
                    holder.titleView.visibility = View.VISIBLE
                }
                holder.subtitleView.text = child.getStatusText(context)
                val url = ImageUrl(requestConfig.token, requestConfig.baseUrl, child.resolve())
                ImageLoader.loadMediumAvatar(url, holder.imageView)
                // If checkListener stayed attached, setting isChecked from item.current would call
                // onToggle as though the user had flipped the switch.
                holder.switchView.setOnCheckedChangeListener(null)
                holder.switchView.isChecked = item.current
                holder.switchView.setOnCheckedChangeListener(holder.checkListener)
                // item is recorded after the views are filled. detail is not cleared here, so a
                // holder bound in both modes answers in both.
                holder.item = item
            }
        }

        fun bindItem(holder: CardHolder, child: ChildDataUI?, context: Context) {
            child ?: return
            child.let {
                holder.titleView.text = child.nameText
                holder.titleView.visibility = child.nameVisibility
                holder.subtitleView.text = child.birthdayText
                holder.subtitleView.visibility = child.birthdayVisibility
                // Detach the listener so restoring the checked state does not fire it
                holder.switchView.setOnCheckedChangeListener(null)
                holder.switchView.isChecked = child.isChecked
                holder.switchView.setOnCheckedChangeListener(holder.checkListener)
                ImageLoader.loadMediumAvatar(child.imageUrl, holder.imageView)
                holder.detail = child
            }
        }

        /**
         * Each call replaces the root click and switch listeners rather than adding to them. The
         * stored checkListener is the one that later binds attach again.
         */
        fun bindListeners(holder: CardHolder, listener: CardListener) {
            holder.rootView.setOnClickListener {
                onRootClick(holder, listener, it)
            }
            holder.checkListener = OnCheckedChangeListener { button, check ->
                onSwitchChanged(holder, listener, button, check)
            }
            holder.switchView.setOnCheckedChangeListener(
                holder.checkListener
            )
        }
        private fun onRootClick(
            holder: CardHolder,
            listener: CardListener,
            view: View
        ) {
            // The two checks are independent. With only item set, the click reports onDetails;
            // with only detail set, it reports onClick with the childId. With both set, both are
            // reported, and with neither the click does nothing.
            holder.item?.let { listener.onDetails(it.child) }
            holder.detail?.let { listener.onClick(ClickEvent(it.childId)) }
        }

        private fun onSwitchChanged(
            holder: CardHolder,
            listener: CardListener,
            button: CompoundButton,
            check: Boolean
        ) {
            // check is the switch's new state. item leads to onToggle and detail leads to onCheck,
            // and the button argument is not read.
            holder.item?.let { listener.onToggle(it, check) }
            holder.detail?.let { listener.onCheck(CheckEvent(it.childId, check)) }
        }
    }
}
