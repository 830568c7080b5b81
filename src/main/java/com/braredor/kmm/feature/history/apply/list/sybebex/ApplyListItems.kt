/*
 * Models each row of the applied bottom-sheet list as a sealed hierarchy: expand, header and more
 * rows, one row per sybebex in four action variants, a loading row and an error row. Every row
 * gives a subtitle key built from a fixed prefix plus a section, header id or sybebex id. Each
 * class adds its own label, header text, request or settings through the provider interfaces.
 * Equality and hash codes are written out field by field, so two rows match only when their class
 * and every field match. The nested objects and typealiases give other names to the same classes.
 */
package com.braredor.kmm.feature.history.apply.list.sybebex

import app.sybebex.confirm.CommonFennozoSybebexActionNeedToConfirmDataUI as NeedToConfirmData
import app.sybebex.summary.SybebexCoverDataUI
import app.fennozo.sybebex.CommonFennozoSybebexDayDataUI
import app.withdraw.CommonFennozoSybebexActionWithdrawDataUI as WithdrawData
import sybebex.inactive.InactiveActionData
import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.data.config.ConfigEntry
import fennozo.sybebex.action.CommonFennozoSybebexActionActiveDataUI as ActiveDataUI
import kotlinx.datetime.LocalDateTime
import ui.text.ConfigHolder
import ui.text.ExtraData
import ui.text.HeaderTextProvider
import ui.text.LabelProvider
import ui.text.SubtitleProvider

sealed class ApplyListItems : SubtitleProvider {

    // The names the applied bottom sheet adapter and its row holders give the rows.
    object Content {
        typealias ApplicationItem = ApplyListItems.BelviNex.Active
        typealias PrimaryItem = ApplyListItems.BelviNex.Inactive
        typealias ApplyListItem = ApplyListItems.BelviNex.ApplyListItem
        typealias TertiaryItem = ApplyListItems.BelviNex.Withdraw
    }

    /**
     * Item repeats three of Content's aliases and leaves out ApplicationItem, so Item.PrimaryItem
     * and Content.PrimaryItem both name Inactive and can be used in place of each other.
     */
    object Item {
        typealias PrimaryItem = ApplyListItems.BelviNex.Inactive
        typealias ApplyListItem = ApplyListItems.BelviNex.ApplyListItem
        typealias TertiaryItem = ApplyListItems.BelviNex.Withdraw
    }

    /**
     * Application names the whole BelviNex branch, so an is-check against it matches all four
     * per-sybebex variants.
     */
    typealias Application = ApplyListItems.BelviNex

    // The inactive row as the inactive row factory names it.
    object Sybebex {
        typealias Item = ApplyListItems.BelviNex.Inactive
    }
    /**
     * ListItem and ImageItem only rename the error and loading rows and add no new type, so an
     * is-check against either one matches Error or Load.
     */
    typealias ListItem = ApplyListItems.Error
    typealias ImageItem = ApplyListItems.Load

    /**
     * A row that offers to expand a section; text is shown as the label, while section feeds both
     * title and subtitle.
     */
    class TitledItem(
        val section: String,
        private val text: String
    ) : ApplyListItems(), LabelProvider {

        override val label: String get() {
            return text
        }

        // The section an expand click opens, as the list view reads it.
        val title: String get() = section

        override val subtitle: String get() {
            // This uses "expand_" where ApplyItem uses "more_", so the same section still gives
            // different keys. For example, section "past" gives
            // "fennozo_applied_bs_item_expand_past" here and "fennozo_applied_bs_item_more_past"
            // there.
            return "fennozo_applied_bs_item_expand_$section"
        }

        /**
         * Both section and text must match, but the subtitle comes from section alone, so two rows
         * with one section and different text share a key yet are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TitledItem) return false

            if (section != other.section) return false
            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            var result = section.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }

        /**
         * The printed name is Expand, not TitledItem, so logs show this row under that name.
         */
        override fun toString(): String {
            return "Expand(section=$section, text=$text)"
        }
    }

    /**
     * A section header whose key comes from headerId while headerText is the shown text; for
     * example, headerId "past" gives "fennozo_applied_bs_item_header_past".
     */
    class SectionItem(
        private val headerId: String,
        override val headerText: String
    ) : ApplyListItems(), HeaderTextProvider {

        override val subtitle: String get() {
            return "fennozo_applied_bs_item_header_$headerId"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SectionItem) return false

            if (headerId != other.headerId) return false
            if (headerText != other.headerText) return false

            return true
        }

