/*
 * Immutable art style record: an id, a title, an image resource and a style flag.
 */
package com.obvovex.create.design.logo.maker.logo_module.Models

data class ArtStyleModel (val id: Int, val title:String, val imageRes:Int, val isStyle : Boolean)
