package app.common

/** The web page opener under the name PrivateDnsBottomSheet imports. */
typealias WebNavigator = app.util.WebNavigator
