package com.app.sugarcosmetics.review

/** The camera-permission rationale dialog under the name the order screen uses. */
typealias PermissionRationaleDialogFragment = AddReviewDialogFragment
