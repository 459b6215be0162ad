package app.category

import android.content.Intent
import ads.AdListener2
import com.obvovex.create.design.logo.maker.logo_module.activities_views.SavedFilePreviewActivity
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

/**
 * After the interstitial that SavedFilePreviewActivity's edit button shows ([kind] 1), reopens the
 * draft in the editor and closes the preview, whether an ad was shown or not.
 */
class SavedFileAdCallback(private val activity: SavedFilePreviewActivity, private val kind: Int) : AdListener2 {
    override fun onAdClosed(closed: Boolean) {
        val intent = Intent(activity, LogoCreationScreen::class.java)
        intent.putExtra("from_draft", true)
        intent.putExtra("json_data_parse", activity.jsonData)
        activity.startActivity(intent)
        activity.finish()
    }
}
