package com.obvovex.create.design.logo.maker.ads.adsViewmodel

import androidx.annotation.Keep

// Model class for ad data
@Keep
data class AdsData(
    val adIdentifier: String,
    val adShow: Boolean,
    val adId: String,
    val adFormat: String,
    val adSize:String
    )
