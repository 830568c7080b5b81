/*
 * Base getter for database data, tagged with the DB source and the ARCHAIC cache policy. get
 * forwards straight to the subclass's fetch.
 */
package com.braredor.kmm.repository.data.getter;

import kotlin.coroutines.Continuation;

public abstract class DbDataGetter implements DataGetter {
  private final DataSource origin = DataSource.DB;

  private final CachePolicy reliance = CachePolicy.ARCHAIC;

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
    // load is not final, so subclasses may override it. By default it passes this getter to the
    // interface's default load.
    return DataGetter.DefaultImpls.load(this, continuation);
  }
}
