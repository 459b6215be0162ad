/*
 * Pairs a string id with a list of DraftTemplateModel entries that can be edited in place or
 * replaced.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.modelseditor

data class DraftModel(
    val tempId: String,
    var tempViewsList: MutableList<DraftTemplateModel>
)
