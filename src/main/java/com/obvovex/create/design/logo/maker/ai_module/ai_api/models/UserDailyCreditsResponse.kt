/*
 * Gson fills these nullable fields from the JSON keys today_count and device_id; each field stays
 * null when its key is missing.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

import com.google.gson.annotations.SerializedName as b_2

data class UserDailyCreditsResponse(
    @b_2("today_count")
    var todayCount: Int? = null,
    @b_2("device_id")
    var deviceId: String? = null
)
