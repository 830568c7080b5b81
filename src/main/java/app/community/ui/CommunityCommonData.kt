package app.community.ui

import image.ImageUrl
import model.InfoRequest

data class CommunityCommonData(val imageUrl: ImageUrl,
                               val titleText: String,
                               val subtitleText: String,
                               val user: InfoRequest) {

    /** The avatar, name and role line under the names the community diff callback compares. */
    val avatar: ImageUrl get() = imageUrl
    val name: String get() = titleText
    val role: String get() = subtitleText

    /**
     * Overrides the generated toString; the printed label reads CommunityCommonDataUI, not the
     * class name.
     */
    override fun toString(): String =
        "CommunityCommonDataUI(imageUrl=" + imageUrl + ", titleText=" + titleText + ", subtitleText=" + subtitleText + ", user=" + user + ")"
}
