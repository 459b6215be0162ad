/*
 * Mutable X/Y float coordinates that both default to 0f when they are omitted.
 */
package com.obvovex.create.design.logo.maker.logo_module.Models

data class ModelPositions(
    var positionX:Float = 0f,
    var positionY:Float = 0f
)
