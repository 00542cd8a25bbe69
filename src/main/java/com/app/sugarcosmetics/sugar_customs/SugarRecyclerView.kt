package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/** The list view the product list and recycler screens lay out. */
class SugarRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
