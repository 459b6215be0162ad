package app.image.save

import android.app.Activity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/*
 * The image-save coroutines' steps, written as compiled suspend lambdas (SuccessNotifier,
 * FailureNotifier, ToastShower, ActivityToastPresenter, SaveFailureHandler, SaveFailureMessenger),
 * under the call forms their callers use: a step passed as a withContext block, or run in place
 * inside one.
 */

/** Runs the compiled suspend lambda that [create] builds in the calling coroutine. */
private suspend fun runStep(scope: CoroutineScope?, create: (Continuation<Any?>) -> Function2<Any?, Any?, Any?>): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> create(continuation).invoke(scope, continuation) }

/** Tells [callback] on the coroutine's thread that the image was saved, with [message]. */
fun SuccessNotifier(callback: ImageSaveCallback, message: String): suspend CoroutineScope.() -> Unit = {
    runStep(this) { SuccessNotifier(callback, message, it) }
}

/** Downloads [url] and hands the bitmap and its share Uri to [callback] (see downloadBitmap). */
fun DownloadBitmapCoroutine(callback: ImageSaveCallback, activity: Activity, url: String): suspend CoroutineScope.() -> Unit = {
    downloadBitmap(callback, activity, url)
}

suspend fun FailureNotifier(callback: ImageSaveCallback, error: Exception) {
    runStep(null) { FailureNotifier(callback, error, it) }
}

suspend fun ToastShower(activity: Activity) {
    runStep(null) { ToastShower(activity, it) }
}

suspend fun ActivityToastPresenter(activity: Activity) {
    runStep(null) { ActivityToastPresenter(activity, it) }
}

suspend fun SaveFailureHandler(error: Exception, activity: Activity) {
    runStep(null) { SaveFailureHandler(error, activity, it) }
}

suspend fun SaveFailureMessenger(error: Exception, activity: Activity) {
    runStep(null) { SaveFailureMessenger(error, activity, it) }
}

/** Saves the image at [uri] to the gallery (saveImage), as a block for launch. */
fun SaveImageCoroutine(activity: Activity, uri: android.net.Uri?): suspend CoroutineScope.() -> Unit = {
    if (uri != null) saveImage(activity, uri)
}
