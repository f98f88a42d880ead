package app.common

/** The server location under the name PrivateDnsBottomSheet imports. */
typealias CollectionUtils = api.CollectionUtils
