/*
 * Drives the category filter panel, which has four categories (punctual, recurrent, long time and
 * tutoring). Each category is shown as a container with a switch, plus a chip whose color reflects
 * whether it is selected. FilterPanelView looks up the views and holds the four selection flags.
 * FilterPanelHelper holds all behavior: redrawing each category, building chip click streams,
 * summarizing the selection and wiring user input. bindObservers sets every category on, attaches
 * the click and switch listeners, and then follows a ControlPanel LiveData, copying its category
 * flags into the panel.
 */
package com.braredor.ui.filter.component

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.booking.kind.isLongTime
import app.booking.kind.isOneTime
import app.booking.kind.isRecurrent
import app.booking.kind.isTutoring
import app.model.ControlPanel
import app.transition.ChipColorTransition
import app.transition.TextColorTransition
import app.util.extensions.SybebexCover
import com.braredor.ui.util.getColorCompat
import com.braredor.ui.util.styleChipColored
import com.braredor.ui.util.styleChipDefault
import com.braredor.util.emitEvent
import com.braredor.util.joinWithCommas
import com.google.android.material.chip.Chip

/**
 * Exposes the views, flags and setters that FilterPanelHelper reads and writes, so the helper
 * works only through this interface.
 */
interface FilterPanel {

  // Root containers
  val punctualContainer: ViewGroup
  val recurrentContainer: ViewGroup
  val longTimeContainer: ViewGroup
  val tutoringContainer: ViewGroup

  // Chips
  val punctualChip: Chip
  val recurrentChip: Chip
  val holidayChip: Chip
  val tutoringChip: Chip

  // Switch components
  val punctualSwitch: SwitchCompat
  val recurrentSwitch: SwitchCompat
  val longTimeSwitch: SwitchCompat
  val tutoringSwitch: SwitchCompat

  // Observers and state
  val observers: FilterCategoryEventUI
  val isPunctual: Boolean
  val isRecurrent: Boolean
  val isLongTime: Boolean
  val isTutoring: Boolean
  val isLongTimeOnly: Boolean
  val selectionSummary: String
  val editLiveData: MutableLiveData<Unit>

  fun setPunctual(value: Boolean)
  fun setRecurrent(value: Boolean)
  fun setLongTime(value: Boolean)
  fun setTutoring(value: Boolean)

  fun reset()
  fun bindObservers(
    controlPanelObserver: MutableLiveData<ControlPanel>,
    owner: LifecycleOwner,
    editFilterLiveData: MutableLiveData<Unit>
  )

  // The filter screen builds its category component through this name.
  companion object {
    // Each call builds a new FilterPanelView, which looks up all its views in the given view at
    // construction.
    fun Impl(view: View): FilterPanel = FilterPanelView(view)
  }

  /**
   * Keeps the four selection flags in private fields that change only through the setters, and
   * forwards all other work to FilterPanelHelper.
   */
  class FilterPanelView(view: View) : FilterPanel {

    /**
     * Every lookup runs once, at construction, so the given view must already contain all twelve
     * ids.
     */
    override val punctualContainer: ViewGroup = view.findViewById(R.id.punctualConstraintLayout)
    override val recurrentContainer: ViewGroup = view.findViewById(R.id.recurrentConstraintLayout)
    override val longTimeContainer: ViewGroup = view.findViewById(R.id.longTimeConstraintLayout)
    override val tutoringContainer: ViewGroup = view.findViewById(R.id.tutoringConstraintLayout)

    override val punctualChip: Chip = view.findViewById(R.id.punctualCategoryChip)
    override val recurrentChip: Chip = view.findViewById(R.id.recurrentCategoryChip)
    override val holidayChip: Chip = view.findViewById(R.id.holidayCategoryChip)
    override val tutoringChip: Chip = view.findViewById(R.id.tutoringCategoryChip)

    override val punctualSwitch: SwitchCompat = view.findViewById(R.id.li_punctual)
    override val recurrentSwitch: SwitchCompat = view.findViewById(R.id.li_recurrent)
    override val longTimeSwitch: SwitchCompat = view.findViewById(R.id.li_longTime)
    override val tutoringSwitch: SwitchCompat = view.findViewById(R.id.li_tutoring)

    /**
     * All four categories start selected; resetState and bindView overwrite these values.
     */
    private var punctualSelected = true
    private var recurrentSelected = true
    private var longTimeSelected = true
    private var tutoringSelected = true
    override val isPunctual: Boolean get() = punctualSelected
    override val isRecurrent: Boolean get() = recurrentSelected
    override val isLongTime: Boolean get() = longTimeSelected
    override val isTutoring: Boolean get() = tutoringSelected

