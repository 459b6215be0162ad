package app.click

import app.logo.adapter.MultiTypeAdapter2

/*
 * The members ClickDispatcher reads on MultiTypeAdapter2 (its language list, kind 9, and its
 * text/shape gradient lists, kind 23 and the default kind), under the names it uses.
 */

/** The selected language code (language list) or the gradient listener (gradient lists). */
var MultiTypeAdapter2.selection: Any?
    get() = extra
    set(value) {
        extra = value
    }

/** The language list's click callback. */
val MultiTypeAdapter2.callback: Any?
    get() = owner

/** The gradient lists' shaders. */
val MultiTypeAdapter2.items: Any?
    get() = data

/** The text-gradient list (ColorSource) records its selected row in selectedColorPosition. */
var MultiTypeAdapter2.Companion.selectedTextGradient: Int
    get() = MultiTypeAdapter2.selectedColorPosition
    set(value) {
        MultiTypeAdapter2.selectedColorPosition = value
    }

var MultiTypeAdapter2.Companion.lastTextGradient: Int
    get() = MultiTypeAdapter2.lastCheckedPosition
    set(value) {
        MultiTypeAdapter2.lastCheckedPosition = value
    }

/** The shape-gradient list (GradientListener) records its selected row in selectedPosition. */
var MultiTypeAdapter2.Companion.selectedShapeGradient: Int
    get() = MultiTypeAdapter2.selectedPosition
    set(value) {
        MultiTypeAdapter2.selectedPosition = value
    }

var MultiTypeAdapter2.Companion.lastShapeGradient: Int
    get() = MultiTypeAdapter2.lastSelectedIndex
    set(value) {
        MultiTypeAdapter2.lastSelectedIndex = value
    }
