/*
 * Lets any ComponentCallbacks reach the globally started Koin instance.
 */
package app.di.koin

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

fun ComponentCallbacks.getKoin(): Koin = GlobalContext.get()
