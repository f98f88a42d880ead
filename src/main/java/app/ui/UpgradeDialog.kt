/*
 * Shows an upgrade prompt for the Version passed in the arguments and downloads the package with
 * DownloadManager. onCreate reads the version, onCreateView builds the binding, and onViewCreated
 * fills the title and notes and wires the upgrade button. startDownload enqueues the request,
 * stores its id in the shared DownloadState, disables the button and registers downloadReceiver.
 * When a completion broadcast carries that id, the receiver looks up the local file and turns the
 * button into an install action. onDestroyView unregisters the receiver and then calls into
 * MainActivity.
 */
package app.ui

import android.app.Dialog
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import app.bridge.AppContext
import app.databinding.UpgradeDialogBinding
import app.state.DownloadState
import app.support.AppUtils
import app.util.getFileUri
import com.rensavo.gybooster.response.Version
import com.rensavo.gybooster.ui.MainActivity
import com.makeramen.roundedimageview.RoundedImageView

class UpgradeDialog : DialogFragment() {

    private lateinit var binding: UpgradeDialogBinding

    /**
     * Null when the arguments carry no "version"; onViewCreated then leaves the dialog unfilled.
     */
    @JvmField
    var version: Version? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        version = arguments?.getParcelable<Version>("version")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(com.rensavo.gybooster.R.layout.dialog_version, container, false)
        // Bind the views; a missing one is reported by its resource name
        var missingId = com.rensavo.gybooster.R.id.content
        val content = AppUtils.findChildViewById<TextView>(view, com.rensavo.gybooster.R.id.content)
        if (content != null) {
            missingId = com.rensavo.gybooster.R.id.title
            val title = AppUtils.findChildViewById<TextView>(view, com.rensavo.gybooster.R.id.title)
            if (title != null) {
                missingId = com.rensavo.gybooster.R.id.top_image
                val topImage = AppUtils.findChildViewById<RoundedImageView>(view, com.rensavo.gybooster.R.id.top_image)
                if (topImage != null) {
                    missingId = com.rensavo.gybooster.R.id.upgrade
                    val upgrade = AppUtils.findChildViewById<AppCompatButton>(view, com.rensavo.gybooster.R.id.upgrade)
                    if (upgrade != null) {
                        binding = UpgradeDialogBinding(view as ConstraintLayout, content, title, topImage, upgrade)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // unregisterReceiver throws IllegalArgumentException when startDownload never ran, so that
        // case is swallowed; a null context skips the call.
        try {
            context?.unregisterReceiver(downloadReceiver)
        } catch (e: IllegalArgumentException) {
            // receiver was not registered
        }
        val activity = activity
        if (activity is MainActivity) {
            activity.showActivityAlert()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val lp = it.attributes
            lp.width = resources.getDimensionPixelSize(com.rensavo.gybooster.R.dimen.dialog_width)
            it.setBackgroundDrawable(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a version, no text or click listener is set and the dialog stays cancelable.
        val v = version ?: return
        // A forced upgrade cannot be dismissed by back press or an outside tap.
        isCancelable = !v.isForceUpgrade()
        binding.title.text = getString(com.rensavo.gybooster.R.string.version_title_template, v.latestVersionName)
        binding.content.text = v.releaseNotes
        binding.upgrade.setOnClickListener(VersionUpdateClickListener(v, this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener(VersionShownListener(this@UpgradeDialog))
        }
    }

    /**
     * Initialised when the fragment is constructed, before it has a context, so the application
     * context is used.
     */
    private val downloadManager: DownloadManager =
        AppContext.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The completion broadcast fires for any download; -1 is the default when the extra is
            // absent, and only the id saved by startDownload goes on.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (id == DownloadState.downloadId) {
                downloadManager
                    .query(DownloadManager.Query().setFilterById(id))
                    .also { c ->
                        if (!c.moveToFirst()) {
                            c.close(); return
                        }
                        val localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            ?: run {
                                c.close(); return
                            }
                        c.close()
                        val u = context.getFileUri(localUri)
                        // Once the file exists, the button is relabelled and re-enabled, and its
                        // listener is replaced with one holding the file's Uri.
                        binding.upgrade.setText(com.rensavo.gybooster.R.string.click_to_install)
                        binding.upgrade.isEnabled = true
                        binding.upgrade.setOnClickListener(ShareClickListener(u, 2))
                    }
            }
        }
    }

    /**
     * Must run after onCreateView, since it writes to the binding. The file goes to the
     * app-specific external Downloads directory as upgrade/app.apk, with a visible notification
     * while it runs.
     */
    fun startDownload(context: Context, url: String) {
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "upgrade/app.apk")
            setTitle(getString(com.rensavo.gybooster.R.string.app_upgrade_downloading))
            setAllowedOverMetered(true)
            setAllowedOverRoaming(true)
            // setRequiresCharging and setRequiresDeviceIdle exist only from API 24, hence the
            // guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setRequiresCharging(false)
                setRequiresDeviceIdle(false)
            }
            setMimeType("application/vnd.android.package-archive")
        }

        // The id is kept in the shared DownloadState, which the receiver compares against incoming
        // broadcasts.
        DownloadState.downloadId = downloadManager.enqueue(request)

        binding.upgrade.setText(com.rensavo.gybooster.R.string.downloading)
        // Disabled so a second tap cannot enqueue another download while this one runs.
        binding.upgrade.isEnabled = false

        // Registered only after enqueue; onDestroyView unregisters it.
        context.registerReceiver(downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