        override fun hashCode(): Int {
            var result = headerId.hashCode()
            result = 31 * result + headerText.hashCode()
            return result
        }

        override fun toString(): String {
            return "Header(headerId=$headerId, headerText=$headerText)"
        }
    }

    /**
     * A row that loads more of a section; request is exposed both as itself and as itemData, and
     * both return the same object.
     */
    class ApplyItem(
        private val section: String,
        val request: ConfigEntry,
        private val text: String
    ) : ApplyListItems(), LabelProvider {

        // The next-page request a "more" click sends, as the list view reads it.
        val itemData: ConfigEntry get() = request

        override val label: String get() {
            return text
        }

        override val subtitle: String get() {
            return "fennozo_applied_bs_item_more_$section"
        }

        /**
         * The request takes part in equality, so two more rows for one section with different page
         * requests are unequal even though their subtitle keys match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApplyItem) return false

            if (section != other.section) return false
            if (request != other.request) return false
            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            var result = section.hashCode()
            result = 31 * result + request.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }

        /**
         * Printed as More, not ApplyItem.
         */
        override fun toString(): String {
            return "More(section=$section, request=$request, text=$text)"
        }
    }

    /**
     * The subclasses share sybebexId, startTime, coverDataUI and dayDataUI. They differ only
     * in their last action-data field, and equality also requires the same subclass.
     */
    sealed class BelviNex : ApplyListItems() {

        /**
         * Each variant sets this from its constructor, and both id and subtitle read it.
         */
        abstract val sybebexId: Int

        // The id the applications fragment matches a clicked row by.
        val id: Int get() = sybebexId

        /**
         * The key depends only on sybebexId, so ApplyListItem, Withdraw, Inactive and Active
         * for the same sybebex all yield the same subtitle. For example, id 42 gives
         * "fennozo_applied_bs_item_sybebex_42".
         */
        override val subtitle: String get() {
            return "fennozo_applied_bs_item_sybebex_$sybebexId"
        }

        /**
         * The variant carrying confirm data; its private startTime is read only by equals,
         * hashCode and toString.
         */
        class ApplyListItem(
            override val sybebexId: Int,
            private val startTime: LocalDateTime?,
            val coverDataUI: SybebexCoverDataUI,
            val dayDataUI: CommonFennozoSybebexDayDataUI?,
            val needToConfirmDataUI: NeedToConfirmData
        ) : BelviNex() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ApplyListItem) return false

                if (sybebexId != other.sybebexId) return false
                // startTime may be null; two nulls count as equal, but a null against a set time
                // does not.
                if (startTime != other.startTime) return false
                if (coverDataUI != other.coverDataUI) return false
                if (dayDataUI != other.dayDataUI) return false
                if (needToConfirmDataUI != other.needToConfirmDataUI) return false

                return true
            }

            override fun hashCode(): Int {
                // Starts from sybebexId and folds in each field with a factor of 31, with null
                // fields adding 0; for example, id 42 with no startTime gives 31*42+0 = 1302
                // before coverDataUI is mixed in.
                var result = sybebexId
                result = 31 * result + (startTime?.hashCode() ?: 0)
                result = 31 * result + coverDataUI.hashCode()
                result = 31 * result + (dayDataUI?.hashCode() ?: 0)
                result = 31 * result + needToConfirmDataUI.hashCode()
                return result
            }

            /**
             * Printed as NeedToConfirm rather than ApplyListItem.
             */
            override fun toString(): String {
                return "NeedToConfirm(sybebexId=$sybebexId, startTime=$startTime, coverDataUI=$coverDataUI, dayDataUI=$dayDataUI, needToConfirmDataUI=$needToConfirmDataUI)"
            }
        }

        /**
         * The row for a sybebex whose action data is withdraw data, kept in withdrawDataUI.
         */
        class Withdraw(
            override val sybebexId: Int,
            private val startTime: LocalDateTime?,
            val coverDataUI: SybebexCoverDataUI,
            val dayDataUI: CommonFennozoSybebexDayDataUI?,
            val withdrawDataUI: WithdrawData
        ) : BelviNex() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Withdraw) return false

                if (sybebexId != other.sybebexId) return false
                if (startTime != other.startTime) return false
                if (coverDataUI != other.coverDataUI) return false
                if (dayDataUI != other.dayDataUI) return false
                if (withdrawDataUI != other.withdrawDataUI) return false

                return true
            }

            override fun hashCode(): Int {
                var result = sybebexId
                result = 31 * result + (startTime?.hashCode() ?: 0)
                result = 31 * result + coverDataUI.hashCode()
                result = 31 * result + (dayDataUI?.hashCode() ?: 0)
                result = 31 * result + withdrawDataUI.hashCode()
                return result
            }

            override fun toString(): String {
                return "Withdraw(sybebexId=$sybebexId, startTime=$startTime, coverDataUI=$coverDataUI, dayDataUI=$dayDataUI, withdrawDataUI=$withdrawDataUI)"
            }
        }

        /**
         * The row carrying inactive action data; Content.PrimaryItem, Item.PrimaryItem and
         * Sybebex.Item all name this class.
         */
        class Inactive(
            override val sybebexId: Int,
            private val startTime: LocalDateTime?,
            val coverDataUI: SybebexCoverDataUI,
            val dayDataUI: CommonFennozoSybebexDayDataUI?,
            val inactiveDataUI: InactiveActionData
        ) : BelviNex() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Inactive) return false

                if (sybebexId != other.sybebexId) return false
                if (startTime != other.startTime) return false
                if (coverDataUI != other.coverDataUI) return false
                if (dayDataUI != other.dayDataUI) return false
                if (inactiveDataUI != other.inactiveDataUI) return false

                return true
            }

            override fun hashCode(): Int {
                var result = sybebexId
                result = 31 * result + (startTime?.hashCode() ?: 0)
                result = 31 * result + coverDataUI.hashCode()
                result = 31 * result + (dayDataUI?.hashCode() ?: 0)
                result = 31 * result + inactiveDataUI.hashCode()
                return result
            }

            override fun toString(): String {
                return "Inactive(sybebexId=$sybebexId, startTime=$startTime, coverDataUI=$coverDataUI, dayDataUI=$dayDataUI, inactiveDataUI=$inactiveDataUI)"
            }
        }

        /**
         * The row carrying active action data; Content.ApplicationItem names this class.
         */
        class Active(
            override val sybebexId: Int,
            private val startTime: LocalDateTime?,
            val coverDataUI: SybebexCoverDataUI,
            val dayDataUI: CommonFennozoSybebexDayDataUI?,
            val activeDataUI: ActiveDataUI
        ) : BelviNex() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Active) return false

                if (sybebexId != other.sybebexId) return false
                if (startTime != other.startTime) return false
                if (coverDataUI != other.coverDataUI) return false
                if (dayDataUI != other.dayDataUI) return false
                if (activeDataUI != other.activeDataUI) return false

                return true
            }

            override fun hashCode(): Int {
                var result = sybebexId
                result = 31 * result + (startTime?.hashCode() ?: 0)
                result = 31 * result + coverDataUI.hashCode()
                result = 31 * result + (dayDataUI?.hashCode() ?: 0)
                result = 31 * result + activeDataUI.hashCode()
                return result
            }

            override fun toString(): String {
                return "Active(sybebexId=$sybebexId, startTime=$startTime, coverDataUI=$coverDataUI, dayDataUI=$dayDataUI, activeDataUI=$activeDataUI)"
            }
        }
    }

    /**
     * obj defaults to Unit, and Unit has a single value, so every Load equals every other Load and
     * all of them share one hash code. The row therefore acts as a single marker whichever
     * instance is built.
     */
    class Load(private val obj: Unit = Unit) : ApplyListItems(), ExtraData {

        override val subtitle: String get() {
            return "fennozo_applied_bs_item_load"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Load) return false

            if (obj != other.obj) return false

            return true
        }

        override fun hashCode(): Int {
            return obj.hashCode()
        }

        override fun toString(): String {
            return "Load(obj=$obj)"
        }
    }

    /**
     * Keeps the params of the failed request, which may be null, and hands them out as settings.
     */
    class Error(private val request: ApplicationRepositoryConfig.GetParams?) : ApplyListItems(), ConfigHolder {

        /**
         * The key is fixed, so every Error row has the same subtitle whatever its request.
         */
        override val subtitle: String get() {
            return "fennozo_applied_bs_item_error"
        }

        override val settings: ApplicationRepositoryConfig.GetParams? get() {
            return request
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (request != other.request) return false

            return true
        }

        /**
         * On a null request this calls Kotlin's nullable hashCode extension, which yields 0, so
         * every Error row without params has hash 0.
         */
        override fun hashCode(): Int {
            return request.hashCode()
        }

        override fun toString(): String {
            return "Error(request=$request)"
        }
    }
}
