package web

/** The web page fragment factory under the name WebViewActivity imports. */
typealias WebViewFactory = app.util.WebFragmentFactory
