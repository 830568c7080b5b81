package app.account

sealed class ElderelAction {
    data object Null : ElderelAction()
    data object Add : ElderelAction()
    /**
     * Plain object whose toString prints just "Elderel", like the data objects.
     */
    object Elderel : ElderelAction() {
        override fun toString(): String {
            return "Elderel"
        }
    }
}
