package com.obvovex.create.design.logo.maker.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A list that can loop its items endlessly ([isLoopEnabled]); its adapter is wrapped by LayersAdapter mode 1. */
open class SD_AutoScrollRecyclerview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    var isLoopEnabled = false
}
