package com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData

/* The getter names ShapesActivity reads a placement's remote ad config by. */

fun AdsData.getAdShow() = adShow

fun AdsData.getAdFormat() = adFormat

fun AdsData.getAdSize() = adSize

fun AdsData.getAdId() = adId

fun AdsData.getAdIdentifier() = adIdentifier
