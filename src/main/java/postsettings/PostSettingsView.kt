/*
 * Binds a row of seven day slots, each holding a switch and three texts, from SybebexDaysData, and
 * reports switch changes back as a copied checked-days array. The holder keeps the settings and a
 * busy flag. The binder object does the work through the interface. bind stores the settings and
 * raises busy while it sets the switch states. The listener installed by setCheckedListener
 * ignores changes while busy, so changes made by bind itself never reach the CheckedListener. A
 * tap writes into the stored settings' isDaysChecked array, so taps are reported only after bind
 * has stored settings.
 */
package postsettings

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.sybebex.details.SybebexDaysData
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.inflate
import com.braredor.util.toArrayList
import settingsres.LayoutIds
import settingsres.ViewIds

interface PostSettingsView {

    companion object PostSettingsViewFactory {
        // The companion under the name the sybebex details adapter reads.
        val factory get() = this


        /**
         * Inflates LayoutIds.postSettings against parent and wraps the result in a new holder.
         */
        fun create(parent: ViewGroup): PostSettingsViewHolder {
            return parent.inflate(LayoutIds.postSettings).let {
                PostSettingsViewHolder(it)
            }
        }

    }

    object PostSettingsViewBinder {

        fun bind(view: PostSettingsView, settings: SybebexDaysData?) {
            // A null settings leaves every view unchanged, along with the stored settings and the
            // busy flag.
            settings?.let { conf ->
                view.setSettings(conf)
                // Busy stays true until the end, so onSwitchCheckedChanged ignores the change
                // callbacks fired by the isChecked assignments below.
                view.setBusy(true)

                // Index 0 maps to slotTwo and index 6 to slotEight, so index 3 puts
                // daysDisplay[3], isDaysChecked[3] and the texts at 3 into slotFive; every array
                // in conf needs at least seven entries.
                val slots = (0 until 7).map {
                    when (it) {
                        0 -> view.slotTwo
                        1 -> view.slotThree
                        2 -> view.slotFour
                        3 -> view.slotFive
                        4 -> view.slotSix
                        5 -> view.slotSeven
                        else -> view.slotEight
                    }
                }
                slots.forEachIndexed { index, slot ->
                    val switch = conf.daysDisplay[index].isVisible()
                    slot.visibility = if (switch) View.VISIBLE else View.GONE
                    // There are six dividers for seven slots, so divider i follows slot i and slot
                    // 6 has no divider.
                    if (index < view.switches.size) {
                        view.switches[index].visibility = if (switch) View.VISIBLE else View.GONE
                    }
                    slot.findViewById<SwitchCompat>(ViewIds.daySwitch).let { s ->
                        s.visibility = if (conf.switchDisplay.isVisible()) View.VISIBLE else View.GONE
                        s.isChecked = conf.isDaysChecked[index]
                        s.isEnabled = conf.isSwitchEnabled
                        slot.findViewById<TextView>(ViewIds.dayText).text = conf.daysText[index]
                        slot.findViewById<TextView>(ViewIds.startText).text = conf.startDaysText[index]
                        slot.findViewById<TextView>(ViewIds.endText).text = conf.endDaysText[index]
                    }
                }
                // When the last slot is hidden, the last visible separator view is hidden too
                if (view.slotEight.visibility == View.GONE) {
                    // lastOrNull picks the visible divider with the highest index. For example,
                    // with slots 5 and 6 hidden, divider 5 is already gone, so divider 4 is hidden
                    // here.
                    view.switches.lastOrNull { it.visibility == View.VISIBLE }?.let {
                        it.visibility = View.GONE
                    }
                }
                view.setBusy(false)
            }
        }

