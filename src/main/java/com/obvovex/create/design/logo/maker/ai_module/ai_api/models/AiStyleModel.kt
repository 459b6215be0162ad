/*
 * Describes one style entry, mapped from JSON keys such as is_premium. As a data class, it
 * compares equal only when all seven fields match.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

import com.google.gson.annotations.SerializedName

data class AiStyleModel(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("image") var image: String,
    @SerializedName("category") var category: String,
    @SerializedName("status") var status: Boolean,
    @SerializedName("position") var position: Int,
    @SerializedName("is_premium") var isPremium: Boolean,
)
