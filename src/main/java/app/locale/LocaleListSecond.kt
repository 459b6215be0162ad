/*
 * Zero-argument function objects built the same way as LocaleListFirst, each invoking by ordinal.
 * Most ordinals build a new Locale, but ordinal 8 returns a HashSet of right-to-left language
 * codes. That is why invoke is typed Any, and callers must cast the result to the type their
 * constant produces.
 */
package app.locale

import java.util.Locale
import kotlin.jvm.internal.Lambda

class LocaleListSecond(arity: Int, val ordinal: Int) :
    Lambda<Any>(arity), () -> Any {
    companion object {
        @JvmField val MG_MG = LocaleListSecond(0, 0)
        @JvmField val MS_MY = LocaleListSecond(0, 1)
        @JvmField val NE_NP = LocaleListSecond(0, 2)
        @JvmField val NB_NO = LocaleListSecond(0, 3)
        @JvmField val NN_NO = LocaleListSecond(0, 4)
        @JvmField val FA_IR = LocaleListSecond(0, 5)
        @JvmField val PL_PL = LocaleListSecond(0, 6)
        @JvmField val PT_PT = LocaleListSecond(0, 7)
        /**
         * The only constant whose result is a set of language codes rather than a Locale.
         */
        @JvmField val RTL_LANGUAGES = LocaleListSecond(0, 8)
        @JvmField val RO_RO = LocaleListSecond(0, 9)
        @JvmField val RU_RU = LocaleListSecond(0, 10)
        @JvmField val SK_SK = LocaleListSecond(0, 11)
        @JvmField val SL_SI = LocaleListSecond(0, 12)
        @JvmField val ES_ES = LocaleListSecond(0, 13)
        @JvmField val SV_SE = LocaleListSecond(0, 14)
        @JvmField val TH_TH = LocaleListSecond(0, 15)
        @JvmField val TR_TR = LocaleListSecond(0, 16)
        @JvmField val UK_UA = LocaleListSecond(0, 17)
        @JvmField val UR_IN = LocaleListSecond(0, 18)
        @JvmField val VI_VN = LocaleListSecond(0, 19)
        @JvmField val ZU_ZA = LocaleListSecond(0, 20)
    }

    override fun invoke(): Any {
        // A fresh object is built per call, so changing the set from one call does not affect the
        // next. Ordinals beyond 19, including ZU_ZA's 20, reach else and give zu_ZA.
        when (ordinal) {
            0 -> return Locale("mg", "MG")
            1 -> return Locale("ms", "MY")
            2 -> return Locale("ne", "NP")
            3 -> return Locale("nb", "NO")
            4 -> return Locale("nn", "NO")
            5 -> return Locale("fa", "IR")
            6 -> return Locale("pl", "PL")
            7 -> return Locale("pt", "PT")
            // Language codes written right-to-left
            8 -> return hashSetOf("ar", "dv", "fa", "ha", "he", "iw", "ji", "ps", "sd", "ug", "ur", "yi")
            9 -> return Locale("ro", "RO")
            10 -> return Locale("ru", "RU")
            11 -> return Locale("sk", "SK")
            12 -> return Locale("sl", "SI")
            13 -> return Locale("es", "ES")
            14 -> return Locale("sv", "SE")
            15 -> return Locale("th", "TH")
            16 -> return Locale("tr", "TR")
            17 -> return Locale("uk", "UA")
            18 -> return Locale("ur", "IN")
            19 -> return Locale("vi", "VN")
            else -> return Locale("zu", "ZA")
        }
    }
}
