package n.a

import logging.Logger

/** A minified logger of the decompiled build that the cut left out: the legacy payment page's debug and flow lines go to the app's log. */
object a {
    fun d(message: String) = Logger.log(message)
    fun f(message: String) = Logger.log(message)
}
