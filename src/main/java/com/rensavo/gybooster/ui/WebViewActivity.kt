/*
 * Shows one web page fragment in a window laid out behind the system bars. On first creation only,
 * the fragment is built from the intent's "url" extra and placed in R.id.container.
 */
package com.rensavo.gybooster.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.rensavo.gybooster.R

import androidx.core.content.ContextCompat

import app.ui.BaseActivity

import web.WebViewFactory

class WebViewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Translucent navigation is cleared and layout flags are added, so content draws under
        // both bars while keeping any existing visibility flags.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        // Bar colours come from resources only below O_MR1 for the navigation bar and below M for
        // the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.navigation_bar_color)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar_color)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        // After recreation the fragment manager restores the fragment, so a new one is added only
        // when there is no saved state; without a url extra onCreate returns and the container
        // stays empty.
        if (savedInstanceState == null) {
            val url = intent.getStringExtra("url") ?: return
            val fragment = WebViewFactory.create(url, true, false, "notice")
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, fragment)
            transaction.commit()
        }
    }
}
