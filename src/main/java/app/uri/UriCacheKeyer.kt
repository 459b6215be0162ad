package app.uri

import android.content.res.Configuration
import android.net.Uri
import app.request.Options

class UriCacheKeyer : Keyer<Uri> {
    // Resource URIs can resolve to other content in night mode, so the night bits join the key.
    override fun key(data: Uri, options: Options): String = if (data.scheme == "android.resource") {
        // The masked night bits give suffixes such as -16 (day) or -32 (night); other schemes get
        // none.
        data.toString().plus('-').plus(options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    } else {
        data.toString()
    }
}
