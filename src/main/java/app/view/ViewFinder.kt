package app.view

/** findChildViewById under the name ActivityAlertDialog imports. */
typealias ViewFinder = app.helper.ViewFinder
