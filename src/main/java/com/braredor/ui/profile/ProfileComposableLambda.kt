/*
 * Holds one shared composable that draws an empty Spacer 64 dp tall, created when the object is
 * first used.
 */
package com.braredor.ui.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ProfileComposableLambda {

    val instance: @Composable () -> Unit = {
        Spacer(modifier = Modifier.height(64.dp))
    }
}