        /**
         * Installs one listener per slot switch and captures the slot index, so a tap on slotFour
         * reports index 2; the switch tag carries the same index.
         */
        fun setListener(view: PostSettingsView, listener: CheckedListener) {
            (0 until 7).forEach {
                val slot = when (it) {
                    0 -> view.slotTwo
                    1 -> view.slotThree
                    2 -> view.slotFour
                    3 -> view.slotFive
                    4 -> view.slotSix
                    5 -> view.slotSeven
                    else -> view.slotEight
                }

                val switch = slot.findViewById<SwitchCompat>(ViewIds.daySwitch)
                switch.setOnCheckedChangeListener { button, checked ->
                    onSwitchCheckedChanged(view, it, listener, button, checked)
                }
                switch.tag = it
            }
        }

        private fun onSwitchCheckedChanged(
            view: PostSettingsView,
            i: Int,
            listener: CheckedListener,
            button: CompoundButton,
            checked: Boolean
        ) {
            // Taps made while busy, or before any settings are stored, are dropped.
            if (!view.isBusy()) {
                view.getSettings()?.isDaysChecked?.let { days ->
                    days[i] = checked
                    // The stored array is changed in place, so later taps build on earlier ones,
                    // while the listener gets a copy that cannot alter the stored state.
                    listener.onChanged(days.copyOf())
                }
            }
        }
    }

    /**
     * RecyclerView row that looks up its slot and divider views once, at construction, and keeps
     * the bound settings and busy flag for the binder.
     */
    class PostSettingsViewHolder(view: View): RecyclerView.ViewHolder(view), PostSettingsView  {

        private var busy = false
        private var settings: SybebexDaysData? = null

        private val slotOne = itemView.findViewById<ViewGroup>(ViewIds.slotOne)
        override val slotTwo = itemView.findViewById<ViewGroup>(ViewIds.slotTwo)
        override val slotThree = itemView.findViewById<ViewGroup>(ViewIds.slotThree)
        override val slotFour = itemView.findViewById<ViewGroup>(ViewIds.slotFour)
        override val slotFive = itemView.findViewById<ViewGroup>(ViewIds.slotFive)
        override val slotSix = itemView.findViewById<ViewGroup>(ViewIds.slotSix)
        override val slotSeven = itemView.findViewById<ViewGroup>(ViewIds.slotSeven)
        override val slotEight = itemView.findViewById<ViewGroup>(ViewIds.slotEight)
        /**
         * Dividers in slot order, collected into an ArrayList to match the interface type.
         */
        override val switches = with(listOf(
            ViewIds.dividerOne,
            ViewIds.dividerTwo,
            ViewIds.dividerThree,
            ViewIds.dividerFour,
            ViewIds.dividerFive,
            ViewIds.dividerSix
        ).map { itemView.findViewById<View>(it) }) {
            this.toArrayList()
        }

        override fun setCheckedListener(listener: CheckedListener) {
            PostSettingsViewBinder.setListener(this, listener)
        }

        override fun getSettings(): SybebexDaysData? = settings

        override fun setSettings(settings: SybebexDaysData) {
            this.settings = settings
        }

        override fun bind(settings: SybebexDaysData?) {
            PostSettingsViewBinder.bind(this, settings)
        }

        override fun isBusy(): Boolean { return busy }

        override fun setBusy(busy: Boolean) {
            this.busy = busy
        }

    }

    fun bind(settings: SybebexDaysData?)

    fun getSettings(): SybebexDaysData?

    fun setSettings(settings: SybebexDaysData)

    fun setCheckedListener(listener: CheckedListener)

    fun isBusy(): Boolean

    fun setBusy(busy: Boolean)

    val slotTwo: ViewGroup

    val slotThree: ViewGroup

    val slotFour: ViewGroup

    val slotFive: ViewGroup

    val slotSix: ViewGroup

    val slotSeven: ViewGroup

    val slotEight: ViewGroup

    val switches: ArrayList<View>

    /**
     * Receives the checked state of every day after each accepted switch change, not just the day
     * that changed.
     */
    fun interface CheckedListener {
        fun onChanged(daysChecked: Array<Boolean>)
    }
}
