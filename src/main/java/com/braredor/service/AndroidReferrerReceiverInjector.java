/*
 * Performs Dagger field injection for AndroidReferrerReceiver by writing the given ClientSession
 * into its deviceClient field.
 */
package com.braredor.service;

import com.braredor.kmm.client.ClientSession;

import dagger.MembersInjector;

public abstract class AndroidReferrerReceiverInjector implements MembersInjector {
  public static void injectClient(AndroidReferrerReceiver androidReferrerReceiver, ClientSession clientSession) {
    androidReferrerReceiver.deviceClient = clientSession;
  }
}
