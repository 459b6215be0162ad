package delegate

/** The editor screens' locale-applying AppCompat delegate, under the name they use. */
typealias LanguageClickListener = androidx.appcompat.app.LocaleAppCompatDelegate
