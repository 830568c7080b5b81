/*
 * One static setter stores a NavigationListener in a CropActivity's cropRepository field, with no
 * null check.
 */
package com.braredor.ui.crop;

import dagger.MembersInjector;

import app.navigation.NavigationListener;

public abstract class CropActivityMembersInjector implements MembersInjector<CropActivity> {
  public static void injectCropRepository(CropActivity instance,
      NavigationListener cropRepository) {
    instance.cropRepository = cropRepository;
  }
}
