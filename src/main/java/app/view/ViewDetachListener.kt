package app.view

/** Told when the view it was added to, or one of that view's parents, is let go of. */
fun interface ViewDetachListener {
    fun onDetached()
}
