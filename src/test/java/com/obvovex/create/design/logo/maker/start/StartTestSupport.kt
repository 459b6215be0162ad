package com.obvovex.create.design.logo.maker.start

import com.obvovex.create.design.logo.maker.AppTestSupport

/** The start tests' base: the shared fresh-install set-up. */
open class StartTestSupport : AppTestSupport()
