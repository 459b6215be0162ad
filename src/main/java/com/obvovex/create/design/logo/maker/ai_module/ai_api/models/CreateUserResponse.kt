/*
 * Holds the user prompt, processed prompt, style and image string under snake_case JSON keys. Only
 * deviceId and todayCount are nullable, and both default to null.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

import com.google.gson.annotations.SerializedName

class CreateUserResponse(
    @SerializedName("user_prompt") var userPrompt: String,
    @SerializedName("processed_prompt") var processedPrompt: String,
    @SerializedName("style") var style: String,
    @SerializedName("image") var image: String,
    @SerializedName("device_id")  var deviceId: String? = null,
    @SerializedName("today_count")  var todayCount: Int? = null,
)
