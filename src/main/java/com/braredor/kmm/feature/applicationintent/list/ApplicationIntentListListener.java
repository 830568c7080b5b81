package com.braredor.kmm.feature.applicationintent.list;

import androidx.fragment.app.r_2;

import app.dialog7.DialogAction;

public interface ApplicationIntentListListener {

  /**
   * Receives the hosting screen and the dialog action it should present.
   */
  void showApplicationIntent(r_2 applicationIntentListActivity, DialogAction applicationIntent);
}
