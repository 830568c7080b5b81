/*
 * Stores a given NavigationCoordinator in CommunityListActivity's coordinator field; a null
 * activity makes the assignment throw NullPointerException.
 */
package com.braredor.feature.community.list;

import dagger.MembersInjector;
import app.navigation.NavigationCoordinator;

public abstract class CommunityListInjector implements MembersInjector {
    public static void injectPresenter(CommunityListActivity obj, NavigationCoordinator navigationCoordinator) {
        obj.coordinator = navigationCoordinator;
    }
}
