/*
 * Defines the charter post parameters and the lazily built default expand tree they fall back to.
 * CharterPostParams parcels the user id and then the expand tree, and its CREATOR reads them back
 * in that order. The default tree asks for the charter's user, that user's trust badges, the
 * badges and their badge items. It uses one CharterExpand as both source and front.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.BadgeExpand
import app.expand.BadgeItemExpand
import app.expand.BadgeTrustExpand
import app.expand.CharterExpand
import app.expand.FrontSourceExpand
import app.expand.UserExpand

object RepositoryConfigs {

    /**
     * The default argument reads defaultConfig, so the first instance created without an expand
     * triggers the lazy build.
     */
    data class CharterPostParams(
        val userId: Int,
        override val expand: FrontSourceExpand = defaultConfig
    ) : ConfigBase, Parcelable {
        /** The expand under the name the charter getters read. */
        val config: FrontSourceExpand get() = expand

        override fun toString(): String =
            "CharterRepositoryConfig.PostParams(userId=$userId)"

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(userId)
            // The tree follows the id, and createFromParcel rebuilds it with
            // FrontSourceExpand.CREATOR at the same position.
            expand.writeToParcel(out, flags)
        }

        companion object CREATOR : Parcelable.Creator<CharterPostParams> {
            override fun createFromParcel(parcel: Parcel): CharterPostParams {
                return CharterPostParams(
                    parcel.readInt(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CharterPostParams?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * The lazy delegate builds this nested tree once on first read and returns the cached tree
     * afterwards.
     */
    private val defaultConfigLazy: FrontSourceExpand by lazy {
        val front = CharterExpand(
            user = UserExpand(
                nameValue = UserExpand.RelationType.User,
                badgeTrust = BadgeTrustExpand(
                    nameValue = BadgeTrustExpand.BadgeNameValue.TrustBadgesItems,
                    badges = BadgeExpand(
                        nameValue = BadgeExpand.BadgeItemType.MinusBadgesTypeItem,
                        badgeItems = BadgeItemExpand(
                            nameValue = BadgeItemExpand.BadgeItemType.MinusBadgeItemsTypeItem
                        )
                    )
                )
            )
        )

        FrontSourceExpand(
            source = front,
            front = front
        )
    }
    val defaultConfig: FrontSourceExpand
        get() = defaultConfigLazy
}
