/*
 * Keeps the session user's picture list and turns activity results into picture files for upload.
 * The init blocks collect the repository's fetch, update, put and delete flows into a local
 * pictures list. That list becomes currentState, is pushed to stateLive, and picturesLive and
 * errorsLive are derived from it. resolveFile turns activity results into a File, sending camera
 * results on to a crop step, while handleResult reacts to file repository results by posting the
 * file or forwarding its status to uploadLive.
 */
package com.braredor.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.expand.PictureExpand
import app.fetch.DataResource
import app.model.Picture
import app.navigation2.UriNavigator
import app.picture.repository.PictureRepository2
import app.error.FileRepository
import app.state.toData
import app.fetch.DataResource.Companion.isSuccess
import app.model.InfoList
import app.model.User
import app.state.toUiStatus
import app.state.StatusMessageFactory
import app.state.ErrorLogger
import app.user.UserRepository2
import errors.UploadErrorType
import com.braredor.kmm.data.config.PictureRepositoryConfig
import com.braredor.kmm.ui.UIStatus
import com.braredor.manager.UserSessionManager
import com.braredor.ui.camera.UriPathResolver
import com.braredor.ui.crop.CropResultParser
import com.braredor.util.emitEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kyc.KycRepository
import files.UriFileConverter
import java.io.File

