/*
 * Edits the text of screen.textStickerView on each click, with type choosing the action: alignment
 * start, center and end (0, 2, 3), size up (1) and down (any other value), bold set and cleared
 * (4, 5), italic set and cleared (6, 7), and underline (8) and strike-through (9) toggles.
 * Formatting branches reset the control row in TextControlsBinding, marking the pressed button
 * with a distinct image id or a visible selected twin, and log an analytics event. Each edit is
 * skipped when textStickerView is null. Size branches only move textSizeBar's progress and change
 * no images.
 */
package logo.editor.callbacks

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.view.View
import databinding.TextControlsBinding as LogoEditorBindings
import app.image.save.ShareUtils
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen

/**
 * screen supplies textStickerView and the analytics context; bindings is the control row whose
 * buttons and textSizeBar are updated.
 */
class TextStyleClickListener(
    private val screen: LogoCreationScreen,
    private val bindings: LogoEditorBindings,
    private val type: Int
) : View.OnClickListener {

    /**
     * Takes bindings before screen and forwards to the primary constructor, so both argument
     * orders build the same listener.
     */
    constructor(
        bindings: LogoEditorBindings,
        screen: LogoCreationScreen,
        type: Int
    ) : this(screen, bindings, type)

    /**
     * The clicked view is not used; type alone decides the action.
     */
    override fun onClick(view: View?) {

        // Types 0 to 9 have their own branches; every other value, including negatives, decreases
        // the size.
        when (type) {
            0 -> {
                // Each formatting branch sets every button image; the pressed button gets an id
                // that differs from the one other branches give it, here 2131231547 against
                // 2131231548 for alignLeftButton.
                bindings.alignLeftButton.setImageResource(2131231547)
                bindings.alignCenterButton.setImageResource(2131231222)
                bindings.alignRightButton.setImageResource(2131231907)
                bindings.boldButton.setImageResource(2131231188)
                bindings.italicButton.setImageResource(2131231531)
                bindings.underlineButton.setImageResource(2131232116)
                bindings.strikeThroughButton.setImageResource(2131231977)
                val it = screen.textStickerView
                if (it != null) {
                    // The text is written back after the alignment change; setText makes the
                    // TextView lay the text out again.
                    val text = it.textView.text
                    // TEXT_START follows the paragraph direction, so right-to-left text lines up
                    // on the right.
                    it.textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    it.textView.text = text
                }
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity",
                    "align_left_text_btn_click"
                )

            }
            1 -> {
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity",
                    "size_plus_text_btn_click"
                )
                val progressSize = bindings.textSizeBar.progress
                val size = bindings.textSizeBar.max
                // setProgress clamps to max: with max 100 and progress 99 the bar moves to 100,
                // and at 100 the check skips the call; true animates the move.
                if (progressSize < size) {
                    bindings.textSizeBar.setProgress(progressSize + 3, true)
                }
            }
            2 -> {
                bindings.alignLeftButton.setImageResource(2131231548)
                bindings.alignCenterButton.setImageResource(2131231221)
                bindings.alignRightButton.setImageResource(2131231907)
                bindings.boldButton.setImageResource(2131231188)
                bindings.italicButton.setImageResource(2131231531)
                bindings.underlineButton.setImageResource(2131232116)
                bindings.strikeThroughButton.setImageResource(2131231977)

                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity",
                    "align_center_text_btn_click"
                )
                val it = screen.textStickerView
                if (it != null) {
                    val text = it.textView.text
                    // Center alignment uses the same read and write-back order as branch 0.
                    it.textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    it.textView.text = text
                }
            }
            3 -> {
                bindings.alignLeftButton.setImageResource(2131231548)
                bindings.alignCenterButton.setImageResource(2131231222)
                bindings.alignRightButton.setImageResource(2131231906)
                bindings.boldButton.setImageResource(2131231188)
                bindings.italicButton.setImageResource(2131231531)
                bindings.underlineButton.setImageResource(2131232116)
                bindings.strikeThroughButton.setImageResource(2131231977)

                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity",
                    "align_right_text_btn_click"
                )
                val it = screen.textStickerView
                if (it != null) {
                    val text = it.textView.text
                    // TEXT_END follows the paragraph direction, so in right-to-left text this
                    // aligns left.
                    it.textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                    it.textView.text = text
                }
            }
            4 -> {
                bindings.alignLeftButton.setImageResource(2131231548)
                bindings.alignCenterButton.setImageResource(2131231222)
                bindings.alignRightButton.setImageResource(2131231907)
                // Bold and italic show state by swapping a button with its selected twin instead
                // of changing an image; the italic pair is reset to unselected.
                bindings.boldButton.visibility = View.GONE
                bindings.boldSelectedButton.visibility = View.VISIBLE
                bindings.italicButton.visibility = View.VISIBLE
                bindings.italicSelectedButton.visibility = View.GONE
                bindings.italicButton.setImageResource(2131231531)
                bindings.underlineButton.setImageResource(2131232116)
                bindings.strikeThroughButton.setImageResource(2131231977)
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity",
                    "bold_text_btn_click"
                )
                val it = screen.textStickerView
                if (it != null) {
                    val textView = it.textView
                    val typeface = textView.typeface
                    // Passing the current typeface keeps its family and asks for the BOLD style on
                    // it.
                    textView.setTypeface(typeface, Typeface.BOLD)
                }
            }
            5 -> {
                bindings.alignLeftButton.setImageResource(2131231548)
                bindings.alignCenterButton.setImageResource(2131231222)
                bindings.alignRightButton.setImageResource(2131231907)
                bindings.boldButton.visibility = View.VISIBLE
                bindings.boldSelectedButton.visibility = View.GONE
                bindings.italicButton.visibility = View.VISIBLE
                bindings.italicSelectedButton.visibility = View.GONE
                bindings.italicButton.setImageResource(2131231531)
                bindings.underlineButton.setImageResource(2131232116)
                bindings.strikeThroughButton.setImageResource(2131231977)

                // Logs the same event name as branch 4.
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity",
                    "bold_text_btn_click"
                )
                val it = screen.textStickerView
                if (it != null) {
                    // Clearing bold restores the typeface held by the sticker view itself, not the
                    // TextView's current one.
                    it.textView.typeface = it.typeface
                }
            }
            6 -> {
                bindings.alignLeftButton.setImageResource(2131231548)
                bindings.alignCenterButton.setImageResource(2131231222)
                bindings.alignRightButton.setImageResource(2131231907)
                bindings.boldButton.visibility = View.VISIBLE
                bindings.boldSelectedButton.visibility = View.GONE
                bindings.italicButton.visibility = View.GONE
                // Selecting italic resets the bold pair, so at most one of the two selected twins
                // is visible after a click.
                bindings.italicSelectedButton.visibility = View.VISIBLE
                bindings.underlineButton.setImageResource(2131232116)
                bindings.strikeThroughButton.setImageResource(2131231977)
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity",
                    "italic_text_btn_click"
                )
                val it = screen.textStickerView
                if (it != null) {
                    val textView = it.textView
                    val typeface = textView.typeface
                    // As with bold, the current typeface is kept as the family and ITALIC is
                    // requested.
                    textView.setTypeface(typeface, Typeface.ITALIC)
                }
            }
            7 -> {
                bindings.alignLeftButton.setImageResource(2131231548)
                bindings.alignCenterButton.setImageResource(2131231222)
                bindings.alignRightButton.setImageResource(2131231907)
                bindings.boldButton.visibility = View.VISIBLE
                bindings.boldSelectedButton.visibility = View.GONE
                bindings.italicButton.visibility = View.VISIBLE
                bindings.italicSelectedButton.visibility = View.GONE
                bindings.underlineButton.setImageResource(2131232116)
                bindings.strikeThroughButton.setImageResource(2131231977)

                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity",
                    "italic_text_btn_click"
                )
                val it = screen.textStickerView
                if (it != null) {
                    // Clearing italic restores the sticker's own typeface, as branch 5 does.
                    it.textView.typeface = it.typeface
                }
            }
            8 -> {
                bindings.alignLeftButton.setImageResource(2131231548)
                bindings.alignCenterButton.setImageResource(2131231222)
                bindings.alignRightButton.setImageResource(2131231907)
                bindings.boldButton.setImageResource(2131231188)
                bindings.italicButton.setImageResource(2131231531)
                // The underline image id is the same whether this click adds or removes the span.
                bindings.underlineButton.setImageResource(2131232115)
                bindings.strikeThroughButton.setImageResource(2131231977)
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity",
                    "underline_text_btn_click"
                )
                val it = screen.textStickerView
                if (it != null) {
                    // SpannableString copies the text with its spans. If any UnderlineSpan is
                    // present only the first one returned is removed; otherwise one span covering
                    // the whole text is added.
                    val spannable = SpannableString(it.textView.text)
                    if (spannable.getSpans(
                            0,
                            spannable.length,
                            UnderlineSpan::class.java
                        ).isNotEmpty()
                    ) {
                        spannable.removeSpan(
                            spannable.getSpans(
                                0,
                                spannable.length,
                                UnderlineSpan::class.java
                            )[0]
                        )
                    } else {
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end outside the
                        // span.
                        spannable.setSpan(
                            UnderlineSpan(),
                            0,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // The edited copy replaces the TextView's text so the toggle shows.
                    it.textView.text = spannable
                }
            }
            9 -> {
                bindings.alignLeftButton.setImageResource(2131231548)
                bindings.alignCenterButton.setImageResource(2131231222)
                bindings.alignRightButton.setImageResource(2131231907)
                bindings.boldButton.setImageResource(2131231188)
                bindings.italicButton.setImageResource(2131231531)
                bindings.underlineButton.setImageResource(2131232116)
                bindings.strikeThroughButton.setImageResource(2131231976)
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity",
                    "strike_through_text_btn_click"
                )
                val it = screen.textStickerView
                if (it != null) {

                    // Strike-through toggles the same way: the first StrikethroughSpan found is
                    // removed, or one is added over the whole text.
                    val spannable = SpannableString(it.textView.text)
                    if (spannable.getSpans(
                            0,
                            spannable.length,
                            StrikethroughSpan::class.java
                        ).isNotEmpty()
                    ) {
                        spannable.removeSpan(
                            spannable.getSpans(
                                0,
                                spannable.length,
                                StrikethroughSpan::class.java
                            )[0]
                        )
                    } else {
                        spannable.setSpan(
                            StrikethroughSpan(),
                            0,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    it.textView.text = spannable
                }
            }
            else -> {
                // Size down logs first, then steps 3 below the current progress; setProgress
                // clamps to the bar's minimum, so progress 2 ends at 0 when that minimum is 0.
                ShareUtils.logAnalyticsEvent(
                    screen,
                    "logo_editor_activity",
                    "size_minus_text_btn_click"
                )
                val progressSize = bindings.textSizeBar.progress
                if (progressSize > 0) {
                    bindings.textSizeBar.progress = progressSize - 3
                }
            }
        }
    }
}
