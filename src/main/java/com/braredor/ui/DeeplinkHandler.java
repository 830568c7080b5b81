package com.braredor.ui;

import android.net.Uri;

import androidx.fragment.app.r_2;

public interface DeeplinkHandler {
  /**
   * Receives the hosting r_2 activity along with the incoming Uri.
   */
  void handleDeeplink(r_2 activity, Uri uri);
}
