package app.text

object StringUtils {
    /** Text for an invisible placeholder item: one line, so it takes a real item's height. */
    fun placeholderText(): String = " "
}
