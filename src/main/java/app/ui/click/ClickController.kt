package app.ui.click

import androidx.lifecycle.LiveData

/**
 * The clicks of one binding of a [ClickTarget].
 */
class ClickController(val clickEvents: LiveData<Unit>)
