package com.braredor.ui.main.history.babysitter.applications

import android.view.View
import app.sybebex.summary.SybebexCoverDataUI
import com.braredor.ui.details.common.ItemView

// What the applications page reads of a row's sybebex view to open its details with a
// transition: the cover it shows and the views that move to the details screen.
internal val ItemView.coverView: SybebexCoverDataUI? get() = data()
internal val ItemView.items: List<View> get() = sharedElements().mapNotNull { it.first as? View }
