/*
 * Abstract contract for a channel id and a label per Period, both supplied by subclasses.
 */
package com.braredor.service;

import app.account.Period;

public abstract class ServiceLabelProvider {
  public abstract String getChannelId();

  public abstract String getLabel(Period period);
}
