/*
 * Produces a PictureDao by resolving AppDatabase from the Koin scope and wrapping its
 * pictureDBQueries in an IntKeyNoteAdapter.
 */
package com.braredor.kmm.di.module

import adapter.IntKeyNoteAdapter
import dao.PictureDao
import app.database.AppDatabase
import app.defaults.DefaultSettings
import org.koin.core.scope.Scope

internal class PictureDaoDefinition : Function2<Scope, DefaultSettings, PictureDao> {
  public override fun invoke(scope: Scope, parameters: DefaultSettings): PictureDao =
      IntKeyNoteAdapter(scope.get<AppDatabase>().pictureDBQueries)

  public companion object {
    // Stateless, so a single shared instance serves as the definition.
    public val instance: PictureDaoDefinition = PictureDaoDefinition()
  }
}
