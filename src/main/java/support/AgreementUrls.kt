package support

import api.CollectionUtils

/** The web pages of the agreements and of feedback, on the server's base URL. */
object AgreementUrls {
    @JvmField
    val SERVICE_URL = CollectionUtils.baseUrl() + "/agreement/service"

    @JvmField
    val PRIVACY_URL = CollectionUtils.baseUrl() + "/agreement/privacy"

    @JvmField
    val SDK_URL = CollectionUtils.baseUrl() + "/agreement/sdk"

    @JvmField
    val FEEDBACK_URL = CollectionUtils.getFeedbackUrl()
}
