package com.rensavo.gybooster.utils

import h0.b_2

/**
 * Declares no members; all behaviour comes from b_2.
 */
class DownloadedFileProvider : b_2() {
}
