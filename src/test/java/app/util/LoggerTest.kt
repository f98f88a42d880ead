/*
 * Checks that each Logger entry point in every package writes into FeedbackLogger's recent log
 * files, and that a debug-level line from app.logic.Logger is left out. FeedbackLogger writes
 * through its handler, so `feedbackText` first runs that handler's queued work and only then reads
 * the files.
 */
package app.util

import app.bridge.FeedbackLogger
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoggerTest {

    private fun feedbackText(): String {
        // Idling the handler's looper makes any queued log writes land in the files before they
        // are read.
        shadowOf(FeedbackLogger.handler.looper).idle()
        // Every recent log file is read and joined with newlines, so a line found in any of them
        // counts.
        return FeedbackLogger.getRecentLogs().joinToString("\n") { it.readText() }
    }

    @Test
    fun everyLoggerNameWritesIntoTheFeedbackLog() {
        Logger.log("from app.util")
        logging.Logger.log("from logging", null, 6)
        app.logging.Logger.print("from app.logging")
        AppLogger.log("Tag", "from AppLogger")

        val text = feedbackText()
        // The whole log text is passed as the assertion message, so a failure shows what was
        // actually written.
        assertTrue(text, text.contains("from app.util"))
        assertTrue(text, text.contains("from logging"))
        assertTrue(text, text.contains("from app.logging"))
        // AppLogger's line must contain the tag followed by ": " and the message.
        assertTrue(text, text.contains("Tag: from AppLogger"))
    }

    @Test
    fun debugLinesStayOutOfTheFeedbackLog() {
        app.logic.Logger.log("debug only", level = app.logic.Logger.LEVEL_DEBUG)
        Logger.log("info line")

        val text = feedbackText()
        assertTrue(text, text.contains("info line"))
        // The debug line must be missing while the info line written after it is present.
        assertTrue(text, !text.contains("debug only"))
    }
}
