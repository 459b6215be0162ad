/*
 * A draft keyed by a string id that holds its layer entries in a list that can be replaced.
 */
package com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor

data class DraftModel(
    val tempId: String,
    var tempViewsList: List<DraftTemplateModel>
)
