// Stand-in for Anko (org.jetbrains.anko:anko-sdk25): not served by any registry here.
// The few view properties the app sets: text colour, background colour and image resource.
@file:JvmName("Sdk25PropertiesKt")

package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(v) = setTextColor(v)

/**
 * Anko's getter throws; this reads a ColorDrawable's colour, else 0.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(v) = setBackgroundColor(v)

var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("'imageResource' property does not have a getter")
    set(v) = setImageResource(v)
