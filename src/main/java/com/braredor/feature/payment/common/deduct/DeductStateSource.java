/*
 * Exposes two untyped kotlinx Flow streams, read through getErrors and getState.
 */
package com.braredor.feature.payment.common.deduct;

import kotlinx.coroutines.flow.Flow;

public interface DeductStateSource {
  Flow getErrors();

  Flow getState();
}
