package utils

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.image.save.NativeBridge
import app.image.save.containsBlockedWord as hasBlockedWord
import app.image.save.createWatermarkedShareUri as watermarkedShareUri
import com.obvovex.create.design.logo.maker.utils.localization.LocalizationBase

// The NativeBridge and ShareUtils helpers under the names the AI art screens call them by.

/** A throttled click on [view] that hands [action] the view. */
fun setupTouchListener(view: View, action: (View) -> Any?) = NativeBridge.n(view, action)

/** The press scale effect. */
fun View.applyPressScale(scale: Float, duration: Long) = NativeBridge.a(this, scale, duration)

fun containsBlockedWord(text: String): Boolean = text.hasBlockedWord()

fun createWatermarkedShareUri(activity: LocalizationBase, bitmap: Bitmap, watermark: Bitmap): Uri =
    activity.watermarkedShareUri(bitmap, watermark)
