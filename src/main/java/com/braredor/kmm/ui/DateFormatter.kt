package com.braredor.kmm.ui

interface DateFormatter {
    /**
     * Get the locale weekday names from Monday to Sunday
     */
    fun getWeekdays2(): Array<String>
    fun formatWeekday(date: t90.n_2?): String
    fun formatDayMonth(date: t90.n_2?): String
    fun formatWeekdayDayMonth(date: t90.n_2?): String
    fun formatFullDate(date: t90.n_2?): String
    fun formatDate(date: t90.n_2?): String
    fun formatLongDate(date: t90.n_2?): String
    fun formatTime(date: t90.n_2?): String
    fun formatYear(date: t90.n_2?): String
    fun formatMonthYear(date: t90.n_2?): String

    companion object DateFormatterCompanion {
        /**
         * Recomputed from the same source as clock() on every call, so two calls can differ.
         */
        fun now(): t90.n_2 {
            return t90.s.b(t90.a_2.a_3.a.a(), t90.r_2.Companion.a())
        }

        fun clock(): t90.i_2 {
            return t90.a_2.a_3.a.a()
        }

        /**
         * Built from the same expression as now(), so it follows the same source.
         */
        fun startOfToday(): t90.n_2 {
            return t90.m_2.a(t90.s.b(t90.a_2.a_3.a.a(), t90.r_2.Companion.a()).c(), t90.p_2(0, 0))
        }

        fun t90.n_2.toLocalTime(): t90.n_2 {
            return t90.s.b(t90.s.a(this, t90.r_2.Companion.b()), t90.r_2.Companion.a())
        }
    }
}
