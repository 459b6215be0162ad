/*
 * Groups four lists read from one JSON object under the keys named in @SerializedName: prompt
 * strings, image-size strings, styles and templates.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

import com.google.gson.annotations.SerializedName

class AiCompleteResult(
    @SerializedName("prompts") var prompts: List<String>,
    @SerializedName("image_sizes") var imageSizes: List<String>,
    @SerializedName("styles") var styles: List<AiStyleModel>,
    @SerializedName("templates") var templates: List<AiTemplateModel>
)
