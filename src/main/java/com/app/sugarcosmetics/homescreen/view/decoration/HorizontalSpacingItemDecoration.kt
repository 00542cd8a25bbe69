package com.app.sugarcosmetics.homescreen.view.decoration

/** The search screen's name for the same spacing. */
typealias HorizontalSpacingItemDecoration = HorizontalSpacingDecoration
