package handler

import androidx.fragment.app.FragmentActivity

/**
 * Told of what the rater renders and of the failures while it runs (ThrowableHandler reports them).
 */
interface ThrowableListener {
    fun attach(activity: FragmentActivity)
    fun handle(e: Throwable)
}
