package app.diagnostics

/** A log output with a minimum level (android.util.Log priorities); log() writes the pending line. */
interface LogPrinter {
    fun getLevel(): Int
    fun log()
}
