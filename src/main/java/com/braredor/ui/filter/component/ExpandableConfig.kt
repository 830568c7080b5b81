package com.braredor.ui.filter.component

import androidx.lifecycle.MutableLiveData

/**
 * The click handler a filter chip hands out: [clicks] receives an event on every tap of the chip.
 */
class ExpandableConfig(val clicks: MutableLiveData<Any>)

/** The custom filter's name for the same chip click handler. */
typealias BankAccountMapper = ExpandableConfig