class PictureViewModel (
    private val errorLogger: ErrorLogger,
    private val cameraRouter: UriNavigator,
    val pictureRepo: PictureRepository2,
    private val fileRepo: FileRepository,
    kycRepo: KycRepository,
    userRepo: UserRepository2
) : ViewModel() {

  companion object {
    /**
     * Pairs two request codes with each outcome: 477 and 482 give GrantedOutcome, 478 and 483 give
     * DismissedOutcome, and so on up to 481 and 486 for ShownOutcome. Any other code gives null,
     * which resolveFile treats as nothing to resolve.
     */
    fun routeForRequest(requestCode: Int): UriNavigator.Outcome? {
      return when (requestCode) {
        477 -> UriNavigator.Outcome.GrantedOutcome
        482 -> UriNavigator.Outcome.GrantedOutcome
        478 -> UriNavigator.Outcome.DismissedOutcome
        483 -> UriNavigator.Outcome.DismissedOutcome
        479 -> UriNavigator.Outcome.DeniedOutcome
        484 -> UriNavigator.Outcome.DeniedOutcome
        480 -> UriNavigator.Outcome.SkippedOutcome
        485 -> UriNavigator.Outcome.SkippedOutcome
        481 -> UriNavigator.Outcome.ShownOutcome
        486 -> UriNavigator.Outcome.ShownOutcome
        else -> null
      }
    }
  }

  /**
   * Starts true before the first load and is recomputed on every refreshPictures call, true only
   * while more than one picture is held.
   */
  private var multiple: Boolean = true
  val routes: ArrayList<Any?> = arrayListOf()
  private val pictures: ArrayList<Picture> = arrayListOf()
  /**
   * Ids deleted through removePicture; fetched or updated pictures with these ids are not added
   * back to pictures.
   */
  private val removed: ArrayList<Int> = arrayListOf()

  /**
   * Latest resource pushed to stateLive; the update and delete handlers drop their event while it
   * is still null.
   */
  private var currentState: DataResource? = null
  private var pending: Boolean = false

  private val stateLive: MutableLiveData<DataResource?> = MediatorLiveData()
  val eventsLive = MutableLiveData<Any?>()
  val resultLive: MutableLiveData<Any?> = MediatorLiveData()
  val uploadLive: MutableLiveData<Any?> = MediatorLiveData()

  /**
   * Falls back to 0 when the settings hold no user id, and the first fetch in init is skipped for
   * 0.
   */
  private val currentUserId: Int
    get() = UserSessionManager.settingsRepository.userId ?: 0

  /**
   * Lazy, so the same instance goes to observeForever in init and to removeObserver in onCleared.
   */
  private val observer : Observer<DataResource?> by lazy {
    Observer<DataResource?> {
      handleResult(it)
    }
  }

  /**
   * Acts only on results whose parameter is listed in routes. On success the data must be a String
   * path, and a non-String value throws on the cast. GrantedOutcome posts the file with the flag
   * true, DismissedOutcome with false, and DeniedOutcome forwards the result to uploadLive.
   * Loading and error results also go to uploadLive, and every handled result ends by emitting its
   * error, possibly null, to resultLive.
   */
  private fun handleResult(result: DataResource?) {
    if (result == null)
      return

    val route = result.parameter ?: return
    if (!routes.contains(route))
      return

    when (result.status) {
      DataResource.Status.SUCCESS -> {
        val file = result.data as String? ?: return
        val id = currentUserId
        when (route) {
          UriNavigator.Outcome.GrantedOutcome -> {
            viewModelScope.launch {
              pictureRepo.postPictureFile(PictureRepositoryConfig.PostParams(id, file, true))
            }
          }
          UriNavigator.Outcome.DismissedOutcome -> {
            viewModelScope.launch {
              pictureRepo.postPictureFile(PictureRepositoryConfig.PostParams(id, file, false))
            }
          }
          UriNavigator.Outcome.DeniedOutcome -> {
            emitEvent(uploadLive, result)
          }
          UriNavigator.Outcome.SkippedOutcome -> {
            // Skipped, do nothing...
          }
          UriNavigator.Outcome.ShownOutcome -> {
            // Nothing to do
          }
        }
      }
      DataResource.Status.LOADING -> {
        emitEvent(uploadLive, result)
      }
      DataResource.Status.ERROR -> {
        emitEvent(uploadLive, result)
      }
      DataResource.Status.JOB_SCHEDULER -> {}
    }

    emitEvent(resultLive, result.error)
  }

  // Updates the "multiple" flag and the main picture, then returns the current pictures
  private fun refreshPictures(): ArrayList<Picture> {
    multiple = pictures.size > 1
    // Null when the list is empty.
    UserSessionManager.notificationRepository.currentPictureId = pictures.firstOrNull()?.id
    return pictures
  }

  init {
    kycRepo.kycFlow().onEach { response ->
      val kyc = response.data
    }.flowOn(Dispatchers.Main).launchIn(viewModelScope)
  }

  /**
   * Maps post results to UI statuses, starting with null; shared eagerly with replay 1 so a late
   * collector still gets the latest status.
   */
  val picturesFlow = pictureRepo.postFlow.map { it.status.toUiStatus() }.onStart<UIStatus?> { emit(null) }
  .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

  /**
   * Same pattern as picturesFlow, for batch posts.
   */
  val pictureIdsFlow = pictureRepo.postBatchFlow.map { it.status.toUiStatus() }.onStart<UIStatus?> { emit(null) }
  .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

  init {
    merge(userRepo.meFlow, userRepo.idFlow, userRepo.putFlow).onEach { response ->
      val user = response.data as? User
      // The user's pictures become the current state only when the response carries a
      // PictureExpand.
      response.expand?.expands?.forEach {
        if (it is PictureExpand) {
          currentState = response.withData(user?.pictures?.data)
        }
      }
    }.flowOn(Dispatchers.Main).launchIn(viewModelScope)

    pictureRepo.getFlow.onEach { response ->
      val infoList = response.data as? InfoList
      // A null pageId marks a first page, so the list is rebuilt, while later pages append.
      // Example: pictures holds 1 and 2, removed holds 3, and a page brings 2, 3 and 4. Only 4 is
      // added, giving 1, 2, 4 with multiple true.
      if (response.pageId == null) {
        pictures.clear()
      }
      infoList?.data?.filterIsInstance<Picture>()?.forEach {
        val exists = pictures.any { a -> it.id == a.id }
        val isRemoved = removed.none { a -> it.id == a }
        if (!exists && isRemoved) {
          pictures.add(it)
        }
      }
      val list = refreshPictures()
      if (response.status != DataResource.Status.LOADING && !response.isComplete()) {
        pending = false
      }
      currentState = response.withData(list)
      stateLive.value = currentState
    }.flowOn(Dispatchers.Main).launchIn(viewModelScope)

    // Put results are rewrapped as DataResource so that both streams share one handler.
    merge(pictureRepo.updateFlow, pictureRepo.putFlow.map { DataResource(it.status, it.data, it.error, request = it.request) }).onEach { response ->
      val user = response.data as? User
      val pictures = user?.pictures?.data?.filterIsInstance<Picture>()
      // Without a current state the whole event is dropped, upload and result events included.
      val state = currentState ?: return@onEach
      if (pictures != null) {
        if (response.pageId == null) {
          this@PictureViewModel.pictures.clear()
        }
        pictures.forEach {
          val exists = this@PictureViewModel.pictures.any { a -> it.id == a.id }
          val isRemoved = removed.none { a -> it.id == a }
          if (!exists && isRemoved) {
            this@PictureViewModel.pictures.add(it)
          }
        }
        currentState = state.withData(refreshPictures())
      }
      when (response.status) {
        // On success uploadLive gets the response parameter as a String, or null when it is not
        // one.
        DataResource.Status.SUCCESS -> emitEvent(
          uploadLive,
          DataResource(DataResource.Status.SUCCESS, response.parameter as? String)
        )
        DataResource.Status.ERROR -> emitEvent(uploadLive, DataResource(DataResource.Status.ERROR))
        else -> {}
      }
      stateLive.value = currentState
      emitEvent(resultLive, response.error)
    }.flowOn(Dispatchers.Main).launchIn(viewModelScope)

    pictureRepo.deleteFlow.onEach { response ->
      val id = response.parameter ?: return@onEach
      val state = currentState ?: return@onEach
      val index = pictures.indexOfFirst { it.id == id }
      // The local entry is removed only on success, but the id stays in removed either way.
      if (index != -1 && response.isSuccess()) {
        pictures.removeAt(index)
      }
      // Refreshed even when nothing was removed, so multiple and the main picture id are
      // recomputed.
      currentState = state.withData(refreshPictures())
      stateLive.value = currentState
      emitEvent(resultLive, response.error)
    }.flowOn(Dispatchers.Main).launchIn(viewModelScope)

    // Not bound to a lifecycle, so onCleared must remove this observer or the repository keeps
    // this ViewModel reachable.
    fileRepo.liveData.observeForever(observer)

    // Waits 200 ms, then loads the first page for the signed-in user.
    viewModelScope.launch(Dispatchers.IO) {
      delay(200)
      if (currentUserId != 0) {
        pictureRepo.getPicture(PictureRepositoryConfig.GetParams(currentUserId))
      }
    }
  }

  override fun onCleared() {
    fileRepo.liveData.removeObserver(observer)
    super.onCleared()
  }

  fun removePicture(id : Int) {
    val userId = currentUserId
    // Recorded before the request, so fetched pages skip this id even if the delete later fails.
    removed.add(id)
    viewModelScope.launch {
      pictureRepo.deletePicture(PictureRepositoryConfig.DeleteParams(userId, id))
    }
  }

  fun restorePicture(id : Int) {
    val userId = currentUserId
    viewModelScope.launch {
      pictureRepo.putPicture(PictureRepositoryConfig.PutDefaultParams2(userId, id))
    }
  }

fun eventsLive() = eventsLive

fun resultLive() = resultLive

fun routes() : ArrayList<Any?> {
return routes
}

fun multiple() = multiple

/** Whether a picture may be deleted from the share dialog: only while more than one is left. */
val pictureOptions: Boolean get() = multiple

fun stateLive() = stateLive

/** The legacy gallery's load: the session user's pictures, [totalCount] to a page, into [pictures] or [errors]. */
fun loadPictures(totalCount: Int) {
  val userId = currentUserId
  viewModelScope.launch {
    pictureRepo.getPicture(PictureRepositoryConfig.GetParams(userId, pageSize = totalCount))
  }
}

/**
 * Null when the state is null or its data is not a list; elements that are not Picture are
 * filtered out.
 */
private val picturesLive = stateLive.map { state -> (state?.data as? List<*>)?.filterIsInstance<Picture>() }

private val errorsLive = stateLive.map { state -> state?.error }

fun pictures() = picturesLive

fun errors() = errorsLive

fun uploadLive() = uploadLive

/**
 * Returns null unless the result is RESULT_OK and the request code maps to an outcome. Camera
 * codes 477 to 479 read the captured path and open a crop for it under the paired code 482 to 484,
 * returning null because the cropped file arrives in a later call. Codes 480 and 481 return the
 * captured file itself, 482 to 484 convert the crop output Uri, and 485 and 486 resolve a picked
 * Uri to a path. Example: 478 launches a crop with 483, whose later result becomes a File.
 */
fun resolveFile(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?): File? {
  val wasSuccessful = resultCode == Activity.RESULT_OK
  if (!wasSuccessful) {
    return null
  }

  val result = routeForRequest(requestCode) ?: return null

  return when (requestCode) {
    /*
     * Handling result for file taking picture
     */
    477, 478, 479 -> {
      val bundle = data?.getBundleExtra("bundle")
      val path = bundle?.getString("extra_camera_file_path") ?: return null
      val uri = Uri.parse("file://$path")
      // Keeps the outcome across the crop step: 477 pairs with 482, 478 with 483 and 479 with 484,
      // all mapping to the same outcome in routeForRequest.
      val cropResult = when (requestCode) {
        477 -> 482
        478 -> 483
        479 -> 484
        else -> return null
      }
      cameraRouter.openUriForResult(activity, uri, cropResult)
      null
    }
    480, 481 -> {
      val bundle = data?.getBundleExtra("bundle")
      val path = bundle?.getString("extra_camera_file_path") ?: return null
      File(path)
    }
    482, 483, 484 -> {
      val destination = CropResultParser.parse(data)?.uri ?: return null
      UriFileConverter.convert(destination) ?: return null
    }
    485, 486 -> {
      val uri = data?.data ?: return null
      val path = UriPathResolver().getFilePath(activity, uri) ?: run {
        // A pick whose path can't be resolved is reported through the file repository under the
        // same outcome before returning null.
        fileRepo.showError(result, StatusMessageFactory.fromType(uri.toString(), UploadErrorType.PickError.PickPathNullError))
        return null
      }
      File(path)
    }
    else ->
      null
  }
}
}

/** The resource with its data replaced, status, error, expand, parameter and page kept. */
private fun DataResource.withData(data: Any?): DataResource = toData(this, data)
