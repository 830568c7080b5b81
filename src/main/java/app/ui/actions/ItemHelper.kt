package app.ui.actions

import androidx.lifecycle.MutableLiveData

/**
 * The actions of one row, over the events its holder emits.
 */
class ItemHelper(val events: MutableLiveData<Any>)
