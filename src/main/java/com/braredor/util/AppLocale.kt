package com.braredor.util

import com.braredor.BraredorApp

/**
 * The build's debug switches, read from the running application on each call: a debug build is
 * the staging one (Stetho, staging HTTP client), shows the ids beside amounts and cards, and lets
 * the role be changed.
 */
object AppLocale {
    @JvmStatic
    fun isDebug(): Boolean = BraredorApp.instance.isDebugBuild()

    @JvmStatic
    fun isStaging(): Boolean = isDebug()

    @JvmStatic
    fun isEnabled(): Boolean = isDebug()

    @JvmStatic
    fun canChangeRole(): Boolean = isDebug()

    /**
     * The same switch under the names the screens read it by: the ids shown beside children,
     * cards, amounts and accounts, and the sandboxed card formatting.
     */
    @JvmStatic
    fun current(): Boolean = isDebug()

    @JvmStatic
    fun get(): Boolean = isDebug()

    @JvmStatic
    fun shortFormat(): Boolean = isDebug()
}
