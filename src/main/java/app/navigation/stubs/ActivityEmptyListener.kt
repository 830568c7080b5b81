/*
 * Implements EmptyNavigator with both callbacks left as empty no-ops, so calling either has no
 * effect.
 */
package app.navigation.stubs

import androidx.fragment.app.FragmentActivity
import app.navigation2.EmptyNavigator

class ActivityEmptyListener : EmptyNavigator{
    override fun onEmptyStart(activity: FragmentActivity) {

    }

    override fun onEmptyEnd(activity: FragmentActivity) {
    }
}
