/*
 * Holds one draft entry with seven mutable, nullable fields; the id defaults to -1 and the rest to
 * null.
 */
package com.obvovex.create.design.logo.maker.logo_module.logo_editor.modelseditor

data class DraftTemplateModel(
    var tempId: Int? = -1,
    var tempRectPathData: StickerRectPathModel? = null,
    var tempImageData: String? = null,
    var tempTextData: String? = null,
    var tempStyle: TextStylesModel? = null,
    var tempOldStyle: String? = null,
    var tempType: String? = null,
)
