/*
 * Shows recurring pay weeks as alternating header-label and PayWeekCell rows, lets the user pick
 * days and forwards the chosen day ids to PaymentRecurrentActivity, and offers an edit mode
 * switched from a TextSwitcher placed in a toolbar menu item. New data enters through updateItems,
 * which rebuilds the list while keeping each week's flaggedIds and extraIds by week id, so
 * selections and time overrides survive reloads. Edit mode is a single flag, saved in the instance
 * state, that decides the cells' enabled state, the call-to-action button's visibility and the
 * title text. Time picker results and dayLiveData updates both find the owning cell by PayDay id,
 * change its extraIds or unpaid days and redraw that row. onCreate must inject before any
 * viewModel use, and setupMenuItem must run before the switcher or menu item react to edit mode.
 */
package com.braredor.ui.payment.recurrent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import android.widget.ViewSwitcher
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.edit
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.ui.cell.PayWeekCell
import com.braredor.ui.time.TimePickerFragment
import com.braredor.util.date.formatTimeOf as formatSittorTime
import com.braredor.util.formatPriceForJob as format
import com.braredor.util.resettable.createResettableLazy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import core.AnimIds
import core.LayoutIds
import core.StringIds
import core.ViewIds as CoreViewIds
import app.di20.PaymentComponentHolder as Injector
import app.util.extensions.formattedDate
import app.util.extensions.headerLabel
import app.util.extensions.isPartiallyPaid
import app.util.extensions.isUnpaid
import app.fetch.DataResource
import app.model.InfoList
import app.model.PayDay
import app.model.PayWeek
import app.navigation.StopListener
import payment.Layout2
import payment.ViewIds
import app.base.Snackbars
import app.state.TimeSchedule
import java.util.Locale

