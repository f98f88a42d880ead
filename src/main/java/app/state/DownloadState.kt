package app.state

/** The DownloadManager id of the app upgrade being downloaded, -1 before any download. */
object DownloadState {
    var downloadId: Long = -1L
}
