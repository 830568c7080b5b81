package app.client.factory

import app.community.ui.CommunityCommonData

/** The community row data of a liked user: ClientFactory builds it, ClientCallback binds it. */
data class ClientWrapper(val communityCommonData: CommunityCommonData) {
    /** The row data under the name the community diff callback reads. */
    val entry: CommunityCommonData get() = communityCommonData
}
