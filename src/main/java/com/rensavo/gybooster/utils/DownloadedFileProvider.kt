package com.rensavo.gybooster.utils

import androidx.core.content.FileProvider

/**
 * Declares no members; all behaviour comes from FileProvider.
 */
class DownloadedFileProvider : FileProvider() {
}
