package com.braredor.util.status

import android.widget.FrameLayout

/** The request call-to-action of the description dialog, whose container is part of the delegate. */
interface RequestStatusDelegate : com.braredor.util.request.RequestStatusDelegate {
    val ctaLayout: FrameLayout
}
