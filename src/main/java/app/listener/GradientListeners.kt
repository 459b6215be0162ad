package app.listener

import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LinearGradientShaderClass

/** Takes a gradient for the selected text ([again]: the same one tapped twice). */
interface ColorSource {
    fun applyGradientToText(shader: LinearGradientShaderClass, again: Boolean)
}

/** Takes a gradient for the selected shape ([again]: the same one tapped twice). */
interface GradientListener {
    fun applyGradientToShape(shader: LinearGradientShaderClass, again: Boolean)
}
