package ads

import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData

/** Receives the placements parsed by AdsJsonParser or AdsFileLoader. */
class AdsListCallback(val onLoaded: (ArrayList<AdsData>) -> Unit) : (ArrayList<AdsData>) -> Unit {
    override fun invoke(list: ArrayList<AdsData>) = onLoaded(list)
}
