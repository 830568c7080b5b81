package app.ui.summary

import kotlinx.coroutines.flow.SharedFlow

/**
 * The events a summary card sends: the clicks on its icon.
 */
data class SummaryFlow(val iconClicks: SharedFlow<Unit>)
