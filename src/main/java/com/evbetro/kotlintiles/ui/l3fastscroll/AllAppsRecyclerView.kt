package com.evbetro.kotlintiles.ui.l3fastscroll

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The recycler view of the all-apps list.
 */
class AllAppsRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
