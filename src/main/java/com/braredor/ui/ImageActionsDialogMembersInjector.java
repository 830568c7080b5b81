package com.braredor.ui;

import androidx.lifecycle.l1_2;

import com.braredor.kmm.client.remote.RemoteUrls;

import dagger.MembersInjector;

public abstract class ImageActionsDialogMembersInjector implements MembersInjector {
  public static void injectViewModelFactory(ImageActionsDialog imageActionsDialog, l1_2.b_2 viewModelFactory) {
    imageActionsDialog.viewModelFactory = viewModelFactory;
  }

  /**
   * The RemoteUrls is stored in requestConfig. Both setters write package-visible fields directly.
   */
  public static void injectRemoteClient(ImageActionsDialog imageActionsDialog, RemoteUrls remoteUrls) {
    imageActionsDialog.requestConfig = remoteUrls;
  }
}
