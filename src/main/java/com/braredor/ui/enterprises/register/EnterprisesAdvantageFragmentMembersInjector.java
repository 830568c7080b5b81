/*
 * One static setter stores a RemoteConfigClient in an EnterprisesAdvantageFragment's mRemoteConfig
 * field; the value is written as given, null included.
 */
package com.braredor.ui.enterprises.register;

import com.braredor.kmm.client.remote.RemoteConfigClient;

import dagger.MembersInjector;

public abstract class EnterprisesAdvantageFragmentMembersInjector implements MembersInjector<EnterprisesAdvantageFragment> {
  public static void injectRemoteGateway(EnterprisesAdvantageFragment instance,
      RemoteConfigClient remoteGateway) {
    instance.mRemoteConfig = remoteGateway;
  }
}
