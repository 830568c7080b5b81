/*
 * Supplies the top bar's count input by returning the given id unchanged.
 */
package com.braredor.ui.details

import com.braredor.kmm.feature.details.sybebex.topbar.SybebexTopbarViewModel

class TopBarIdTarget(private val topBarId: Int) : SybebexTopbarViewModel.CountInput
{
	override val count: Int
		get() = topBarId
}
