/*
 * Describes one template: a named prompt tied to a style by both styleId and styleName, with
 * image, imageSize, status, premium flag and position. As a data class, its equality checks all
 * ten fields, prompt text included.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

import com.google.gson.annotations.SerializedName

data class AiTemplateModel(
    @SerializedName("id") var id: Int,
    @SerializedName("style_name") var styleName: String,
    @SerializedName("style_id") var styleId: Int,
    @SerializedName("name") var name: String,
    @SerializedName("prompt") var prompt: String,
    @SerializedName("image") var image: String,
    @SerializedName("image_size") var imageSize: String,
    @SerializedName("status") var status: Boolean,
    @SerializedName("is_premium") var isPremium: Boolean,
    @SerializedName("position") var position: Int,
)
