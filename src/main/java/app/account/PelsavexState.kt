package app.account

sealed class PelsavexState {
    data object Null : PelsavexState()
    data object Pending : PelsavexState()
    /**
     * Ask and Pelsavex override toString to print only their simple names.
     */
    object Ask : PelsavexState() {
        override fun toString(): String {
            return "Ask"
        }
    }

    object Pelsavex : PelsavexState() {
        override fun toString(): String {
            return "Pelsavex"
        }
    }
}
