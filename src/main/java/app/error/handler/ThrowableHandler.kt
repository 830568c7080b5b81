/*
 * Reports ActivityNotFoundException as a warning and every other throwable as an error through
 * ErrorReporter; attaching to an activity does nothing.
 */
package app.error.handler

import android.content.ActivityNotFoundException
import androidx.fragment.app.FragmentActivity
import app.error.ErrorReporter
import handler.ThrowableListener

class ThrowableHandler : ThrowableListener {

    override fun attach(activity: FragmentActivity) { }
    override fun handle(e: Throwable) {
        if (e is ActivityNotFoundException) ErrorReporter.reportWarning(e)
        else ErrorReporter.reportError(e)
    }
}
