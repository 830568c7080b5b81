/*
 * Holds two fixed lists of FrontSourceExpand values, gathered once at class initialization from
 * getters on four config singletons, and exposes them through the single INSTANCE. The primary
 * list has ten entries and the secondary list nine, kept in the order written.
 */
package com.braredor.model.viewmodel.community;

import com.braredor.kmm.data.config.AppConfig;
import com.braredor.kmm.data.config.FriendRepositoryConfig;
import com.braredor.kmm.data.config.ElderelRepositoryConfig;
import com.braredor.kmm.data.config.PelsavexRepositoryConfig;

import app.expand.FrontSourceExpand;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CommunityConfigs {

    /**
     * INSTANCE is created before the static block runs, so the constructor must not read
     * primaryItems or secondaryItems, which are still null at that point.
     */
    public static final CommunityConfigs INSTANCE = new CommunityConfigs();

    /**
     * It is assigned 8 in the static block rather than inline, so it is not a compile-time
     * constant and other classes read its value at run time.
     */
    public static final int STABILITY;

    private static final List<FrontSourceExpand> primaryItems;

    private static final List<FrontSourceExpand> secondaryItems;

    static {
        // Each getter is called once here. The lists keep the objects returned at that moment, so
        // later results from the config getters are not reflected.
        List<FrontSourceExpand> primary = CollectionsKt.listOf(new FrontSourceExpand[]{AppConfig.INSTANCE.getUserIdExpandDefault(), AppConfig.INSTANCE.getUserIdExpandFallback(), FriendRepositoryConfig.INSTANCE.getAddressBookExpand(), FriendRepositoryConfig.INSTANCE.getFacebookExpand(), FriendRepositoryConfig.INSTANCE.getEnterpriseExpand(), ElderelRepositoryConfig.INSTANCE.getUserIdExpand(), ElderelRepositoryConfig.INSTANCE.getPairExpand(), PelsavexRepositoryConfig.INSTANCE.getExpandOne(), PelsavexRepositoryConfig.INSTANCE.getExpandTwo(), FriendRepositoryConfig.INSTANCE.getCommonFriendExpand()});
        primaryItems = primary;
        List<FrontSourceExpand> secondary = CollectionsKt.listOf(new FrontSourceExpand[]{AppConfig.INSTANCE.getLoginExpandDefault(), AppConfig.INSTANCE.getLoginExpandFallback(), AppConfig.INSTANCE.getLoginExpandPair(), AppConfig.INSTANCE.getLoginExpandPairAlt(), ElderelRepositoryConfig.INSTANCE.getPlainExpand(), ElderelRepositoryConfig.INSTANCE.getLoginPairExpand(), ElderelRepositoryConfig.INSTANCE.getListExpand(), ElderelRepositoryConfig.INSTANCE.getDetailExpand(), PelsavexRepositoryConfig.INSTANCE.getExpandThree()});
        secondaryItems = secondary;
        STABILITY = 8;
    }

    private CommunityConfigs() {
    }

    /**
     * Every call returns the same shared list built at class initialization.
     */
    public final List<FrontSourceExpand> getPrimaryItems() {
        return primaryItems;
    }

    public final List<FrontSourceExpand> getSecondaryItems() {
        return secondaryItems;
    }
}
