/*
 * Top-level helper functions compiled into the JVM class e_2. None calls another or holds state,
 * so no call order is needed. They forward to other SDK classes, build strings from a prefix or a
 * caller's StringBuilder, log through android.util.Log or p0, throw Kotlin-style null exceptions
 * on a zero flag, and map small integer codes to names.
 */
@file:JvmName("e_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mbridge.msdk.advanced.manager

import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout
import callbacks.CallbackHolder
import com.mbridge.msdk.foundation.controller.c_2
import com.mbridge.msdk.foundation.same.report.l_2
import com.mbridge.msdk.foundation.tools.p0
import com.mbridge.msdk.foundation.tools.u0_2
import com.mbridge.msdk.setting.g_2
import com.mbridge.msdk.setting.h_2
import com.mbridge.msdk.video.bt.component.a_2
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.flow.noImpl
import strings.StringConcat

fun a(value: Float): Int = u0_2.a(c_2.m().d(), value)

/**
 * Plain Int addition, so a sum past Int.MAX_VALUE wraps to a negative number; for example 1, 2, 3,
 * 4 gives 10.
 */
fun b(first: Int, second: Int, third: Int, fourth: Int): Int =
    first + second + third + fourth

fun c(): CallbackHolder {
    noImpl()
    return CallbackHolder()
}

@Suppress("SpellCheckingInspection")
fun d(key: String?, value: String?): Bundle = Bundle().apply { putString(key, value) }

fun e(key: String?): l_2 = l_2.b_2(key).a()

fun f(settings: h_2): g_2 = settings.d(c_2.m().b())

/**
 * Counts from the end of the list: index 1 returns the last element and index equal to list.size
 * returns the first, while 0, negative or larger values throw IndexOutOfBoundsException.
 */
fun g(index: Int, list: ArrayList<*>): Any? = list[list.size - index]

fun h(value: Int, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

fun i(value: Int, sb: StringBuilder): String {
    // Appends unsigned lowercase hex, so -1 adds ffffffff, and the caller's builder keeps the
    // added text after the call.
    sb.append(Integer.toHexString(value))
    return sb.toString()
}

fun j(value: Long, prefix: String): String {
    return StringBuilder(prefix).append(value).toString()
}

fun k(sb: StringBuilder, tag: String?, first: String?, second: String?): String {
    // Mutates the caller's builder; a null argument is appended as the text null.
    sb.append(tag)
    sb.append(first)
    sb.append(second)
    return sb.toString()
}

@Suppress("SpellCheckingInspection")
fun l(first: String, second: String?, third: String?) : StringBuilder{
    return StringBuilder(first).append(second).append(third)
}

fun m(
    error: Throwable,
    component: a_2,
    target: Any?,
    prefix: String
): StringBuilder {
    // The message, which may be null, goes only to component.a; the returned builder holds just
    // the prefix.
    component.a(target, error.message)
    return StringBuilder(prefix)
}

// Throws a null-parameter exception when the flag is 0
fun n(flag: Int, paramName: String?) {
    if (flag == 0) {
        val exception = NullPointerException(Intrinsics.createParameterIsNullExceptionMessage(paramName))
        // The exception passes through Intrinsics.sanitizeStackTrace with the Intrinsics class
        // name before it is thrown.
        Intrinsics.sanitizeStackTrace(exception, Intrinsics::class.java.name)
        throw exception
    }
}

fun o(value: Int, prefix: String, tag: String?) {
    Log.d(tag, StringBuilder(prefix).append(value).toString())
}

fun p(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

fun q(text: String, startIndex: Int, layoutParams: RelativeLayout.LayoutParams, rule: Int) {
    // The anchor id is the hashCode of the text from startIndex on, so text "ab" with startIndex 1
    // uses "b".hashCode(), which is 98; a startIndex past the length throws
    // StringIndexOutOfBoundsException.
    layoutParams.addRule(rule, text.substring(startIndex).hashCode())
}

fun r(prefix: String, message: String?, tag: String?) {
    p0.a(tag, prefix + message)
}

fun s(prefix: String, tag: String?, throwable: Throwable?) {
    // String concatenation writes a null throwable as the text null, otherwise its toString.
    p0.b(tag, prefix + throwable)
}

fun t(error: Throwable, subErrorMsg: StringBuilder, tag: String?) {
    // subErrorMsg keeps the appended message after the call returns.
    subErrorMsg.append(error.message)
    p0.a(tag, subErrorMsg.toString())
}

// Throws a "must not be null" exception for the expression when the flag is 0
fun u(flag: Int, expression: String?) {
    if (flag == 0) {
        // With the expression x, the message reads "x must not be null".
        val exception = NullPointerException(StringConcat.concat(expression, " must not be null"))
        Intrinsics.sanitizeStackTrace(exception, Intrinsics::class.java.name)
        throw exception
    }
}

fun v(value: Int, prefix: String, tag: String?) {
    Log.w(tag, StringBuilder(prefix).append(value).toString())
}

// Maps a data source code to its name
@Suppress("SpellCheckingInspection")
fun w(dataSource: Int): String {
    // Any other code, including 0, yields the four-character text null rather than a Kotlin null.
    return when (dataSource) {
        1 -> "LOCAL"
        2 -> "REMOTE"
        3 -> "DATA_DISK_CACHE"
        4 -> "RESOURCE_DISK_CACHE"
        5 -> "MEMORY_CACHE"
        else -> "null"
    }
}

// Maps a stage code to its name
fun x(stage: Int): String = when (stage) {
    1 -> "INITIALIZE"
    2 -> "RESOURCE_CACHE"
    3 -> "DATA_CACHE"
    4 -> "SOURCE"
    5 -> "ENCODE"
    6 -> "FINISHED"
    else -> "null"
}
