/*
 * Performs Dagger field injection for DeeplinkActivity. Two independent static methods assign a
 * DeeplinkHandler to its coordinator field and a LoginLauncher to its mSocialNetwork field.
 */
package com.braredor.ui;

import com.braredor.manager.LoginLauncher;

import dagger.MembersInjector;

public abstract class DeeplinkActivityMembersInjector implements MembersInjector {
  public static void injectDeeplinkHandler(DeeplinkActivity deeplinkActivity, DeeplinkHandler deeplinkHandler) {
    deeplinkActivity.coordinator = deeplinkHandler;
  }

  public static void injectManager(DeeplinkActivity deeplinkActivity, LoginLauncher loginLauncher) {
    deeplinkActivity.mSocialNetwork = loginLauncher;
  }
}