class PaymentPAListRecurrentFragment : PaymentListRecurrentFragment(),
    PaymentRecurrentListAdapter.Listener, TimePickerFragment.TimePickerListener {

    /**
     * Looked up lazily, but resettableManager.reset() in onCreateView clears it, so each new view
     * hierarchy gets a fresh lookup; null while the fragment has no view.
     */
    private val ctaButton by createResettableLazy(resettableManager) {
        view?.findViewById<AppCompatButton>(ViewIds.cta_button)
    }

    /**
     * Changed only by toggleEditMode and restored in onCreate from "save_state_edit_mode".
     */
    var editMode = false
        private set
    lateinit var coordinator: StopListener
    /**
     * Holds the last time picker shown; setupMenuItem does nothing while it is still added.
     */
    var bottomSheet: BottomSheetDialogFragment? = null
        private set

    private var menuItem: MenuItem? = null
    private var switcher: TextSwitcher? = null

    override val adapter: PaymentRecurrentListAdapter by lazy {
        PaymentRecurrentListAdapter(arrayListOf(), this)
    }

    /**
     * The TextSwitcher calls this to build each of its two child views.
     */
    private val viewFactory = ViewSwitcher.ViewFactory { makeSwitcherView() }

    private fun observeResources() = viewModel.dayLiveData.observe(viewLifecycleOwner) {
        handleDataResource(resource = it)
    }

    private fun showActionButton() {
        // The button is shown only if some week is unpaid and edit mode is off; otherwise this
        // method leaves its visibility unchanged.
        val anyUnpaid = adapter.items.filterIsInstance<PayWeekCell>()
            .any { it.payWeek.isUnpaid }

        if (anyUnpaid && !editMode) {
            val slide = Slide(Gravity.BOTTOM).apply { duration = 200 }
            val fade = Fade(Fade.IN).apply { duration = 200 }
            ctaButton?.let { view ->
                coordinatorLayout?.let {
                    // The transition must start before the visibility change so that change is
                    // animated; only the button is targeted.
                    TransitionManager.beginDelayedTransition(
                        it,
                        TransitionSet().addTransition(slide).addTransition(fade).addTarget(view)
                    )
                    view.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun hideActionButton() {
        val slideTransition = Slide(Gravity.BOTTOM).apply {
            duration = 200
        }
        val fadeTransition = Fade(Fade.OUT).apply {
            duration = 200
        }
        ctaButton?.let { view ->
            coordinatorLayout?.let {
                TransitionManager.beginDelayedTransition(
                    it,
                    TransitionSet().addTransition(slideTransition).addTransition(fadeTransition)
                        .addTarget(view)
                )
                view.visibility = View.GONE
            }
        }
    }

    private fun animateVisibleHolders() {
        // Every cell's enabled flag is set first, so rows bound later also match the mode.
        adapter.items.filterIsInstance<PayWeekCell>().onEach {
            it.isEnabled = editMode
        }
        val slide = Slide(Gravity.END).apply { duration = 200 }
        val fade = Fade(Fade.OUT).apply { duration = 200 }
        val change = ChangeBounds().apply { duration = 200 }
        // Only visible holders are rebound here; references that return null are skipped.
        adapter.holders.mapNotNull { it.get() }.forEach {
            animateHolder(it, slide, fade, change)
        }
    }

    private fun showDeleteAlert() {
        // Runs once per sybebexId: the flag in "com.braredor.local" starts true, is cleared, and
        // coordinator.onStop is called; later entries into edit mode skip it.
        activity?.let { activity ->
            if (activity.getSharedPreferences("com.braredor.local", Context.MODE_PRIVATE)
                    .getBoolean("should_show_delete_alert$sybebexId", true)
            ) {
                activity.getSharedPreferences("com.braredor.local", Context.MODE_PRIVATE).edit {
                    putBoolean("should_show_delete_alert$sybebexId", false)
                }
                // coordinator is lateinit and must be set before edit mode is first entered with
                // an unset flag.
                coordinator.onStop(requireActivity())
            }
        }
    }

    private fun enterEditMode() {
        switcher?.setText(getString(StringIds.label_editing).uppercase(Locale.getDefault()))
        hideActionButton()
        animateVisibleHolders()
    }

    private fun exitEditMode() {
        switcher?.setText(getString(StringIds.label_not_editing).uppercase(Locale.getDefault()))
        showActionButton()
        animateVisibleHolders()
    }

    private fun toggleEditMode() {
        // Flips the flag only; callers apply the visual change with enterEditMode or exitEditMode.
        editMode = !editMode
        if (editMode) showDeleteAlert()
    }

    override fun refreshContent() {
        val sybebex = sybebex
        // The amount appears only when sybebex is set, edit mode is off and the total is non-zero;
        // a total of 0 gives the plain pay_title.
        val text: String = if (sybebex != null && !editMode) {
            when (val total = totalAmount) {
                0 -> getString(StringIds.pay_title)
                else -> getString(
                    StringIds.pay_title_amount,
                    format(sybebex, total)
                )
            }
        } else getString(StringIds.pay_title)

        (activity as? PaymentRecurrentActivity)?.updateTitle(text)
    }

    private fun setupCtaClick() {
        ctaButton?.setOnClickListener {
            val ids = ArrayList<Int>()
            // flaggedIds maps a day's localNumber to a Boolean?; only true entries count, and each
            // is turned into the day's id. Example: flags {3: true, 5: null} with a day of
            // localNumber 3 and id 42 give ids [42].
            adapter.items.filterIsInstance<PayWeekCell>().forEach { cell ->
                val flags = cell.flaggedIds
                for (i in 0 until flags.size()) {
                    val key = flags.keyAt(i)
                    if (flags.valueAt(i) == true) {
                        cell.payWeek.days?.data
                            ?.firstOrNull { it.localNumber == key }
                            ?.let { ids.add(it.id) }
                    }
                }
            }
            // An empty selection shows a snackbar instead of forwarding.
            if (ids.isEmpty()) {
                Snackbars.showMessage(coordinatorLayout, getString(StringIds.no_day_selected))
            } else {
                (activity as? PaymentRecurrentActivity)?.forwardPayDays(totalAmount, ids)
            }
        }
    }

    private fun reEnableMenuItem() = menuItem?.setEnabled(true)

    private fun openTimePicker(payWeekCell: PayWeekCell, payDay: PayDay, type: Int) {
        val day = payDay.formattedDate
        val start = payDay.localStartTime?.formatSittorTime() ?: "?"
        val end = payDay.localEndTime?.formatSittorTime() ?: "?"

        // An override saved in extraIds under the day's localNumber (-1 if absent) takes
        // precedence over the day's own times; missing times show as "?".
        val schedule = payWeekCell.extraIds.get(payDay.localNumber ?: -1)
            ?: TimeSchedule(start, end)

        showTimePicker(payDay.id, schedule, day, type)
    }

    private fun showTimePicker(
        index: Int,
        dayTime: TimeSchedule?,
        day: String,
        startOperation: Int,
    ) {
        // Defaults used only when no schedule is given.
        val start = dayTime?.startTime ?: "17:00"
        val end = dayTime?.endTime ?: "21:00"
        TimePickerFragment.newInstance(
            index,
            start,
            end,
            getString(StringIds.time_picker_title, day),
            startOperation,
        ).also {
            // Request code 156 returns the result through onActivityResult, which forwards it to
            // onTimePickerResult.
            it.setTargetFragment(this@PaymentPAListRecurrentFragment, 156)
            (activity as? AppCompatActivity)?.let { a ->
                it.show(a.supportFragmentManager, it.tag)
            }
            bottomSheet = it
        }
    }

    private fun animateHolder(
        viewHolder: RecyclerView.ViewHolder,
        slide: Transition,
        fade: Transition,
        changeBounds: Transition,
    ) {
        val itemView = viewHolder.itemView
        val tag = itemView.tag
        // Header rows and foreign holders are skipped; only rows tagged with a PayWeekCell are
        // animated.
        if (viewHolder !is PaymentRecurrentListAdapter.ViewHolder || tag !is PayWeekCell) return

        (itemView as? ViewGroup)?.let {
            // The transition starts on the row before rebinding, so the enabled-state change
            // animates.
            TransitionManager.beginDelayedTransition(
                it,
                TransitionSet().addTransition(slide).addTransition(fade).addTransition(changeBounds)
            )
        }

        tag.isEnabled = editMode
        viewHolder.itemHelper.bind(tag, itemView.context)
    }

    private fun makeSwitcherView(): View {
        val root = (activity as? PaymentRecurrentActivity)?.toolbarHelper?.toolbarView
        // Inflated with the toolbar's context so the text takes the toolbar's styling.
        return LayoutInflater.from(root?.context).inflate(LayoutIds.switcher_text, null)
    }

    fun onEditClick() {
        // The menu item stays disabled for 600 ms, and the switcher's click listener checks it, so
        // rapid taps cannot toggle again while the 200 ms transitions run.
        menuItem?.isEnabled = false

        toggleEditMode()
        if (editMode) enterEditMode()
        else exitEditMode()
        refreshContent()

        // The Handler uses the calling thread's looper, the main one for a click.
        Handler().postDelayed({ reEnableMenuItem() }, 600)
    }

    fun setupMenuItem(item: MenuItem?, parent: ViewGroup?) {
        if (bottomSheet?.isAdded == true) return
        if (item == null) return

        menuItem = item

        // The switcher is inflated into parent once and reused on later calls; setCurrentText
        // shows the restored mode without animation.
        switcher = if (switcher == null) {
            val s =
                LayoutInflater.from(activity).inflate(LayoutIds.menu_switcher, parent, true)
                    .findViewById<TextSwitcher>(CoreViewIds.text_switcher)
            s.setFactory(viewFactory)
            s.inAnimation = AnimationUtils.loadAnimation(s.context, AnimIds.switcher_in)
            s.outAnimation = AnimationUtils.loadAnimation(s.context, AnimIds.switcher_out)
            s.setOnClickListener {
                if (menuItem?.isEnabled == true) onEditClick()
            }

            if (editMode) s.setCurrentText(getString(StringIds.label_editing).uppercase(Locale.getDefault()))
            else s.setCurrentText(getString(StringIds.label_not_editing).uppercase(Locale.getDefault()))

            s
        } else switcher

        menuItem?.actionView = switcher

        // Reapplies edit-mode visuals after the menu is rebuilt with edit mode already on.
        if (editMode) enterEditMode()
    }

    fun setSwitcherAlpha(positionOffset: Float) {
        switcher?.alpha = positionOffset
    }

    /** The switcher's alpha, as the pager cross-fades it. */
    var switcherActionBarAlpha: Float
        get() = switcher?.alpha ?: 1f
        set(value) = setSwitcherAlpha(value)

    val isEditMode: Boolean get() = editMode

    /** The price of the days picked for payment. */
    private val totalAmount: Int get() = computeTotalDuration()

    fun onMenuItemClicked() = onEditClick()

    /**
     * Every result is forwarded whatever its request or result code; onTimePickerResult returns
     * early when there is no "bundle" extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onTimePickerResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the view model or other injected members are used.
        Injector.component(context!!).inject(this)

        if (savedInstanceState != null) {
            editMode = savedInstanceState.getBoolean("save_state_edit_mode")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(Layout2.fragment_payment_pa_list_recurrent, container, false)

        // Clears resettable values such as ctaButton so they resolve against this new root.
        resettableManager.reset()
        return root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("save_state_edit_mode", editMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCtaClick()
        observeResources()
    }

    override fun animShowTransition(viewGroup: ViewGroup?, error: String?, excludeView: View?) {
        // The button and menu item are shown only when the content view, swipeRefreshLayout, is
        // shown; ctaButton replaces the caller's excludeView.
        if (recyclerHolder.swipeRefreshLayout == viewGroup) showActionButton()
        else hideActionButton()

        super.animShowTransition(viewGroup, error, ctaButton)

        if (recyclerHolder.swipeRefreshLayout == viewGroup) menuItem?.isVisible =
            adapter.items.filterIsInstance<PayWeekCell>().any { it.payWeek.isUnpaid }
        else menuItem?.isVisible = false
    }

    override fun updateItems(resource: DataResource, afterBody: () -> Unit) {
        val items = adapter.items
        val list = ArrayList<Any>()
        // When weeks is null this returns without calling afterBody.
        val weeks = resource.weeks ?: return
        for (week in weeks) {
            // Each week adds two items, its header label then its cell, so two weeks give four
            // items and every cell sits right after its header.
            val cell = PayWeekCell(week, editMode)
            val previous = items.firstOrNull {
                (it as? PayWeekCell)?.payWeek?.id == week.id
            } as? PayWeekCell
            if (previous != null) {
                // Selections and time overrides carry over from the old cell with the same week
                // id.
                cell.flaggedIds = previous.flaggedIds
                cell.extraIds = previous.extraIds
            }
            list.add(week.headerLabel)
            list.add(cell)
        }
        // The diff between the old and new lists is computed before submitting, so only changed
        // rows update.
        val diff = DiffUtil.calculateDiff(RecurrentDiffCallback(items, list))
        adapter.submitList(list, diff)
        refreshContent()
        afterBody()
    }

    /**
     * PaymentRecurrentListAdapter.Listener
     */

    override fun onCheckedChanged(payWeek: PayWeekCell, payDay: PayDay, isChecked: Boolean) {
        refreshContent()
    }

    override fun onSlotClick(payWeekCell: PayWeekCell, payDay: PayDay) {
        openTimePicker(payWeekCell, payDay, 1)
    }

    override fun onEndTimeClick(payWeekCell: PayWeekCell, payDay: PayDay) {
        openTimePicker(payWeekCell, payDay, 2)
    }

    override fun onStatusClick(payWeekCell: PayWeekCell, payDay: PayDay) {
        // Days without a localNumber are ignored.
        val dayNumber = payDay.localNumber ?: return
        // Clears the day's time override and selection before the day leaves the unpaid list.
        payWeekCell.extraIds.put(dayNumber, null)
        payWeekCell.flaggedIds.put(dayNumber, null)

        val week = payWeekCell.payWeek
        (week.unpaidDays?.data as? ArrayList<PayDay>)?.remove(payDay)

        val index = adapter.items.indexOfFirst {
            ((it as? PayWeekCell)?.payWeek?.id == payWeekCell.payWeek.id)
        }

        when {
            // A week still fully unpaid rebinds all visible rows; a partly paid one redraws only
            // its row and the title; any other week loses its cell and header.
            week.isUnpaid || week.isPartiallyPaid -> {
                if (week.isUnpaid) animateVisibleHolders()
                else {
                    adapter.notifyItemChanged(index)
                    refreshContent()
                }
            }
            else -> {
                // The cell is at index and its header at index - 1; removing index first keeps
                // index - 1 pointing at the header. Example: cell 3 and header 2 are removed.
                adapter.notifyItemRemoved(index)
                adapter.notifyItemRemoved(index - 1)
                (adapter.items as? ArrayList<Any>)?.removeAt(index)
                (adapter.items as? ArrayList<Any>)?.removeAt(index - 1)
                if (adapter.items.isEmpty()) showEmpty()
            }
        }
        // The view model is told the day is inactive in every branch.
        viewModel.updatePayDayActive(payDay.id, false)
    }

    /**
     * TimePickerListener
     */

    override fun onTimePickerResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // time_picker_day carries the PayDay id passed as index to showTimePicker, not the
        // localNumber; start and end must both be present or the !! throws.
        val extra = intent?.getBundleExtra("bundle") ?: return
        val start = extra.getString("time_picker_start", null)
        val end = extra.getString("time_picker_end", null)
        val dayNumber = extra.getInt("time_picker_day", 0)
        val time = TimeSchedule(start!!, end!!)

        // The owning cell is found by searching every week's days for that id.
        val cell = adapter.items.firstOrNull {
            (it as? PayWeekCell)?.payWeek?.days?.data?.map { day -> day.id }
                ?.contains(dayNumber) == true
        } as? PayWeekCell
        if (cell != null) {
            val days = cell.payWeek.days?.data ?: return
            days.firstOrNull { it.id == dayNumber }?.let { day ->
                cell.extraIds.put(day.localNumber ?: 0, time)
                val position = adapter.items.indexOf(cell)
                adapter.notifyItemChanged(position)
            }
        }
        // The view model is updated even when no cell holds the day.
        viewModel.updatePayDaySchedule(dayNumber, time)
        refreshContent()
    }

    private fun handleDataResource(resource: DataResource?) {
        if (resource == null) return
        when (resource.status) {
            DataResource.Status.SUCCESS,
            DataResource.Status.JOB_SCHEDULER,
            -> {
                // parameter carries the PayDay id and data the updated PayDay; any other shape is
                // ignored.
                val dayNumber = resource.parameter as? Int ?: return
                val day = resource.data as? PayDay ?: return
                val cell = adapter.items.firstOrNull {
                    (it as? PayWeekCell)?.payWeek?.days?.data?.map { payDay -> payDay.id }
                        ?.contains(dayNumber) == true
                } as? PayWeekCell ?: return
                val list = cell.payWeek.unpaidDays?.data as? ArrayList<PayDay> ?: return
                val oldDay = list.firstOrNull { it.id == dayNumber }
                // The day is replaced only if the old one is still active, and its override is
                // cleared so the row shows the new day's own times.
                if (oldDay != null && oldDay.isActive == true) {
                    list[list.indexOf(oldDay)] = day
                    cell.extraIds.put(oldDay.localNumber ?: 0, null)
                    val position = adapter.items.indexOf(cell)
                    adapter.notifyItemChanged(position)
                }
            }
            else -> {}
        }
    }

    companion object {
        fun newInstance(sybebexId: Int): PaymentPAListRecurrentFragment {
            return PaymentPAListRecurrentFragment().also {
                it.arguments = Bundle().apply {
                    // The id is passed only through the arguments bundle under
                    // "payment_sybebex_id".
                    putInt("payment_sybebex_id", sybebexId)
                }
            }
        }
    }
}
