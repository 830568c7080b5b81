/*
 * Base getter for POJO data, tagged with the POJO source and the FRESH cache policy. get forwards
 * to fetch.
 */
package com.braredor.kmm.repository.data.getter;

import kotlin.coroutines.Continuation;

public abstract class PojoDataGetter implements DataGetter {
  /**
   * Origin and policy are fixed per class and their getters are final, so subclasses choose only
   * how fetch and load work.
   */
  private final DataSource origin = DataSource.POJO;

  private final CachePolicy reliance = CachePolicy.FRESH;

  public abstract Object fetch(Continuation continuation);

  @Override
  public final Object get(Continuation continuation) {
    return fetch(continuation);
  }

  @Override
  public final DataSource getOrigin() {
    return this.origin;
  }

  @Override
  public final CachePolicy getReliance() {
    return this.reliance;
  }

  @Override
  public Object load(Continuation continuation) {
    return DataGetter.DefaultImpls.load(this, continuation);
  }
}
