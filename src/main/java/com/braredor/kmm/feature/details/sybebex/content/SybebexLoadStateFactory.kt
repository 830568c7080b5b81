package com.braredor.kmm.feature.details.sybebex.content

import app.ui.loading.CommonLoadingData
import app.ui.model.LoadDataUI
import com.braredor.kmm.ui.Display

/** The big loader of the sybebex details content, shown until the sybebex first arrives. */
class SybebexLoadStateFactory {
    fun visibleState(): LoadDataUI = LoadDataUI(CommonLoadingData(Display.VISIBLE))

    fun hiddenState(): LoadDataUI = LoadDataUI(CommonLoadingData(Display.HIDDEN))
}
