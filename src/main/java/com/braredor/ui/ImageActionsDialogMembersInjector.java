/*
 * Performs Dagger field injection for ImageActionsDialog. Two independent static methods assign a
 * ViewModelProvider.Factory to mViewModelFactory and a RemoteUrls to requestConfig.
 */
package com.braredor.ui;

import androidx.lifecycle.ViewModelProvider;

import com.braredor.kmm.client.remote.RemoteUrls;

import dagger.MembersInjector;

public abstract class ImageActionsDialogMembersInjector implements MembersInjector {
  public static void injectViewModelFactory(ImageActionsDialog imageActionsDialog, ViewModelProvider.Factory viewModelFactory) {
    imageActionsDialog.mViewModelFactory = viewModelFactory;
  }

  public static void injectRemoteClient(ImageActionsDialog imageActionsDialog, RemoteUrls remoteUrls) {
    imageActionsDialog.requestConfig = remoteUrls;
  }
}
