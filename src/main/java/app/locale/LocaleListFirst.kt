/*
 * Zero-argument function objects that each build one fixed Locale on demand. Every companion
 * instance carries an ordinal, and invoke selects the matching language and country pair,
 * constructing a new Locale on each call. So instances can be passed wherever a () -> Locale
 * supplier is expected.
 */
package app.locale

import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * arity is passed to Lambda as the function's parameter count. Every instance here uses 0,
 * matching the no-argument invoke.
 */
class LocaleListFirst(
    arity: Int,
    val ordinal: Int
) :
    Lambda<Locale>(arity), () -> Locale {
    companion object {
        /**
         * Each constant's ordinal must match its branch in invoke, so inserting a locale means
         * renumbering both lists together.
         */
        @JvmField val AF_ZA = LocaleListFirst(0, 0)
        @JvmField val SQ_AL = LocaleListFirst(0, 1)
        @JvmField val AR_SA = LocaleListFirst(0, 2)
        @JvmField val HY_AM = LocaleListFirst(0, 3)
        @JvmField val BE_BY = LocaleListFirst(0, 4)
        @JvmField val BG_BG = LocaleListFirst(0, 5)
        @JvmField val DA_DK = LocaleListFirst(0, 6)
        @JvmField val NL_NL = LocaleListFirst(0, 7)
        @JvmField val EN_US = LocaleListFirst(0, 8)
        @JvmField val ET_EE = LocaleListFirst(0, 9)
        @JvmField val FIL_PH = LocaleListFirst(0, 10)
        @JvmField val FI_FI = LocaleListFirst(0, 11)
        @JvmField val FR_FR = LocaleListFirst(0, 12)
        @JvmField val KA_GE = LocaleListFirst(0, 13)
        @JvmField val DE_DE = LocaleListFirst(0, 14)
        @JvmField val EL_GR = LocaleListFirst(0, 15)
        @JvmField val HAW_US = LocaleListFirst(0, 16)
        @JvmField val HE_IL = LocaleListFirst(0, 17)
        @JvmField val HI_IN = LocaleListFirst(0, 18)
        @JvmField val HU_HU = LocaleListFirst(0, 19)
        @JvmField val IS_IS = LocaleListFirst(0, 20)
        @JvmField val ID_ID = LocaleListFirst(0, 21)
        @JvmField val GA_IE = LocaleListFirst(0, 22)
        @JvmField val IT_IT = LocaleListFirst(0, 23)
        @JvmField val JA_JP = LocaleListFirst(0, 24)
        @JvmField val KO_KR = LocaleListFirst(0, 25)
        @JvmField val LV_LV = LocaleListFirst(0, 26)
        @JvmField val LT_LT = LocaleListFirst(0, 27)
        @JvmField val LUO_KE = LocaleListFirst(0, 28)
        @JvmField val MK_MK = LocaleListFirst(0, 29)
    }

    override fun invoke(): Locale {
        // Ordinals outside 0–28 all fall to else. MK_MK's 29 and any unknown ordinal, such as 35,
        // therefore give mk_MK rather than an error.
        return when (ordinal) {
            0 -> Locale("af", "ZA")
            1 -> Locale("sq", "AL")
            2 -> Locale("ar", "SA")
            3 -> Locale("hy", "AM")
            4 -> Locale("be", "BY")
            5 -> Locale("bg", "BG")
            6 -> Locale("da", "DK")
            7 -> Locale("nl", "NL")
            8 -> Locale("en", "US")
            9 -> Locale("et", "EE")
            // Three-letter language codes such as fil, haw and luo are passed to the Locale
            // constructor just like two-letter ones.
            10 -> Locale("fil", "PH")
            11 -> Locale("fi", "FI")
            12 -> Locale("fr", "FR")
            13 -> Locale("ka", "GE")
            14 -> Locale("de", "DE")
            15 -> Locale("el", "GR")
            16 -> Locale("haw", "US")
            17 -> Locale("he", "IL")
            18 -> Locale("hi", "IN")
            19 -> Locale("hu", "HU")
            20 -> Locale("is", "IS")
            21 -> Locale("id", "ID")
            22 -> Locale("ga", "IE")
            23 -> Locale("it", "IT")
            24 -> Locale("ja", "JP")
            25 -> Locale("ko", "KR")
            26 -> Locale("lv", "LV")
            27 -> Locale("lt", "LT")
            28 -> Locale("luo", "KE")
            else -> Locale("mk", "MK")
        }
    }
}
