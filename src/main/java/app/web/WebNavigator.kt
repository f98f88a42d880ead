package app.web

/** The web page opener under the name UserAgreementDialog imports. */
typealias WebNavigator = app.util.WebNavigator
