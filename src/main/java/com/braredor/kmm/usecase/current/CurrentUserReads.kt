package com.braredor.kmm.usecase.current

import app.fetch.DataResource
import app.picture.repository.PictureRepository2
import com.braredor.kmm.client.user.UserPictureManager
import kotlinx.coroutines.flow.Flow

// The picture repository and picture manager reads of the current user's picture id.

/** The picture update results, whose user carries the current picture id. */
internal fun PictureRepository2.pictureFlow(): Flow<DataResource> = updateFlow

/** The picture id the manager holds as the current one. */
internal fun UserPictureManager.getCurrentPictureId(): Int? = currentPictureId
