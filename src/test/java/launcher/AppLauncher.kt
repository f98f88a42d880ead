package launcher

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rensavo.gybooster.ui.MainActivity
import nodes.NodeStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.ApiServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: runs MainActivity in Robolectric as the launcher would, with the API
 * server and the acceleration node stand-ins on this machine, lets it settle, prints the screen
 * and writes target/screen.png. Not part of the test run (surefire excludes it unless named).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun launch() {
        // The server is started, and pointApp is called on it, before the activity is built.
        val server = ApiServer.start().pointApp()
        val nodes = NodeStandIn("127.0.0.1", 18443, 9999)
        try {
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            // 40 rounds of 100 ms simulated looper time plus 50 ms real sleep give about 4 s of
            // app time in about 2 s of wall time. The sleeps let work on other threads, such as
            // requests to the local server, finish between rounds.
            repeat(40) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            println("== screen of ${activity.javaClass.name}")
            printFragments(activity.supportFragmentManager, "")
            val root = activity.window.decorView
            printTexts(root)
            for (dialog in ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing) continue
                println("== dialog ${dialog.javaClass.simpleName}")
                printTexts(dialog.window!!.decorView)
            }
            // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
            // render real pixels instead of a no-op canvas.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val out = File("target/screen.png")
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== picture: ${out.absolutePath}")
        } finally {
            nodes.close()
            server.stop()
        }
    }

    private fun printFragments(manager: FragmentManager, indent: String) {
        for (fragment: Fragment in manager.fragments) {
            // A fragment whose view is null still counts as shown, because null != false; it is
            // marked hidden only if it is not added, its view is not shown, or it is hidden.
            val shown = fragment.isAdded && fragment.view?.isShown != false && !fragment.isHidden
            println("$indent fragment ${fragment.javaClass.simpleName}${if (shown) "" else " (hidden)"}")
            printFragments(fragment.childFragmentManager, "$indent  ")
        }
    }

    private fun printTexts(view: View) {
        // Skipping views that are not shown drops whole hidden subtrees, so only on-screen text is
        // printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
