package com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor

/**
 * One saved view in a draft; all fields optional, tempId defaults to -1.
 */
data class DraftTemplateModel(
    var tempId: Int? = -1,
    var tempRectPathData: StickerRectPathModel? = null,
    var tempImageData: String? = null,
    var tempTextData: String? = null,
    var tempStyle: TextStylesModel? = null,
    var tempOldStyle: String? = null,
    var tempType: String? = null
)
