/*
 * Gson fills utcDatetime from the JSON key utc_datetime; the field stays null when that key is
 * absent.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

import com.google.gson.annotations.SerializedName as b_2

data class UtcTimeResponse(
    @b_2("utc_datetime")
    var utcDatetime: String? = null
)
