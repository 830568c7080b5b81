/*
 * Fills a header with an address title, an optional floor subtitle and a sized map image from
 * MapData, and reports the data's road on a tap. The Impl looks up its views and hands itself to
 * the stateless binder, which writes the views, queues the image load and stores the data back on
 * the view. Taps read that stored data, so a tap before any non-null bind reports a null road.
 */
package com.braredor.kmm.feature.common.sybebex

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.braredor.kmm.ui.isVisible
import com.braredor.util.image.ImageLoader
import app.intent.RoadSolutionListener
import java.util.Locale
import app.feature.map.MapData
import res.ViewIds

interface PhotoHeaderView {
  val image: ImageView
  val title: TextView
  val subtitle: TextView
  val container: ViewGroup
  var data: MapData?
  fun bind(data: MapData?): Unit
  fun bindListener(listener: RoadSolutionListener): Unit
  class PhotoHeaderViewImpl(view: View) : PhotoHeaderView {
    override val image: ImageView = view.findViewById(ViewIds.mapImage)

    override val title: TextView
      get() = titleView

    override val subtitle: TextView
      get() = subtitleView

    override val container: ViewGroup = view.findViewById(ViewIds.mapContainer)

    override var data: MapData? = null

    private val titleView = view.findViewById<TextView>(ViewIds.mapAddressText)

    private val subtitleView = view.findViewById<TextView>(ViewIds.mapCodeFloorText)

    override fun bind(data: MapData?): Unit = PhotoHeaderViewBinder.bind(
      view = this,
      data = data,
    )

    override fun bindListener(listener: RoadSolutionListener): Unit =
        PhotoHeaderViewBinder.bindListener(
      view = this,
      listener = listener,
    )
  }

  object PhotoHeaderViewBinder {
    fun bind(view: PhotoHeaderView, data: MapData?) {
      // Null data leaves the views and the data stored by the previous bind untouched.
      if (data == null) {
        return
      }

      with(view) {
        title.text = data.mapAddressText

        subtitle.visibility = if (isVisible(data.mapCodeFloorDisplay)) View.VISIBLE else View.GONE

        subtitle.text = data.mapCodeFloorText

        // Deferred with post so the image size is read later on the UI thread; read during bind,
        // width and height can still be 0.
        image.post(
          { loadImage(view, data) }
        )

        this.data = data
      }
    }

    private fun loadImage(view: PhotoHeaderView, data: MapData) {
      with(view) {
        val height = image.height
        val width = image.width

        // Wide views get the double-resolution image
        val integer = if (width > 640) {
          2
        } else {
          1
        }

        // For an 800 px wide, 300 px tall view this formats mapUrl with the arguments 2, 800, 300
        // in that order.
        val url = data.mapUrl.format(Locale.getDefault(), integer, width, height)

        ImageLoader.loadIntoWithDefaults(image.context, url, imageView = image)
      }
    }

    fun bindListener(view: PhotoHeaderView, listener: RoadSolutionListener) {
      val clickListener = View.OnClickListener { onContainerClick(listener, view, it) }

      with(view) {
        container.setOnClickListener(clickListener)
        image.setOnClickListener(clickListener)
      }
    }

    private fun onContainerClick(listener: RoadSolutionListener, view: PhotoHeaderView, v: View) {
      listener.onRoadSolved(view.data?.mapRoad)
    }
  }
}
