/*
 * Pairs a font's display name with a string naming its typeface.
 */
package com.obvovex.create.design.logo.maker.logo_module.Models

data class FontModel(val fontName : String , val fontTypeFace : String)
