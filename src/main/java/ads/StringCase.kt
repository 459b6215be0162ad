package ads

import java.util.Locale

/** [text] in lower case by [locale] (the other arguments only name the call). */
fun toLowerCaseLocale(locale: Locale, localeName: String, text: String, textLocale: Locale, callName: String): String =
    text.lowercase(textLocale)
