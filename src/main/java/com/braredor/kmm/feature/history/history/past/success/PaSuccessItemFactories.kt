package com.braredor.kmm.feature.history.history.past.success

import app.ui.loading.CommonLoadingData
import com.braredor.kmm.ui.Display

/**
 * The loading state of the success history content: only the loader shows.
 */
open class ContentLoadFactory {
    fun createLoadState(): PaSuccessState = PaSuccessState.LoadState(CommonLoadingData(Display.VISIBLE))
}

/**
 * The row that starts the babysittings ending in one year.
 */
open class ItemHeaderFactory {
    fun create(year: Int): PaSuccessItem = PaSuccessItem.HeaderItem(headerId = year.toString(), headerText = year.toString())
}

/**
 * The loader row that closes the list while the next page loads.
 */
open class ItemLoadFactory {
    fun create(): PaSuccessItem = PaSuccessItem.LoadItem()
}
