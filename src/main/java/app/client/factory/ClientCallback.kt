/*
 * Lets a CommunityItemView bind the data inside a ClientWrapper; a null wrapper is skipped without
 * binding.
 */
package app.client.factory

import android.content.Context
import app.community.ui.CommunityItemView

interface ClientCallback : CommunityItemView {

    fun onResult(callback: ClientWrapper?, context: Context) {
        if (callback == null) {
            return
        }
        bind(callback.communityCommonData, context)
    }
}
