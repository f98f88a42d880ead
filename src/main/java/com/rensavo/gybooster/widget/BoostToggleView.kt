/*
 * Builds the boost switch from an inflated layout and keeps its visible parts in step with
 * `state`. Setting `state` to a new value calls `applyState`, which switches visibility, Lottie
 * animations, label text and the four-dot frame animation for the DISCONNECT, CONNECTING and
 * CONNECTED modes. CONNECTING plays the icon animation once and only then swaps in the dot
 * animation through a one-shot listener. CONNECTED posts `toggleRunnable` on this view's queue,
 * and the other two states remove it. Click, enabled and click-listener calls are forwarded to the
 * inner touch view.
 */
package com.rensavo.gybooster.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.findChildViewById
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.rensavo.gybooster.R

/**
 * 应用加速开关按钮
 */
class BoostToggleView(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, DEFAULT_STYLE) {

    /**
     * Passed as the default style attribute, so 0 means no theme attribute supplies default
     * values.
     */
    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Filled once in `init` with every required child, so later code can use the views without
     * null checks.
     */
    val views: ToggleViews

    val toggleRunnable: ToggleRunnable

    /**
     * The setter only calls `applyState` when the value changes, so assigning the current state
     * again does not restart its animations.
     */
    var state: ToggleState = ToggleState.DISCONNECT
        set(value) {
            if (field != value) {
                field = value
                applyState()
            }
        }

    init {
        View.inflate(context, R.layout.layout_boost_toggle, this)
        // Id of the view that was looked up last, reported if it is missing
        var missingId = 0
        // Returns null at the first child it cannot find, leaving `missingId` on that id so the
        // exception can name it.
        val bound: ToggleViews? = run {
            missingId = R.id.boost_duration
            val durationText = findChildViewById<TextView>(this, R.id.boost_duration)
                ?: return@run null
            missingId = R.id.boost_duration_title
            val durationTitle = findChildViewById<TextView>(this, R.id.boost_duration_title)
                ?: return@run null
            missingId = R.id.four_dot_animation
            val fourDotAnimation = findChildViewById<FrameAnimationView>(this, R.id.four_dot_animation)
                ?: return@run null
            missingId = R.id.toggle_icon
            val toggleIcon = findChildViewById<LottieAnimationView>(this, R.id.toggle_icon)
                ?: return@run null
            missingId = R.id.toggle_text
            val toggleText = findChildViewById<TextView>(this, R.id.toggle_text)
                ?: return@run null
            missingId = R.id.touch
            val touch: View = findChildViewById(this, R.id.touch)
                ?: return@run null
            missingId = R.id.wave
            val wave = findChildViewById<LottieAnimationView>(this, R.id.wave)
                ?: return@run null
            ToggleViews(durationText, durationTitle, fourDotAnimation, toggleIcon, toggleText, touch, wave)
        }
        views = bound
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        // Touches and clicks are handled by this inner view, and the overrides at the end route
        // this view's click calls to it.
        views.touch.setOnTouchListener(ToggleTouchListener(this))
        // The frame ticker dereferences `framesDataSource` with `!!`, so a source must be set
        // before the dot animation is ever started.
        views.fourDotAnimation.framesDataSource = DefaultFrameSource()
        applyState()
        toggleRunnable = ToggleRunnable(this, 0)
    }

    fun applyState() {
        when (state) {
            ToggleState.DISCONNECT -> {
                views.toggleIcon.visibility = View.VISIBLE
                views.fourDotAnimation.visibility = View.INVISIBLE
                views.durationText.visibility = View.INVISIBLE
                views.toggleText.visibility = View.VISIBLE
                views.durationTitle.visibility = View.INVISIBLE
                
                // Cancels the runnable posted while CONNECTED, so nothing keeps running after
                // leaving that state.
                removeCallbacks(toggleRunnable)
                views.wave.playAnimation()
                // The wave loops for as long as the switch stays disconnected.
                views.wave.repeatCount = LottieDrawable.INFINITE
                views.toggleIcon.cancelAnimation()
                // Rewinds the icon to its first frame so the next CONNECTING run starts from the
                // beginning.
                views.toggleIcon.frame = 0
                views.toggleText.setText(R.string.connect)
                views.fourDotAnimation.stop()
            }

            ToggleState.CONNECTING -> {
                views.toggleIcon.visibility = View.VISIBLE
                views.fourDotAnimation.visibility = View.INVISIBLE
                views.durationText.visibility = View.INVISIBLE
                views.toggleText.visibility = View.VISIBLE
                views.durationTitle.visibility = View.INVISIBLE

                removeCallbacks(toggleRunnable)
                views.wave.cancelAnimation()
                views.wave.frame = 0
                // This listener detaches itself when it first runs, so each entry into CONNECTING
                // reacts to one end of the icon animation.
                views.toggleIcon.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        views.toggleIcon.visibility = View.INVISIBLE
                        views.fourDotAnimation.visibility = View.VISIBLE
                        views.durationText.visibility = View.INVISIBLE
                        views.toggleText.visibility = View.VISIBLE
                        views.durationTitle.visibility = View.INVISIBLE

                        removeCallbacks(toggleRunnable)
                        views.wave.cancelAnimation()
                        views.wave.frame = 0
                        views.toggleIcon.removeAnimatorListener(this)
                        views.toggleIcon.cancelAnimation()
                        views.toggleText.setText(R.string.connecting)
                        val fourDotAnimation = views.fourDotAnimation
                        // Posting the ticker while it is already running would queue two
                        // self-reposting tickers and double the frame rate, so it starts from
                        // frame 0 only when idle.
                        if (!fourDotAnimation.running) {
                            fourDotAnimation.frameIndex = 0
                            fourDotAnimation.running = true
                            fourDotAnimation.frameHandler.post(fourDotAnimation.frameTicker)
                        }
                    }
                })
                views.toggleIcon.playAnimation()

                // Until the icon animation ends, the label still reads connect and the dot
                // animation stays stopped.
                views.toggleText.setText(R.string.connect)
                views.fourDotAnimation.stop()
            }

            ToggleState.CONNECTED -> {
                views.toggleIcon.visibility = View.INVISIBLE
                views.fourDotAnimation.visibility = View.INVISIBLE
                views.durationText.visibility = View.VISIBLE
                views.toggleText.visibility = View.VISIBLE
                views.durationTitle.visibility = View.VISIBLE
                
                // Starts `toggleRunnable` on this view's message queue, and DISCONNECT and
                // CONNECTING remove it again.
                post(toggleRunnable)
                views.wave.cancelAnimation()
                views.wave.frame = 0
                views.toggleIcon.cancelAnimation()
                views.toggleText.setText(R.string.stop)
                views.fourDotAnimation.stop()
            }
        }
    }

    /**
     * Forwards the click to the touch view, because that view holds the listener set through
     * `setOnClickListener`.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return views.touch.performClick()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        views.touch.isEnabled = enabled
    }

    /**
     * The listener goes to the inner touch view rather than this layout, so clicks on the parent
     * itself do not reach it.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        views.touch.setOnClickListener(listener)
    }
}
