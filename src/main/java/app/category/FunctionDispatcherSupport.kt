package app.category

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

/** The editor's background image link, as FunctionDispatcher's editor branch stores it. */
var LogoCreationScreen.imgUrl: String?
    get() = backgroundLink
    set(value) {
        backgroundLink = value
    }
