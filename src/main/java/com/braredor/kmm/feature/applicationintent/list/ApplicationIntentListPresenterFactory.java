/*
 * Provider-style factory that builds an ApplicationIntentListRouter from two DaggerProviders. get
 * pulls one value from each provider and hands both to the static newInstance. newInstance always
 * calls new, so each get call returns a new router, whatever the providers return.
 */
package com.braredor.kmm.feature.applicationintent.list;

import app.intent.RoadSolver;

import app.navigation2.DetailsNavigator;

import inject.Factory;

import inject.DaggerProvider;

public final class ApplicationIntentListPresenterFactory implements Factory {
  private final DaggerProvider interactorProvider;

  private final DaggerProvider resourceProvider;

  public ApplicationIntentListPresenterFactory(
      DaggerProvider interactorProvider, DaggerProvider resourceProvider) {
    this.interactorProvider = interactorProvider;
    this.resourceProvider = resourceProvider;
  }

  public static ApplicationIntentListPresenterFactory create(
      DaggerProvider interactorProvider, DaggerProvider resourceProvider) {
    return new ApplicationIntentListPresenterFactory(interactorProvider, resourceProvider);
  }

  public static ApplicationIntentListRouter newInstance(
      DetailsNavigator interactor, RoadSolver resource) {
    return new ApplicationIntentListRouter(interactor, resource);
  }

  @Override
  public ApplicationIntentListRouter get() {
    // The casts throw ClassCastException if a provider yields another type. The interactor
    // provider must yield a DetailsNavigator and the resource provider a RoadSolver.
    return newInstance(
        (DetailsNavigator) interactorProvider.get(),
        (RoadSolver) resourceProvider.get());
  }
}
