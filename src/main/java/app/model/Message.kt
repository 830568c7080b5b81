package app.model

import android.os.Parcelable
import datetime.Birthday

/**
 * Common fields of a chat message; userId is nullable because a chat message may have no sender
 * id.
 */
sealed class Message : Parcelable {
    abstract val message: String
    abstract val frontId: String
    abstract val createdAt: Birthday
    abstract val channelId: Int
    abstract val userId: Int?

    companion object
}
