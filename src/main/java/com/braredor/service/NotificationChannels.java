/*
 * Wraps the NotificationChannel constructor, passing id, name and importance through unchanged and
 * returning the new channel.
 */
package com.braredor.service;

import android.app.NotificationChannel;

public abstract class NotificationChannels {
  public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
    return new NotificationChannel(id, name, importance);
  }
}
