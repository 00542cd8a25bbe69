package com.app.sugarcosmetics.util

/** The screen openers, named ActivityNavigator by some callers: the one [Navigator]. */
typealias ActivityNavigator = Navigator
