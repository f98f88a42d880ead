package com.rensavo.gybooster.ui

import android.content.Intent
import app.ui.BaseActivity

/** A launch screen that hosts the user agreement; once it is answered the launch goes on to the main screen. */
class LaunchActivity : BaseActivity() {

    fun continueLaunch() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
