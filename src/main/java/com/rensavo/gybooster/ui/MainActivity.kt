/*
 * Hosts the main screen in a window laid out behind the status and navigation bars, and decides
 * whether to show a timed activity alert. showActivityAlert checks the configured alert against a
 * JSON record stored in ConfigHolder and resets that record when the alert id changes. It then
 * loads the alert image and runs an ActivityDispatchRunnable. If the fragment manager has already
 * saved state when the image arrives, the runnable is queued in pendingRunnables and run by
 * onResume instead.
 */
package com.rensavo.gybooster.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.bridge.ConfigHolder
import app.log.BaseLog
import app.log.EnterAppEvent
import app.ui.ActivityDispatchRunnable
import app.ui.BackStackListener
import app.ui.BaseActivity
import app.util.AppUtils
import app.util.BitmapCallback
import com.rensavo.gybooster.R
import com.rensavo.gybooster.network.GsonHelper
import com.rensavo.gybooster.response.SimpleActivityAlert
import androidx.core.content.ContextCompat

class MainActivity : BaseActivity() {

    /**
     * Holds dispatches deferred while state is saved; onResume runs each entry once and then
     * empties the list.
     */
    var pendingRunnables: ArrayList<Runnable> = ArrayList()

    override fun onCreate(bundle: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        window.setBackgroundDrawableResource(android.R.color.white)
        // Only below API 27 is the navigation bar, and only below API 23 the status bar, given a
        // fixed colour from resources.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.navigation_bar_color)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        super.onCreate(bundle)
        val inflate = layoutInflater.inflate(R.layout.activity_main, null, false)
        setContentView(inflate as FrameLayout)
        val fragmentManager = supportFragmentManager
        val backStackListener = BackStackListener(fragmentManager)
        fragmentManager.addOnBackStackChangedListener(backStackListener)
        BaseLog.log(EnterAppEvent())
    }

    override fun onNewIntent(intent: Intent?) {
        // Passes the new intent's data URI, which is null when there is no intent or no data, to
        // AppUtils.handleUri before the superclass sees the intent.
        AppUtils.handleUri(this, intent?.data)
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        for (job in pendingRunnables) {
            job.run()
        }
        pendingRunnables.clear()
    }

    /**
     * Nothing is shown without an alert, outside [beginTime, endTime), or, for the alert id on
     * record, after participation or once count reaches displayMaximumLimit, e.g. limit 3 with
     * count 3.
     */
    fun showActivityAlert() {
        val config = ConfigHolder.getConfig() ?: return
        if (config.activityAlert == null) return
        // The window is half-open: at exactly endTime the alert is already out of range.
        if (System.currentTimeMillis() < config.activityAlert!!.beginTime) return
        if (System.currentTimeMillis() >= config.activityAlert!!.endTime) return
        val s = ConfigHolder.getAlertRecord()
        // With no stored record, alert stays null, so the limit checks below are skipped and a new
        // record is written.
        val alert = s?.let { GsonHelper.fromJson(s, SimpleActivityAlert::class.java) }
        if (alert != null && alert.id == config.activityAlert!!.id) {
            if (alert.participated) return
            if (alert.count >= config.activityAlert!!.displayMaximumLimit) return
        }
        // A missing or different stored id gets a fresh record with count 0 and participated
        // false, so the previous alert's count and participation do not block the new one.
        if (config.activityAlert!!.id != alert?.id) {
            val record = SimpleActivityAlert(config.activityAlert!!.id, 0, config.activityAlert!!.directUrl, false)
            ConfigHolder.saveAlertRecord(GsonHelper.toJson(record))
        }
        da.d.c().d(config.activityAlert!!.imageUrl, null, null, object : BitmapCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                val runnable = ActivityDispatchRunnable(config, this@MainActivity, 0)
                // 状态已保存时推迟到onResume再执行
                if (supportFragmentManager.isStateSaved) {
                    pendingRunnables.add(runnable)
                } else {
                    runnable.run()
                }
            }

        })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
