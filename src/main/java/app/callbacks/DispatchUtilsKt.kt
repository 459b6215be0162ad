package app.callbacks

import java.util.HashMap
import java.util.regex.Pattern
import kotlin.jvm.internal.Intrinsics
/* Library internals (Kotlin compiler type checker) that nothing in the app calls; not in the build.
import typecheck.TypeChecker
import types.TypeProjection
*/

/**
 * True only for 4 and 6.
 */
fun isFinalCode(code: Int): Boolean = code == 6 || code == 4

/**
 * Identity for 1 to 4. Any other code, including 0, throws NullPointerException.
 */
fun mapToFlag(code: Int): Int {
    return when (code) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }
}

/**
 * 1 to 3 give false and 4 to 5 give true. Anything else throws NullPointerException.
 */
fun isTypeFlagged(t: Int): Boolean {
    return when (t) {
        1, 2, 3 -> false
        4, 5 -> true
        else -> throw NullPointerException()
    }
}

/**
 * Counts from the end, so 1 is the last element, e.g. 2.fromEnd(listOf(a, b, c)) is b. 0 or a
 * value above the size throws IndexOutOfBoundsException.
 */
fun Int.fromEnd(strings: List<*>) = strings[strings.size - this]

/**
 * The char goes last, e.g. ('!', "a", "b") gives "ab!".
 */
fun joinWithChar(char: Char, prefix: String, s: String) =
    StringBuilder(prefix).append(s).append(char).toString()

/**
 * The given builder is mutated as well as returned as a string.
 */
fun appendLong(long: Long, s: String, builder: StringBuilder): String {
    builder.append(long)
    builder.append(s)
    return builder.toString()
}

/**
 * Uses the boxed class, e.g. 5.classNameWith(":") gives "java.lang.Integer:".
 */
inline fun Number.classNameWith(s: String) = javaClass.name.plus(s)

inline fun String.concatTwo(s: String) = StringBuilder(this).append(s).toString()

fun concatThree(a: String, b: String, c: String) =
    a.concatTwo(b).concatTwo(c)

fun concatFive(a: String, b: String, c: String, d: String, e: String) =
    a.concatTwo(b).concatTwo(c).concatTwo(d).concatTwo(e)

/**
 * s goes first, and the receiver builder is left unchanged.
 */
fun StringBuilder.prependBuilder(s: String): String =
    StringBuilder(s).append(this as Any).toString()

/**
 * A null message is appended as the text "null".
 */
fun Throwable.appendErrorMessage(builder: StringBuilder): String =
    builder.append(message).toString()

/* Library internals (Kotlin reflection) that nothing in the app calls; not in the build.
fun appendTypeName(resolver: kotlin.jvm.internal.B_2, value: Class<*>, builder: StringBuilder): String {
    builder.append(resolver.b(value))
    return builder.toString()
}
*/

/**
 * Returns the StringBuilder, not a String, e.g. 3.buildIndexedString(4, "(", ",", ")") builds
 * "(3,4)".
 */
fun Int.buildIndexedString(second: Int, prefix: String, separator: String, suffix: String) =
    StringBuilder(prefix)
        .append(this)
        .append(separator)
        .append(second)
        .append(suffix)

fun Int.putTwoEntries(
    obj1: HashMap<String, Int>,
    s1: String,
    a: Int,
    s2: String
) {
    obj1[s1] = (this)
    // If s1 equals s2, this write wins and the map holds a.
    obj1[s2] = (a)
}

fun StringBuilder.appendIntPair(separator: String, first: Int, second: Int, suffix: String) {
    append(first)
    append(separator)
    append(second)
    append(suffix)
}

fun StringBuilder.appendLongValue(prefix: String, message: Long, suffix: String) {
    append(prefix)
    append(message).append(suffix)
}

/* Library internals (Kotlin compiler type checker) that nothing in the app calls; not in the build.
// Checks both values against the given parameter names before testing the subtype.
fun checkSubtype(
    checker: TypeChecker?,
    checkerName: String,
    type: TypeProjection?,
    typeName: String,
    superType: TypeProjection
): Boolean {
    Intrinsics.checkNotNullParameter(checker, checkerName)
    Intrinsics.checkNotNullParameter(type, typeName)
    return checker!!.isSubtype(superType)
}
*/

fun matchesPattern(regex: String, expressionName: String, answer: String): Boolean {
    val pattern = Pattern.compile(regex)
    Intrinsics.checkNotNullExpressionValue(pattern, expressionName)
    // matches() requires the whole answer to match, not a substring.
    return pattern.matcher(answer).matches()
}

/**
 * Unknown codes return the string "null", not a null reference.
 */
fun Int.varianceName() = when (this) {
    1 -> "INVARIANT"
    2 -> "IN_VARIANCE"
    3 -> "OUT_VARIANCE"
    else -> "null"
}

fun Int.jsonTokenName() = when (this) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> "null"
}

fun Int.fakeOverrideKindName() = when (this) {
    1 -> "DECLARATION"
    2 -> "FAKE_OVERRIDE"
    3 -> "DELEGATION"
    4 -> "SYNTHESIZED"
    else -> "null"
}

// dispatch: the other forms callers use.
@JvmName("concatTwoStrings")
fun concatTwo(a: String, b: String) = a + b

/** [matchesPattern] as `PatternHelper.matchesPattern(...)`. */
object PatternHelper {
    @JvmStatic
    fun matchesPattern(regex: String, expressionName: String, answer: String) = app.callbacks.matchesPattern(regex, expressionName, answer)
}
