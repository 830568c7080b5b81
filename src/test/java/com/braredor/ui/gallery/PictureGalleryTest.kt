package com.braredor.ui.gallery

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.model.Picture
import com.braredor.R
import com.braredor.start.OnScreen
import com.braredor.start.ProgramHost
import com.braredor.start.ProgramTest
import com.braredor.start.TestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The legacy full-screen photo pager, which nothing in the app starts: started as Android would, with the extras it reads. */
@RunWith(RobolectricTestRunner::class)
class PictureGalleryTest : ProgramTest() {

    /** A signed-in user with three pictures in the backend; gives the signed-in home and the pictures. */
    private fun userWithPictures(): Pair<FragmentActivity, List<Picture>> {
        val userId = TestSession.signIn()
        val pictures = synchronized(backend.store) {
            (1..3).map { stubs.backend.Picture(backend.store.newId(), userId, "${backend.url}/pictures/$it", byteArrayOf(it.toByte())) }
                .onEach { backend.store.pictures[it.id] = it }
        }
        return ProgramHost.start() as FragmentActivity to pictures.map { Picture(it.id, it.url) }
    }

    private fun open(home: FragmentActivity, pictures: List<Picture>, position: Int, count: Int) =
        ProgramHost.start(PictureListActivity::class.java.name, PictureListActivity.newIntent(home, ArrayList(pictures), position, count))

    /** The page that the pager shows: its picture's url, and its image view's transition name. */
    private fun shown(pager: ViewPager): Pair<String?, String?> {
        val page = pager.adapter!!.instantiateItem(pager, pager.currentItem) as PictureFragment
        return page.arguments?.getString("url") to page.view?.findViewById<ImageView>(R.id.image_user)?.transitionName
    }

    @Test
    fun pagesThroughTheGivenPictures() {
        val (home, pictures) = userWithPictures()
        val pager = open(home, pictures, 1, pictures.size).findViewById<ViewPager>(R.id.pager_picture)
        OnScreen.waitFor { pager.isShown && pager.width > 0 }
        assertEquals(3, pager.adapter!!.count)
        assertEquals(pictures[1].url to "picture_1", shown(pager))

        // a swipe from right to left shows the next picture
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = pager.dispatchTouchEvent(
            MotionEvent.obtain(start, start + 16L * step, action, pager.width * (0.8f - step * 0.06f), pager.height / 2f, 0)
        )
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 10)
        OnScreen.waitFor { pager.currentItem == 2 && shown(pager).second != null }
        assertEquals(pictures[2].url to "picture_2", shown(pager))
    }

    @Test
    fun loadsTheUsersPicturesWhenOnlyACountIsGiven() {
        val (home, pictures) = userWithPictures()
        val pager = open(home, emptyList(), 0, pictures.size).findViewById<ViewPager>(R.id.pager_picture)
        OnScreen.waitFor { pager.adapter != null && shown(pager).second != null }
        assertEquals(3, pager.adapter!!.count)
        assertEquals(pictures[0].url to "picture_0", shown(pager))

        // neither pictures nor a count: the problem is told and the screen closes
        val empty = open(home, emptyList(), 0, 0)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.problem_data_pictures_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(empty.isFinishing)
    }
}
