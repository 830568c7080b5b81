/*
 * Describes the channel list top bar, exposing its title text as the page title and its icon as
 * the state.
 */
package com.braredor.kmm.feature.channel.list.presentation

import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor

data class Topbar(val titleText: String, val icon: Icon) : PageDescriptor() {
    override val state: Icon get() = icon
    override val title: String get() = titleText
}
