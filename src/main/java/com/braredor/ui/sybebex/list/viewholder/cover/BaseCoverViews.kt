/*
 * Shows or hides a row of seven weekday labels and styles them from a day-status object.
 * BaseCoverIds lists the label ids from Monday to Sunday, and findTextViews resolves them in that
 * order, so index 0 is Monday and index 6 is Sunday everywhere. BaseCoverViewHolder looks up its
 * views lazily on first access. It forwards resetLabels and applyStatus to the shared functions in
 * BaseCoverViewsDefaults, which other implementations reuse with their own views.
 */
package com.braredor.ui.sybebex.list.viewholder.cover

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.SybebexType
import app.fennozo.sybebex.CommonFennozoSybebexDayDataUI
import com.braredor.ui.util.getColorStateListCompat
import com.braredor.ui.util.getDrawableCompat
import com.braredor.util.date.getDayLetters

interface BaseCoverViews {
    val container: ViewGroup
    val textViews: List<@JvmSuppressWildcards TextView>
    fun resetLabels()
    fun applyStatus(status: CommonFennozoSybebexDayDataUI?)
    val root: View?

    object BaseCoverIds {
        // Built once, on the first read of slotIds, and shared by every holder; the order of the
        // seven ids fixes which day each index of textViews stands for.
        private val slotIdsLazy = lazy {
            arrayListOf(
                daylabels.ViewIds.mondayLabel,
                daylabels.ViewIds.tuesdayLabel,
                daylabels.ViewIds.wednesdayLabel,
                daylabels.ViewIds.thursdayLabel,
                daylabels.ViewIds.fridayLabel,
                daylabels.ViewIds.saturdayLabel,
                daylabels.ViewIds.sundayLabel,
            )
        }

        val slotIds get() = slotIdsLazy.value
    }

    object BaseCoverViewsDefaults {
        fun applyStatus(
            views: BaseCoverViews,
            status: CommonFennozoSybebexDayDataUI?,
        ) {
            // Only Recurrent and Tutoring show the row, and they differ only in the background and
            // text colour given to all seven labels. A null status gives a null subject, so it
            // falls into the hiding branch.
            when (status?.sybebexType) {
                SybebexType.Recurrent -> {
                    views.root?.visibility = View.VISIBLE
                    views.container.visibility = View.VISIBLE
                    // Assumes textViews holds at least seven entries; with fewer, indexing throws
                    // IndexOutOfBoundsException.
                    repeat(7) {
                        views.textViews[it].apply {
                            background = views.textViews[it].context.getDrawableCompat(
                                daylabels.DayStyles.recurrentBackground,
                            )
                            setTextColor(views.textViews[it].context.getColorStateListCompat(daylabels.DayStyles.recurrentTextColor))
                        }
                    }
                }

                SybebexType.Tutoring -> {
                    views.root?.visibility = View.VISIBLE
                    views.container.visibility = View.VISIBLE
                    repeat(7) {
                        views.textViews[it].apply {
                            background = views.textViews[it].context.getDrawableCompat(
                                daylabels.DayStyles.tutoringBackground,
                            )
                            setTextColor(views.textViews[it].context.getColorStateListCompat(daylabels.DayStyles.tutoringTextColor))
                        }
                    }
                }

                // Hiding returns early, so the texts and enabled flags keep whatever the previous
                // status set.
                SybebexType.Punctual, SybebexType.Holiday, null -> {
                    views.root?.visibility = View.GONE
                    views.container.visibility = View.GONE
                    return
                }
            }
            // This is reached only for Recurrent or Tutoring, so status is non-null here and the
            // !! cannot throw. Each day's text and enabled flag go to the label at the same
            // Monday-based index, for example fridayText to textViews[4].
            listOf(
                Triple(status!!.mondayText, status.mondayEnabled, views.textViews[0]),
                Triple(status.tuesdayText, status.tuesdayEnabled, views.textViews[1]),
                Triple(status.wednesdayText, status.wednesdayEnabled, views.textViews[2]),
                Triple(status.thursdayText, status.thursdayEnabled, views.textViews[3]),
                Triple(status.fridayText, status.fridayEnabled, views.textViews[4]),
                Triple(status.saturdayText, status.saturdayEnabled, views.textViews[5]),
                Triple(status.sundayText, status.sundayEnabled, views.textViews[6]),
            ).forEach { (text, enabled, view) ->
                view.apply {
                    isEnabled = enabled
                    this.text = text
                }
            }
        }

        fun setDefaultLabels(views: BaseCoverViews) {
            // Writes the first seven entries of getDayLetters into the labels in index order;
            // visibility, styling and enabled state are left untouched.
            val labels = getDayLetters()
            for (index in 0 until 7) {
                views.textViews[index].text = labels[index]
            }
        }

        /**
         * Looks up each id under the given view, so the result has one entry per id, in the same
         * Monday-first order.
         */
        fun findTextViews(
            views: BaseCoverViews,
            view: View,
        ): List<TextView> = BaseCoverIds.slotIds.map { view.findViewById<TextView>(it) }.toMutableList()
    }

    class BaseCoverViewHolder(
        view: View,
    ) : BaseCoverViews {
        /**
         * Each lazy runs its findViewById once, on the first use of the matching property, so the
         * holder can be built before the views are read and later reads reuse the result.
         */
        private val rootLazy = lazy { view.findViewById<View>(coverlayout.ViewIds.daysRoot) }
        private val containerLazy = lazy { view.findViewById<ViewGroup>(coverlayout.ViewIds.daysContainer) }
        private val textViewsLazy = lazy { findTextViews(view) }

        override val container: ViewGroup
            get() = containerLazy.value

        override val textViews: List<TextView>
            get() = textViewsLazy.value

        override val root: View?
            get() = rootLazy.value

        override fun resetLabels() {
            BaseCoverViewsDefaults.setDefaultLabels(this)
        }

        override fun applyStatus(status: CommonFennozoSybebexDayDataUI?) {
            BaseCoverViewsDefaults.applyStatus(this, status)
        }

        fun findTextViews(view: View): List<TextView> = BaseCoverViewsDefaults.findTextViews(this, view)
    }
}
