/*
 * Holds an id, two name strings and a Drawable image for one aspect-ratio option.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

import android.graphics.drawable.Drawable

data class Ai_AspectRatioModel(
    val id: Int,
    val string_name: String,
    val show_name: String,
    val image: Drawable,
)
