package g8

/** The web page opener under the name WXEntryActivity imports. */
typealias WebNavigator = app.util.WebNavigator