    /**
     * Shared edit signal: bindView sets it on every user toggle, and createObservers passes it on
     * as editSwitchObserver.
     */
    override val editLiveData = MutableLiveData<Unit>()

    /**
     * This is a getter, not a stored value: every access creates four new LiveData and replaces
     * the chips' click listeners, so chip clicks reach only the most recently returned instance.
     */
    override val observers: FilterCategoryEventUI
      get() = FilterPanelHelper.createObservers(this)

    override fun reset() = FilterPanelHelper.resetState(this)

    override val isLongTimeOnly: Boolean
      get() = FilterPanelHelper.isOnlyLongTimeSelected(this)

    override val selectionSummary: String
      get() = FilterPanelHelper.buildSelectionSummary(this)

    /**
     * run only makes the assignment a Unit-returning expression body; nothing is redrawn here, so
     * callers must run the matching update afterwards.
     */
    override fun setPunctual(value: Boolean) = run { punctualSelected = value }
    override fun setRecurrent(value: Boolean) = run { recurrentSelected = value }
    override fun setLongTime(value: Boolean) = run { longTimeSelected = value }
    override fun setTutoring(value: Boolean) = run { tutoringSelected = value }

    override fun bindObservers(
      controlPanelObserver: MutableLiveData<ControlPanel>,
      owner: LifecycleOwner,
      editFilterLiveData: MutableLiveData<Unit>
    ) {
      FilterPanelHelper.bindView(this, controlPanelObserver, owner, editFilterLiveData)
    }
  }

  object FilterPanelHelper {

    fun createObservers(panel: FilterPanel): FilterCategoryEventUI {
      val punctualObserver = MutableLiveData<Unit>()
      val recurrentObserver = MutableLiveData<Unit>()
      val holidayObserver = MutableLiveData<Unit>()
      val tutoringObserver = MutableLiveData<Unit>()

      panel.punctualChip.setOnClickListener { punctualObserver.emitEvent(Unit) }
      panel.recurrentChip.setOnClickListener { recurrentObserver.emitEvent(Unit) }
      panel.holidayChip.setOnClickListener { holidayObserver.emitEvent(Unit) }
      panel.tutoringChip.setOnClickListener { tutoringObserver.emitEvent(Unit) }

      // The edit stream is the panel's own editLiveData rather than a new one, so every returned
      // instance shares it.
      return FilterCategoryEventUI(
        punctualObserver,
        recurrentObserver,
        holidayObserver,
        tutoringObserver,
        panel.editLiveData
      )
    }

    /**
     * Leaves only long time selected, then redraws all four categories. If bindView has already
     * run, each switch whose checked state changes fires its listener, which marks the state as
     * user-modified and emits both edit events.
     */
    fun resetState(panel: FilterPanel) {
      panel.setPunctual(false)
      panel.setRecurrent(false)
      panel.setLongTime(true)
      panel.setTutoring(false)
      updatePunctualUi(panel)
      updateRecurrentUi(panel)
      updateLongTimeUi(panel)
      updateTutoringUi(panel)
    }

    /**
     * Long time is displayed through the holiday chip, using the same transition pattern as the
     * other three categories.
     */
    private fun updateLongTimeUi(panel: FilterPanel) {
      val transition = AutoTransition().apply {
        addTransition(ChipColorTransition())
        addTransition(TextColorTransition())
        ordering = TransitionSet.ORDERING_TOGETHER
      }
      // beginDelayedTransition must run before the changes below: it records the container's
      // current state and animates the changes made next, with chip and text colors changing
      // together.
      TransitionManager.beginDelayedTransition(panel.longTimeContainer, transition)
      panel.longTimeSwitch.isChecked = panel.isLongTime
      if (panel.isLongTime) {
        styleChipColored(
          panel.holidayChip,
          panel.holidayChip.context.getColorCompat(
            SybebexCover.WeekdayCover.color.colorRes()
          )
        )
      } else styleChipDefault(panel.holidayChip)
    }

    private fun updatePunctualUi(panel: FilterPanel) {
      val transition = AutoTransition().apply {
        addTransition(ChipColorTransition())
        addTransition(TextColorTransition())
        ordering = TransitionSet.ORDERING_TOGETHER
      }
      TransitionManager.beginDelayedTransition(panel.punctualContainer, transition)
      // When the value changes, setting isChecked fires the switch listener from bindView;
      // container clicks suppress that through updatingFromContainer.
      panel.punctualSwitch.isChecked = panel.isPunctual
      if (panel.isPunctual) {
        styleChipColored(
          panel.punctualChip,
          panel.punctualChip.context.getColorCompat(
            SybebexCover.EveningCover.color.colorRes()
          )
        )
      } else styleChipDefault(panel.punctualChip)
    }

