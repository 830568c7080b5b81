package com.braredor.data.factory

/** The request of the community actions dialog: the user acted on and the actions offered (see ActionArgs). */
class ActionRequest {
    var huntedId = 0
        private set
    var favoriteAction: String? = null
        private set
    var pelsavexAction: String? = null
        private set
    var elderelAction: String? = null
        private set

    fun setHuntedId(id: Int) { huntedId = id }
    fun setFavoriteAction(action: String?) { favoriteAction = action }
    fun setPelsavexAction(action: String?) { pelsavexAction = action }
    fun setElderelAction(action: String?) { elderelAction = action }
}

object ActionRequests {
    fun newRequest() = ActionRequest()
}
