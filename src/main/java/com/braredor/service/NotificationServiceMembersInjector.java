/*
 * Performs Dagger field injection for NotificationService. Each static method assigns one
 * dependency to one field of the service, and since no method reads another's field, the three can
 * run in any order.
 */
package com.braredor.service;

import com.braredor.kmm.client.device.DeviceNotificationManager;

import com.braredor.manager.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import deeplink.DeeplinkNavigator;

public abstract class NotificationServiceMembersInjector implements MembersInjector {
  public static void injectSender(NotificationService notificationService, DeeplinkNavigator deeplinkNavigator) {
    notificationService.deeplinkSolver = deeplinkNavigator;
  }

  public static void injectDevice(NotificationService notificationService, DeviceNotificationManager deviceNotificationManager) {
    notificationService.deviceNotificationManager = deviceNotificationManager;
  }

  public static void injectAnalytics(NotificationService notificationService, AnalyticsTracker analyticsTracker) {
    notificationService.mAnalyticsClient = analyticsTracker;
  }
}
