package app.helper

/** The server location under the name ActionClickListener3 uses. */
object CollectionUtils {
    @JvmStatic
    fun getFeedbackUrl(): String = api.CollectionUtils.getFeedbackUrl()
}
