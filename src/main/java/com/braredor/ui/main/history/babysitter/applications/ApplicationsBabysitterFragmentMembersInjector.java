/*
 * One static setter stores an ApplicationsViewActions in an ApplicationsBabysitterFragment's
 * coordinator field; the value is written as given, null included.
 */
package com.braredor.ui.main.history.babysitter.applications;

import dagger.MembersInjector;

import navigation.ApplicationsViewActions;

public abstract class ApplicationsBabysitterFragmentMembersInjector implements MembersInjector<ApplicationsBabysitterFragment> {
  public static void injectApplicationsRepository(ApplicationsBabysitterFragment instance,
      ApplicationsViewActions applicationsRepository) {
    instance.coordinator = applicationsRepository;
  }
}