    private fun updateRecurrentUi(panel: FilterPanel) {
      val transition = AutoTransition().apply {
        addTransition(ChipColorTransition())
        addTransition(TextColorTransition())
        ordering = TransitionSet.ORDERING_TOGETHER
      }
      TransitionManager.beginDelayedTransition(panel.recurrentContainer, transition)
      panel.recurrentSwitch.isChecked = panel.isRecurrent
      if (panel.isRecurrent) {
        styleChipColored(
          panel.recurrentChip,
          panel.recurrentChip.context.getColorCompat(
            SybebexCover.AllDayCover.color.colorRes()
          )
        )
      } else styleChipDefault(panel.recurrentChip)
    }

    private fun updateTutoringUi(panel: FilterPanel) {
      val transition = AutoTransition().apply {
        addTransition(ChipColorTransition())
        addTransition(TextColorTransition())
        ordering = TransitionSet.ORDERING_TOGETHER
      }
      TransitionManager.beginDelayedTransition(panel.tutoringContainer, transition)
      panel.tutoringSwitch.isChecked = panel.isTutoring
      if (panel.isTutoring) {
        styleChipColored(
          panel.tutoringChip,
          panel.tutoringChip.context.getColorCompat(
            SybebexCover.OvernightCover.color.colorRes()
          )
        )
      } else {
        styleChipDefault(panel.tutoringChip)
      }
    }

    /**
     * Adds one key per selected category in a fixed order. With punctual and tutoring selected,
     * the list holds one_time and then tutoring before joining; with nothing selected, the list is
     * empty.
     */
    fun buildSelectionSummary(panel: FilterPanel): String {
      val selected = mutableListOf<String>()
      if (panel.isPunctual) selected.add("one_time")
      if (panel.isRecurrent) selected.add("recurrent")
      if (panel.isLongTime) selected.add("long_time")
      if (panel.isTutoring) selected.add("tutoring")
      return selected.joinWithCommas()
    }

    /**
     * True only when exactly long time is selected. After resetState the filtered keys are
     * [long_time], giving true. Adding tutoring gives [long_time, tutoring], and nothing selected
     * gives [], and both of those give false.
     */
    fun isOnlyLongTimeSelected(panel: FilterPanel): Boolean =
      listOf(
        "one_time" to panel.isPunctual,
        "recurrent" to panel.isRecurrent,
        "long_time" to panel.isLongTime,
        "tutoring" to panel.isTutoring
      ).filter { it.second }.map { it.first } == listOf("long_time")

