/*
 * Turns fragment results posted under one request key on the activity's FragmentManager into a hot
 * Flow of Bundles. The flow is shared across collectors and kept alive by the activity's
 * lifecycleScope.
 */
package com.braredor.ui.util

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.braredor.util.behavior.safeOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

internal fun AppCompatActivity.fragmentResultFlow(requestKey: String): Flow<Bundle> {
    val fragmentResultChannelFlow = callbackFlow<Bundle> {
        supportFragmentManager.setFragmentResultListener(requestKey, this@fragmentResultFlow) { _, result ->
            safeOffer(result)
        }
        awaitClose { supportFragmentManager.clearFragmentResultListener(requestKey) }
    }.flowOn(Dispatchers.Main)

    // Eagerly starts collecting at once, so the listener is registered before any collector
    // arrives. With no replay, results sent while nobody collects are dropped.
    fun <T> Flow<T>.singleSharedFlow() = shareIn(lifecycleScope, SharingStarted.Eagerly)
    return fragmentResultChannelFlow.singleSharedFlow()
}
