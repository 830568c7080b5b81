package com.braredor.ui

import android.content.Context
import android.content.SharedPreferences
import com.braredor.BaseApplication
import java.util.Date

/** The debug screen's switches, kept in the application's "debug" preferences. */
object DebugPreferences {
    private const val JUMP_FUTURE = "jump_future_enabled"
    private const val JUMP_DATE = "jump_date"

    internal val preferences: SharedPreferences
        get() = BaseApplication.instance.getSharedPreferences("debug", Context.MODE_PRIVATE)

    fun isJumpFutureEnabled(): Boolean = preferences.getBoolean(JUMP_FUTURE, false)

    fun setJumpFutureEnabled(enabled: Boolean) = preferences.edit().putBoolean(JUMP_FUTURE, enabled).apply()

    /** Null until a date has been picked. */
    fun getJumpDate(): Date? = preferences.getLong(JUMP_DATE, -1L).takeIf { it >= 0 }?.let(::Date)

    fun setJumpDate(date: Date) = preferences.edit().putLong(JUMP_DATE, date.time).apply()

    /** A boolean switch of the debug screen stored under its key. */
    fun isEnabled(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)

    fun setEnabled(key: String, enabled: Boolean) = preferences.edit().putBoolean(key, enabled).apply()
}
