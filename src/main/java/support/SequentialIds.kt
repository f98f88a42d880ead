package support

/** Request codes, each used for one kind of request. */
object SequentialIds {
    /** VPN permission (VpnService.prepare). */
    const val ID_FIRST = 1

    /** The notification's PendingIntents. */
    const val requestCode = 2

    /** Picking an image for a web page. */
    const val ID_THIRD = 3

    /** The storage permission for a download. */
    const val ID_FIFTH = 5

    const val REQ_CODE_WRITE_EXTERNAL_STORAGE = ID_FIFTH
}
