/*
 * Holds the fixed values of the channel details top bar and hands them out: the title and state
 * come through the PageDescriptor overrides, and the image, contact icon and contact action come
 * through plain getters. All five values are set once in the constructor. Equality and hashing
 * compare every one of them, so two bars built from equal values count as equal.
 */
package com.braredor.kmm.feature.channel.details

import app.dialog7.DialogAction
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor
import image.ImageUrl

/**
 * Top bar of channel details screen.
 */
class ChannelTopbar(private val imageUrl: ImageUrl?,
                    private val titleText: String,
                    private val icon: Icon,
                    private val contactIcon: Icon,
                    private val contactRoad: DialogAction?) : PageDescriptor() {

    override fun toString(): String {
        return "Topbar(imageUrl=$imageUrl, titleText=$titleText, icon=$icon, contactIcon=$contactIcon, contactRoad=$contactRoad)"
    }

    override val title: String get() {
        return titleText
    }

    override val state: Icon get() {
        return icon
    }

    fun getContactIcon(): Icon {
        return contactIcon
    }

    fun getContactRoad(): DialogAction? {
        return contactRoad
    }

    fun getImageUrl(): ImageUrl? {
        return imageUrl
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelTopbar) return false
        if (imageUrl != other.imageUrl) return false
        if (titleText != other.titleText) return false
        if (icon != other.icon) return false
        if (contactIcon != other.contactIcon) return false
        if (contactRoad != other.contactRoad) return false
        return true
    }

    /**
     * Folds the fields in declaration order with a factor of 31, and the nullable ones add 0 when
     * null. It covers the same fields as equals, so equal bars hash equal.
     */
    override fun hashCode(): Int {
        var result = imageUrl?.hashCode() ?: 0
        result = 31 * result + titleText.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + contactIcon.hashCode()
        result = 31 * result + (contactRoad?.hashCode() ?: 0)
        return result
    }
}