    /**
     * Wires user input and control panel updates to the panel. The two flags below are locals
     * captured by every listener, so each call has its own pair, and a call replaces the click and
     * switch listeners set by an earlier call.
     */
    fun bindView(
      panel: FilterPanel,
      controlPanelObserver: MutableLiveData<ControlPanel>,
      owner: LifecycleOwner,
      editFilterLiveData: MutableLiveData<Unit>
    ) {
      // Set once the user toggles a category; later control panel updates then no longer refresh the UI
      var isCustomSwitchState = false
      // True while a container click redraws its own switch
      var updatingFromContainer = false

      // Init default values
      panel.setPunctual(true)
      panel.setRecurrent(true)
      panel.setLongTime(true)
      panel.setTutoring(true)

      // These redraws run before any listener is attached, so their isChecked changes fire no
      // switch listener and emit no edit event.
      updatePunctualUi(panel)
      updateRecurrentUi(panel)
      updateLongTimeUi(panel)
      updateTutoringUi(panel)

      /* ---------------------- Punctual ---------------------- */

      panel.punctualContainer.setOnClickListener {
        // The flag is toggled first so that the redraw below reads the new value.
        panel.setPunctual(!panel.isPunctual)
        isCustomSwitchState = true
        // The redraw sets this switch's isChecked, which would fire its listener; this flag makes
        // that listener return early, so one click toggles and emits only once.
        updatingFromContainer = true
        updatePunctualUi(panel)
        updatingFromContainer = false
        // Both edit signals fire on every user change: the caller's through emitEvent, and the
        // panel's own through a direct value assignment, which must happen on the main thread.
        editFilterLiveData.emitEvent(Unit)
        panel.editLiveData.value = Unit
      }

      panel.punctualSwitch.setOnCheckedChangeListener { _, checked ->
        if (updatingFromContainer) return@setOnCheckedChangeListener
        // Takes the switch's new checked value rather than toggling; the redraw then sets
        // isChecked to that same value, so the listener does not fire again.
        panel.setPunctual(checked)
        isCustomSwitchState = true
        updatePunctualUi(panel)
        editFilterLiveData.emitEvent(Unit)
        panel.editLiveData.value = Unit
      }

      /* ---------------------- Recurrent ---------------------- */
      panel.recurrentContainer.setOnClickListener {
        // Same container and switch pairing as punctual, applied to recurrent.
        panel.setRecurrent(!panel.isRecurrent)
        isCustomSwitchState = true
        updatingFromContainer = true
        updateRecurrentUi(panel)
        updatingFromContainer = false
        editFilterLiveData.emitEvent(Unit)
        panel.editLiveData.value = Unit
      }

      panel.recurrentSwitch.setOnCheckedChangeListener { _, checked ->
        if (updatingFromContainer) return@setOnCheckedChangeListener
        panel.setRecurrent(checked)
        isCustomSwitchState = true
        updateRecurrentUi(panel)
        editFilterLiveData.emitEvent(Unit)
        panel.editLiveData.value = Unit
      }

      /* ---------------------- Long time ---------------------- */
      panel.longTimeContainer.setOnClickListener {
        // Same pairing again; redrawing long time also recolors the holiday chip.
        panel.setLongTime(!panel.isLongTime)
        isCustomSwitchState = true
        updatingFromContainer = true
        updateLongTimeUi(panel)
        updatingFromContainer = false
        editFilterLiveData.emitEvent(Unit)
        panel.editLiveData.value = Unit
      }

      panel.longTimeSwitch.setOnCheckedChangeListener { _, checked ->
        if (updatingFromContainer) return@setOnCheckedChangeListener
        panel.setLongTime(checked)
        isCustomSwitchState = true
        updateLongTimeUi(panel)
        editFilterLiveData.emitEvent(Unit)
        panel.editLiveData.value = Unit
      }

      /* ---------------------- Tutoring ---------------------- */
      panel.tutoringContainer.setOnClickListener {
        // Same pairing for tutoring, the last of the four categories.
        panel.setTutoring(!panel.isTutoring)
        isCustomSwitchState = true
        updatingFromContainer = true
        updateTutoringUi(panel)
        updatingFromContainer = false
        editFilterLiveData.emitEvent(Unit)
        panel.editLiveData.value = Unit
      }
      panel.tutoringSwitch.setOnCheckedChangeListener { _, checked ->
        if (updatingFromContainer) return@setOnCheckedChangeListener
        panel.setTutoring(checked)
        isCustomSwitchState = true
        updateTutoringUi(panel)
        editFilterLiveData.emitEvent(Unit)
        panel.editLiveData.value = Unit
      }

      /* ---------------------- Observers interne ---------------------- */
      fun applyState(controlPanel: ControlPanel?) {
        // A null ControlPanel is ignored and leaves the panel unchanged.
        if (controlPanel == null) return

        // To be able to retrieve the panel state before update
        val newPunctual = panel.isPunctual
        val newRecurrent = panel.isRecurrent
        val newLongTime = panel.isLongTime
        val newTutoring = panel.isTutoring

        // Getting new state
        val punctual = controlPanel.isOneTime
        val recurrent = controlPanel.isRecurrent
        val longTime = controlPanel.isLongTime
        val tutoring = controlPanel.isTutoring

        // When a modification is detected, than update all flags
        if (newPunctual != punctual || newRecurrent != recurrent ||
          newLongTime != longTime || newTutoring != tutoring
        ) {
          // All four flags are copied even if only one differs. For example, panel (true, true,
          // true, true) and control panel (false, true, true, true) set all four, while identical
          // values change nothing.
          panel.setPunctual(punctual)
          panel.setRecurrent(recurrent)
          panel.setLongTime(longTime)
          panel.setTutoring(tutoring)

          // Only refresh the UI while the user has not toggled a category
          if (!isCustomSwitchState) {
            // Once the user has toggled a category, the flags still follow the control panel, but
            // the switches and chips keep their old look until that category is redrawn.
            updatePunctualUi(panel)
            updateRecurrentUi(panel)
            updateLongTimeUi(panel)
            updateTutoringUi(panel)
            // Setting isChecked in the redraws above fires the switch listeners whose value
            // changed. Those listeners set isCustomSwitchState to true and emit the edit events,
            // so clearing it here stops this update from counting as a user toggle.
            isCustomSwitchState = false
          }
        }
      }

      // Observing control panel changes
      controlPanelObserver.observe(owner) { controlPanel -> applyState(controlPanel) }
    }
  }
}
