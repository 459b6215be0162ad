/*
 * Immutable media entry pairing an item id string with a file path.
 */
package com.obvovex.create.design.logo.maker.logo_module.Models

data class MediaFile(val imgItemId : String, val path: String)
