/*
 * Defines the rows of the channel details list as a closed set of immutable variants: day and
 * unread separators, a load row, an error row carrying the failed request, and message rows split
 * into the current account's and another account's. Each variant supplies a subtitle built from a
 * fixed prefix plus its identifying values, and equality and hashing over its constructor fields.
 * Message rows share a back id and a front id through MessageItem. The current account's rows also
 * carry a delivery status from a nested sealed set of singletons.
 */
package com.braredor.kmm.feature.channel.details

import com.braredor.kmm.data.config.MessageConfigs
import date.DateId
import ui.text.ConfigHolder
import ui.text.ExtraData
import ui.text.SubtitleProvider

/**
 * Message channel details item.
 */
sealed class DetailsItem : SubtitleProvider {

    /**
     * List content item showing date separation.
     */
    class DayItem(val dateId: DateId, val dateText: String) : DetailsItem() {

        override fun toString(): String {
            return "Day(dateId=$dateId, dateText=$dateText)"
        }

        /**
         * The key is the prefix followed by dateId's string form, so the dateText shown does not
         * affect it. Two separators for the same dateId with different text get the same subtitle
         * but still differ under equals.
         */
        override val subtitle: String get() {
            return "channel_details_item_date_$dateId"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DayItem) return false
            if (dateId != other.dateId) return false
            if (dateText != other.dateText) return false
            return true
        }

