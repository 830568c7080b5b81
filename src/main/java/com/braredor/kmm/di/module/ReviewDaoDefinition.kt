/*
 * Produces a ReviewDao by resolving AppDatabase from the Koin scope and wrapping its
 * reviewDBQueries in an IntKeyPhotoAdapter.
 */
package com.braredor.kmm.di.module

import adapter.IntKeyPhotoAdapter
import dao.ReviewDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class ReviewDaoDefinition : Function2<Scope, DefaultSettings, ReviewDao> {
  /**
   * Koin's get throws when no AppDatabase can be resolved.
   */
  public override fun invoke(scope: Scope, parameters: DefaultSettings): ReviewDao =
      IntKeyPhotoAdapter(scope.get<AppDatabase>().reviewDBQueries)

  public companion object {
    public val instance: ReviewDaoDefinition = ReviewDaoDefinition()
  }
}
