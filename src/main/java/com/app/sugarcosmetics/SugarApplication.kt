package com.app.sugarcosmetics

import android.app.Application

/**
 * The application class named in the manifest. SugarActivity casts its application to it.
 */
class SugarApplication : Application()
