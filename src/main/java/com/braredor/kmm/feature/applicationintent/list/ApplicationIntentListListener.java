/*
 * Callback contract that, given a host FragmentActivity and a DialogAction, shows an application
 * intent.
 */
package com.braredor.kmm.feature.applicationintent.list;

import androidx.fragment.app.FragmentActivity;

import app.dialog7.DialogAction;

public interface ApplicationIntentListListener {

  void showApplicationIntent(FragmentActivity applicationIntentListActivity, DialogAction applicationIntent);
}
