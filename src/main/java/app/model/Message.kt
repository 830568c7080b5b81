/*
 * Common parcelable base for chat messages: text, front id, creation time, channel and optional
 * user.
 */
package app.model

import android.os.Parcelable
import kotlinx.datetime.LocalDateTime

sealed class Message : Parcelable {
    abstract val message: String
    abstract val frontId: String
    abstract val createdAt: LocalDateTime
    abstract val channelId: Int
    abstract val userId: Int?

    companion object
}
