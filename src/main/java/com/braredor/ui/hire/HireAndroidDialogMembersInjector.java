/*
 * One static setter stores a ViewAttachCallback in a HireAndroidDialog's coordinator field,
 * unchecked and overwriting.
 */
package com.braredor.ui.hire;

import dagger.MembersInjector;

import app.navigation.ViewAttachCallback;

public abstract class HireAndroidDialogMembersInjector implements MembersInjector<HireAndroidDialog> {
  public static void injectHireRepository(HireAndroidDialog instance,
      ViewAttachCallback hireRepository) {
    instance.coordinator = hireRepository;
  }
}
