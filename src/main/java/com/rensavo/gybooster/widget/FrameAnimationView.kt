/*
 * Plays a numbered image sequence at about 25 frames per second by having `FrameTicker` repost
 * itself on `frameHandler`. On each tick the `FrameSource` supplies the resource id for
 * `frameIndex`, and the frame is decoded into the current bitmap's memory when possible. Starting
 * is left to the caller, which resets `frameIndex`, sets `running` and posts `frameTicker`. `stop`
 * and detaching from the window remove the pending tick.
 */
package com.rensavo.gybooster.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 图像序列帧动画
 */
class FrameAnimationView(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    inner class FrameTicker : Runnable {
        override fun run() {
            val start = System.currentTimeMillis()
            val n = frameIndex
            framesDataSource!!.prepareFrame(context)
            // 1000 / 25 = 40 ms per frame, and the time spent on this tick is subtracted before
            // the next post.
            val delay = 1000L / 25L

            val resource = framesDataSource!!.getFrameResource(context, frameIndex)
            val next = frameIndex + 1
            framesDataSource!!.onFrameAdvanced()
            // The index wraps after 51 frames, so indices run 0 to 50 and the tick after 50 shows
            // frame 0.
            frameIndex = next % 51

            var bitmap: Bitmap? = null
            val d = drawable
            if (d is BitmapDrawable) {
                try {
                    val resources = resources
                    val bmp = d.bitmap
                    // Reuse the decode options only while they still target the current bitmap
                    val cached = decodeOptions
                    // For example, if the view now shows a different bitmap, new options are built
                    // so `inBitmap` points at that bitmap.
                    val options = if (cached != null && cached.inBitmap == bmp) {
                        cached
                    } else {
                        BitmapFactory.Options().also {
                            it.inBitmap = bmp
                            // A bitmap passed as `inBitmap` must be mutable for the decoder to
                            // reuse it.
                            it.inMutable = true
                            it.inSampleSize = 1
                            decodeOptions = it
                        }
                    }
                    bitmap = BitmapFactory.decodeResource(resources, resource, options)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The bitmap stays null when the drawable is not a `BitmapDrawable`, when decoding
            // throws, or when decoding returns null, and then the plain resource load is used.
            if (bitmap != null) {
                setImageBitmap(bitmap)
            } else {
                setImageResource(resource)
            }

            val end = System.currentTimeMillis()
            val t = delay - (end - start)
            // For example, if the decode took 15 ms, the next tick is posted after 25 ms, and a
            // tick that took longer than 40 ms posts with no delay.
            frameHandler.postDelayed(this, if (t < 0) 0L else t)
        }
    }

    interface FrameSource {
        fun prepareFrame(context: Context)
        fun onFrameAdvanced()
        fun getFrameResource(context: Context, frame: Int): Int
    }

    var frameIndex = 0
    var decodeOptions: BitmapFactory.Options? = null
    val frameHandler = Handler()
    val frameTicker = FrameTicker()
    /**
     * Set to true by the caller that posts `frameTicker`, and cleared only by `stop`.
     */
    var running = false

    var framesDataSource: FrameSource? = null

    fun stop() {
        if (!running) {
            return
        }
        frameHandler.removeCallbacks(frameTicker)
        running = false
    }

    /**
     * Stopping here keeps the handler from posting ticks for a view that is no longer shown.
     */
    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
