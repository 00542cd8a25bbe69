package com.app.sugarcosmetics.local_storage

/** The stored user, as the account and referral screens name it. */
typealias UserObject = UserSession
