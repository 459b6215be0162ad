/*
 * Mutable language entry made of an Int flag reference, a language code and a display name.
 */
package com.obvovex.create.design.logo.maker.logo_module.Models

data class LanguageModel(
    var flag :Int,
    var langCode : String,
    var langName : String
)
