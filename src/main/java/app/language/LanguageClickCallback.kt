package app.language

import com.obvovex.create.design.logo.maker.logo_module.Models.LanguageModel

/** Told the language picked in MultiTypeAdapter2's language list. */
typealias LanguageClickCallback = (LanguageModel) -> Unit
