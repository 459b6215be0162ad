/*
 * Immutable pairing of an Int image reference with a title string.
 */
package com.obvovex.create.design.logo.maker.logo_module.Models

data class ExploreAiIdeaModel(
    val image:Int,
    val title:String
)
