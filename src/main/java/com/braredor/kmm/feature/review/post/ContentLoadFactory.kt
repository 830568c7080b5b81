package com.braredor.kmm.feature.review.post

import app.ui.loading.CommonLoadingData
import com.braredor.kmm.ui.Display

/** The review post's whole-screen loading state; only the loader shows. */
open class ContentLoadFactory {
    fun create(): ReviewPostState = ReviewPostState.Load(CommonLoadingData(Display.VISIBLE))

    operator fun invoke(): ReviewPostState = create()
}
