/*
 * Supplies PictureViewModel instances to a Dagger graph from six dependencies: an ErrorLogger, a
 * UriNavigator, a PictureRepository2, a FileRepository, a KycRepository and a UserRepository. The
 * constructor or create stores six providers whose names do not match what they supply. get
 * resolves them in constructor order, casts each one and passes them to provideViewModel, which
 * builds a new view model on each call.
 */
package com.braredor.ui;

import dagger.internal.Factory;

import app.error.FileRepository;

import javax.inject.Provider;

import kyc.KycRepository;

import app.navigation2.UriNavigator;

import app.picture.repository.PictureRepository2;

import app.state.ErrorLogger;

import user.UserRepository;

public final class MainViewModelFactory implements Factory {
  private final Provider application;

  private final Provider billing;

  private final Provider logger;

  private final Provider navigator;

  private final Provider preferences;

  private final Provider tracker;

  /**
   * By the casts in get, application supplies the ErrorLogger and navigator the UriNavigator.
   * tracker supplies the PictureRepository2, preferences the FileRepository, logger the
   * KycRepository and billing the UserRepository.
   */
  public MainViewModelFactory(Provider application, Provider navigator, Provider tracker, Provider preferences, Provider logger, Provider billing) {
    this.application = application;
    this.navigator = navigator;
    this.tracker = tracker;
    this.preferences = preferences;
    this.logger = logger;
    this.billing = billing;
  }

  public static MainViewModelFactory create(Provider application, Provider navigator, Provider tracker, Provider preferences, Provider logger, Provider billing) {
    return new MainViewModelFactory(application, navigator, tracker, preferences, logger, billing);
  }

  /**
   * Takes dependencies already in hand, bypassing the providers, and passes each one to the
   * PictureViewModel constructor in the same position.
   */
  public static PictureViewModel provideViewModel(ErrorLogger errorLogger, UriNavigator uriNavigator, PictureRepository2 pictureRepository2, FileRepository fileRepository, KycRepository kycRepository, UserRepository userRepository2) {
    return new PictureViewModel(errorLogger, uriNavigator, pictureRepository2, fileRepository, kycRepository, userRepository2);
  }

  @Override
  public PictureViewModel get() {
    // A provider of the wrong type fails here with ClassCastException, but only after the
    // providers before it have been called.
    return provideViewModel((ErrorLogger) application.get(), (UriNavigator) navigator.get(), (PictureRepository2) tracker.get(), (FileRepository) preferences.get(), (KycRepository) logger.get(), (UserRepository) billing.get());
  }
}
