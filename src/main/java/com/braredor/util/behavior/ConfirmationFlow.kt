package com.braredor.util.behavior

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.braredor.ui.util.getSybebexId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The sybebex ids a confirmation dialog posts under requestKey (sybebex_decline_confirm,
 * sybebex_hide_confirm ...); a result without an id gives null.
 */
fun confirmationFlow(
    fragmentManager: FragmentManager,
    requestKey: String,
    lifecycleOwner: LifecycleOwner
): Flow<Int?> = fragmentManager.fragmentResultListeners(requestKey, lifecycleOwner).map { it.getSybebexId() }
