/*
 * Writes a supplied ActionListener into a CommunityActionsDialog's coordinator field and touches
 * nothing else on the dialog.
 */
package com.braredor.feature.community.action;

import dagger.MembersInjector;
import app.navigation.ActionListener;

public abstract class CommunityActionsInjector implements MembersInjector {
    public static void injectViewModel(CommunityActionsDialog obj, ActionListener actionListener) {
        obj.coordinator = actionListener;
    }
}
