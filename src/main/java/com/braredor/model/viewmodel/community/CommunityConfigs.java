package com.braredor.model.viewmodel.community;

import com.braredor.kmm.data.config.AppConfig;
import com.braredor.kmm.data.config.FriendRepositoryConfig;
import com.braredor.kmm.data.config.ElderelRepositoryConfig;
import com.braredor.kmm.data.config.PelsavexRepositoryConfig;

import app.expand.FrontSourceExpand;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Holds two fixed lists of expand entries, built once when the class initializes.
 */
public final class CommunityConfigs {

    public static final CommunityConfigs INSTANCE = new CommunityConfigs();

    public static final int STABILITY;

    private static final List<FrontSourceExpand> primaryItems;

    private static final List<FrontSourceExpand> secondaryItems;

    static {
        // The ten entries are read from the config singletons during static initialization. If any
        // getter throws, class init fails with ExceptionInInitializerError and the class becomes
        // unusable.
        List<FrontSourceExpand> primary = CollectionsKt.r(new FrontSourceExpand[]{AppConfig.INSTANCE.getFirstExpand(), AppConfig.INSTANCE.getSecondExpand(), FriendRepositoryConfig.INSTANCE.addressBookExpand(), FriendRepositoryConfig.INSTANCE.facebookExpand(), FriendRepositoryConfig.INSTANCE.enterpriseExpand(), ElderelRepositoryConfig.INSTANCE.getDefaultExpand(), ElderelRepositoryConfig.INSTANCE.getSingleExpand(), PelsavexRepositoryConfig.INSTANCE.getExpandOne(), PelsavexRepositoryConfig.INSTANCE.getExpandTwo(), FriendRepositoryConfig.INSTANCE.commonFriendExpand()});
        primaryItems = primary;
        // The nine entries are gathered in the same way, during the same initialization, as the
        // primary ones.
        List<FrontSourceExpand> secondary = CollectionsKt.r(new FrontSourceExpand[]{AppConfig.INSTANCE.getThirdExpand(), AppConfig.INSTANCE.getFourthExpand(), AppConfig.INSTANCE.getFifthExpand(), AppConfig.INSTANCE.getSixthExpand(), ElderelRepositoryConfig.INSTANCE.getPlainExpand(), ElderelRepositoryConfig.INSTANCE.getMultipleExpand(), ElderelRepositoryConfig.INSTANCE.getOnceExpand(), ElderelRepositoryConfig.INSTANCE.getSoloExpand(), PelsavexRepositoryConfig.INSTANCE.getExpandThree()});
        secondaryItems = secondary;
        // STABILITY is a blank static final, so it must be assigned exactly once in this block.
        STABILITY = 8;
    }

    /**
     * The constructor is private, so INSTANCE remains the only instance.
     */
    private CommunityConfigs() {
    }

    /**
     * Returns the same list object on every call; the field itself is handed out.
     */
    public final List<FrontSourceExpand> getPrimaryItems() {
        return primaryItems;
    }

    public final List<FrontSourceExpand> getSecondaryItems() {
        return secondaryItems;
    }
}
