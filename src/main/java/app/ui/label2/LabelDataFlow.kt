package app.ui.label2

import kotlinx.coroutines.flow.SharedFlow

/**
 * The events a label sends: its clicks.
 */
data class LabelDataFlow(val clicksFlow: SharedFlow<Unit>)
