/*
 * Maps an input to a launch Intent, and a result code plus an optional Intent back to output. The
 * synchronous result defaults to null.
 */
package app.contract

import android.content.Context
import android.content.Intent

abstract class ResultContract<in I, O> {
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): E6.b_2<O>? = null

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
