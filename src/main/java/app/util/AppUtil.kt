package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import app.bridge.AesKeys
import java.io.File

/**
 * A view of the binding's root by id, looked up below the root's direct children only (the root
 * itself is not matched), as view bindings do; null when there is none.
 */
fun <T : View> findChildViewById(rootView: View, id: Int): T? {
    if (rootView !is ViewGroup) return null
    for (i in 0 until rootView.childCount) {
        val view = rootView.getChildAt(i).findViewById<T>(id)
        if (view != null) return view
    }
    return null
}

fun logInfo(msg: String) = Logger.log(msg)

fun Int.showToast() = Logger.showToast(this)

fun String.showTextToast() = Logger.showToast(this)

/** Links a WebView cannot load (other schemes than http and https) go to another app. */
fun isMainSite(uri: Uri): Boolean = uri.scheme != "http" && uri.scheme != "https"

fun openInBrowser(activity: Activity, uri: Uri) {
    AesKeys.startActivitySafely(activity, Intent(Intent.ACTION_VIEW, uri))
}

/**
 * A uri another app may read for a file DownloadManager reports by its local uri
 * ("file:///..."): from API 24 on a uri of DownloadedFileProvider (authority
 * "<package>.fileprovider"), the file uri before.
 */
fun Context.getFileUri(localUri: String): Uri {
    val file = File(Uri.parse(localUri).path!!)
    return if (Build.VERSION.SDK_INT >= 24) {
        FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    } else {
        Uri.fromFile(file)
    }
}
