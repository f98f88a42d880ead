package support

import api.ServerUrls

/** The web pages of the agreements and of feedback, on the server's base URL. */
object AgreementUrls {
    @JvmField
    val SERVICE_URL = ServerUrls.baseUrl() + "/agreement/service"

    @JvmField
    val PRIVACY_URL = ServerUrls.baseUrl() + "/agreement/privacy"

    @JvmField
    val SDK_URL = ServerUrls.baseUrl() + "/agreement/sdk"

    @JvmField
    val FEEDBACK_URL = ServerUrls.getFeedbackUrl()
}