        /**
         * Same pattern as every hashCode in this file: start from the first field's hash, then for
         * each following field multiply by 31 and add its hash. For example, hashes 2 and 5 give
         * 2*31+5 = 67.
         */
        override fun hashCode(): Int {
            var result = dateId.hashCode()
            result = 31 * result + dateText.hashCode()
            return result
        }
    }

    /**
     * List content item showing unread separation.
     */
    class UnreadItem(val countText: String) : DetailsItem() {

        override fun toString(): String {
            return "Unread(countText=$countText)"
        }

        /**
         * Every unread separator returns the same constant, whatever its count text.
         */
        override val subtitle: String get() {
            return "channel_details_item_unread"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnreadItem) return false
            if (countText != other.countText) return false
            return true
        }

        /**
         * The only field is countText, so the hash is simply its hash, matching equals.
         */
        override fun hashCode(): Int {
            return countText.hashCode()
        }
    }

    /**
     * List load item.
     */
    class LoadItem(val linkedItemId: Int?): DetailsItem(), ExtraData {

        override fun toString(): String {
            return "Load(linkedItemId=$linkedItemId)"
        }

        /**
         * Kotlin string templates render null as "null", so a load row with no linked id yields
         * "channel_details_item_load_null", and one with id 7 yields
         * "channel_details_item_load_7".
         */
        override val subtitle: String get() {
            return "channel_details_item_load_$linkedItemId"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LoadItem) return false
            if (linkedItemId != other.linkedItemId) return false
            return true
        }

        /**
         * A null linked id hashes to 0, consistent with equals treating two null ids as equal.
         */
        override fun hashCode(): Int {
            return linkedItemId?.hashCode() ?: 0
        }
    }

    /**
     * List content item showing an error.
     */
    class ErrorItem(val request: MessageConfigs.GetParams?) : DetailsItem(), ConfigHolder {

        override fun toString(): String {
            return "Error(request=$request)"
        }

        /**
         * Exposes the constructor's request through the ConfigHolder property. It may be null, in
         * which case two error rows compare equal and hash to 0.
         */
        override val settings: MessageConfigs.GetParams? get() {
            return request
        }

        /**
         * Constant for every error row; the request is not part of the key.
         */
        override val subtitle: String get() {
            return "channel_details_item_error"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorItem) return false
            if (request != other.request) return false
            return true
        }

        override fun hashCode(): Int {
            return request?.hashCode() ?: 0
        }
    }

    /**
     * Message item shared fields.
     */
    sealed class MessageItem : DetailsItem() {
        /**
         * Optional numeric id, declared alongside the non-null string frontMessageId; both appear
         * in each message row's subtitle.
         */
        abstract val backMessageId: Int?
        abstract val frontMessageId: String

        /**
         * Message item of the current account.
         */
        class CurrentMessageItem(val isFirstMessage: Boolean,
                                 val isLastMessage: Boolean,
                                 override val backMessageId: Int?,
                                 override val frontMessageId: String,
                                 val messageText: String,
                                 val dateText: String,
                                 val state: MessageState.MessageStatus) : MessageItem() {
            /**
             * The companion object named MessageState serves only as a namespace here, so the
             * status type is written MessageState.MessageStatus in the constructor.
             */
            companion object MessageState {

                /**
                 * Closed set of statuses, each a singleton object, so a when over them can be
                 * exhaustive without an else branch.
                 */
                sealed class MessageStatus {

                    object DeliveredStatus : MessageStatus() {

                        /**
                         * Being an object, the single DeliveredStatus instance passes the identity
                         * check, and the type check keeps equals false for any other status.
                         */
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is DeliveredStatus) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            // A fixed constant, so the singleton hashes the same in every run
                            // instead of depending on its identity hash.
                            return -1883015269
                        }

                        override fun toString(): String {
                            return "Delivered"
                        }
                    }

                    object FailedStatus : MessageStatus() {

                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is FailedStatus) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            return -2091447137
                        }

                        override fun toString(): String {
                            // The failed status prints as "Error", not "Failed", both in logs and
                            // in the enclosing item's toString.
                            return "Error"
                        }
                    }

                    object LoadingStatus : MessageStatus() {

                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is LoadingStatus) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            return 1979634195
                        }

                        override fun toString(): String {
                            return "Loading"
                        }
                    }

                    object PendingStatus : MessageStatus() {

                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is PendingStatus) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            return 960395886
                        }

                        override fun toString(): String {
                            return "Pending"
                        }
                    }

                    object ReadStatus : MessageStatus() {

                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is ReadStatus) return false
                            return true
                        }

                        override fun hashCode(): Int {
                            return -759828449
                        }

                        override fun toString(): String {
                            return "Read"
                        }
                    }
                }
            }

            override fun toString(): String {
                return "Current(isFirstMessage=$isFirstMessage, isLastMessage=$isLastMessage, backMessageId=$backMessageId, frontMessageId=$frontMessageId, messageText=$messageText, dateText=$dateText, state=$state)"
            }

            /**
             * Combines the front id, back id and text, and a null back id renders as "null". For
             * example, front "a1", back 5 and text "hi" give
             * "channel_details_item_message_current_a1_5_hi". Date, flags and status are left out,
             * so a status change keeps the same subtitle.
             */
            override val subtitle: String get() {
                return "channel_details_item_message_current_${frontMessageId}_${backMessageId}_${messageText}"
            }

            /**
             * Compares all seven fields including the status. Since each status is a singleton,
             * the state comparison reduces to whether both items hold the same object.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CurrentMessageItem) return false
                if (isFirstMessage != other.isFirstMessage) return false
                if (isLastMessage != other.isLastMessage) return false
                if (backMessageId != other.backMessageId) return false
                if (frontMessageId != other.frontMessageId) return false
                if (messageText != other.messageText) return false
                if (dateText != other.dateText) return false
                if (state != other.state) return false
                return true
            }

            /**
             * Hashes the same seven fields in declaration order; the status contributes its fixed
             * constant.
             */
            override fun hashCode(): Int {
                var result = isFirstMessage.hashCode()
                result = 31 * result + isLastMessage.hashCode()
                result = 31 * result + (backMessageId?.hashCode() ?: 0)
                result = 31 * result + frontMessageId.hashCode()
                result = 31 * result + messageText.hashCode()
                result = 31 * result + dateText.hashCode()
                result = 31 * result + state.hashCode()
                return result
            }
        }

        /**
         * Message item of another account in the channel.
         */
        class TargetMessageItem(val isFirstMessage: Boolean,
                                val isLastMessage: Boolean,
                                override val backMessageId: Int?,
                                override val frontMessageId: String,
                                val messageText: String,
                                val dateText: String) : MessageItem() {

            override fun toString(): String {
                return "Target(isFirstMessage=$isFirstMessage, isLastMessage=$isLastMessage, backMessageId=$backMessageId, frontMessageId=$frontMessageId, messageText=$messageText, dateText=$dateText)"
            }

            /**
             * Unlike the current account's rows, only the two ids go into the key; message text,
             * date and flags do not, so two rows with the same ids share a subtitle.
             */
            override val subtitle: String get() {
                return "channel_details_item_message_target_${frontMessageId}_${backMessageId}"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TargetMessageItem) return false
                if (isFirstMessage != other.isFirstMessage) return false
                if (isLastMessage != other.isLastMessage) return false
                if (backMessageId != other.backMessageId) return false
                if (frontMessageId != other.frontMessageId) return false
                if (messageText != other.messageText) return false
                if (dateText != other.dateText) return false
                return true
            }

            /**
             * The same 31-multiplier fold over all six fields, with a null back id adding 0.
             */
            override fun hashCode(): Int {
                var result = isFirstMessage.hashCode()
                result = 31 * result + isLastMessage.hashCode()
                result = 31 * result + (backMessageId?.hashCode() ?: 0)
                result = 31 * result + frontMessageId.hashCode()
                result = 31 * result + messageText.hashCode()
                result = 31 * result + dateText.hashCode()
                return result
            }
        }
    }
}
