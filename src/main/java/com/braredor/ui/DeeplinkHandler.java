package com.braredor.ui;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public interface DeeplinkHandler {
  /**
   * Receives the hosting FragmentActivity activity along with the incoming Uri.
   */
  void handleDeeplink(FragmentActivity activity, Uri uri);
}
