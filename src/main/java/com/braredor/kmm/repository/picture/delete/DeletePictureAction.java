/*
 * Picture deletion source with nothing cached. fromCache returns null, and fromResult returns the
 * fetched result's data directly.
 */
package com.braredor.kmm.repository.picture.delete;

import com.braredor.kmm.repository.data.getter.DataGetter;

import source.ControlPanelSource;

import kotlin.coroutines.Continuation;

public final class DeletePictureAction implements ControlPanelSource {
  @Override
  public Object fromCache(Continuation $completion) {
    return null;
  }

  @Override
  public Object fromResult(DataGetter.FetchResult result, Continuation $completion) {
    return result.getData();
  }
}
