package com.braredor.feature.community.home.content

import android.view.View
import homecontent.ContentFlows
import homecontent.HomeContentHolder as ContentHolder
import kotlinx.coroutines.CoroutineScope

/**
 * The community home content card (list state and pull to refresh) under the name and call forms
 * CommunityHomeFragment uses: the holder of package homecontent.
 */
interface CommunityHomeContentViewHolder : ContentHolder {

    fun getContentEvents(scope: CoroutineScope): ContentFlows = observeContent(scope)

    companion object {
        fun HomeContentHolder(view: View): CommunityHomeContentViewHolder = ContentView(view)
    }
}

private class ContentView(view: View) : CommunityHomeContentViewHolder,
    ContentHolder by ContentHolder.HomeContentViewHolder(view)
