/*
 * Mutable per-device credit and subscription record; every field has a default, so a bare
 * constructor gives zero credits, empty strings and "Active" status.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_api.models

data class SubscriptionCreditsData(
    var deviceId: String = "",
    var credits: Int = 0,
    var freeCredits: Int = 0,
    var subscriptionType: String = "",
    var purchaseToken: String = "",
    var currentUtcTime: String = "",
    var subscriptionStatus: String = "Active"
)
