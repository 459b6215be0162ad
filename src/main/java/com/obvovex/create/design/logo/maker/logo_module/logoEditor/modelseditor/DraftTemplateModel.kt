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
) {
    /** A path sticker's entry, under the names the editor screen writes. */
    constructor(
        tempId: Int?,
        imageData: String?,
        imageStyle: String?,
        textStyle: TextStylesModel?,
        layerType: String?
    ) : this(tempId, null, imageData, null, textStyle, imageStyle, layerType)

    /** The background (rect) entry, under the names the editor screen writes. */
    constructor(tempId: Int?, getRectPathData: StickerRectPathModel?, layerType: String?) :
        this(tempId, getRectPathData, null, null, null, null, layerType)
}
