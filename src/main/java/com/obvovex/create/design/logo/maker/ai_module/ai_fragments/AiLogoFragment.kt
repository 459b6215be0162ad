/*
 * Shows a screen with two option layouts and a continue button. onCreateView inflates the layout,
 * requires ten child views to exist, keeps six of them (root included) in an EditorPanelHolder,
 * and throws a NullPointerException naming the first missing view. onViewCreated then gives each
 * of the two option layouts and the continue button a press-scale effect and a click action, using
 * AiLogoClickListener objects built with this fragment and indexes 0, 1 and 2. selectedType is a
 * public mutable field that this class sets only at construction. onCreateView must succeed before
 * onViewCreated or the binding getter is used.
 */
package com.obvovex.create.design.logo.maker.ai_module.ai_fragments

import holders.EditorPanelHolder

import app.image.save.NativeBridge

import ui.callbacks.AiLogoClickListener

import app.binding.ViewBinder as ViewLookup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.R

class AiLogoFragment : Fragment() {
    /**
     * Set only at the end of a successful onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentBinding: EditorPanelHolder
    /**
     * Starts at 1; nothing in this class changes it afterwards.
     */
    var selectedType = 1
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val inflate = inflater.inflate(R.layout.fragment_ai_logo, viewGroup, false)
        // Lookups go in a fixed order, and each null result has its own else branch at the bottom
        // that throws with that view's resource name.
        val button: LinearLayout? = ViewLookup.findChildView(R.id.continueBtn, inflate) as LinearLayout?
        if (button != null) {
            val constraintLayout1: ConstraintLayout? =
                ViewLookup.findChildView(R.id.graphicLogoLayout, inflate) as ConstraintLayout?
            if (constraintLayout1 != null) {
                val constraintLayout2: RelativeLayout? =
                    ViewLookup.findChildView(R.id.r_ai_logo, inflate) as RelativeLayout?
                if (constraintLayout2 != null) {
                    // These four views are only checked for presence; none of them is passed to
                    // the holder.
                    if ((ViewLookup.findChildView(R.id.heading1Txt, inflate) as ImageView?) != null) {
                        if ((ViewLookup.findChildView(R.id.tvGenerateLogo, inflate) as TextView?) != null) {
                            if ((ViewLookup.findChildView(R.id.tv_matisse_logo, inflate) as TextView?) != null) {
                                if ((ViewLookup.findChildView(R.id.iv_watch_video_, inflate) as ShapeableImageView?) != null) {
                                    val constraintLayout3: ConstraintLayout? =
                                        ViewLookup.findChildView(R.id.textLogoLayout, inflate) as ConstraintLayout?
                                    if (constraintLayout3 != null) {
                                        val relativeLayout: RelativeLayout? =
                                            ViewLookup.findChildView(R.id.r_watch_video, inflate) as RelativeLayout?
                                        if (relativeLayout != null) {
                                            if ((ViewLookup.findChildView(R.id.watchVideoImage, inflate) as ShapeableImageView?) != null) {
                                                // A layout whose root is not a ConstraintLayout
                                                // fails here with ClassCastException, not with a
                                                // missing-view message.
                                                val constraintLayout: ConstraintLayout =
                                                    inflate as ConstraintLayout
                                                // Arguments are positional: root, continue button,
                                                // graphicLogoLayout, r_ai_logo, textLogoLayout,
                                                // r_watch_video. The two ConstraintLayouts, or the
                                                // two RelativeLayouts, could be swapped without a
                                                // compile error and the holder would then point at
                                                // the wrong views.
                                                fragmentBinding = EditorPanelHolder(
                                                    constraintLayout,
                                                    button,
                                                    constraintLayout1,
                                                    constraintLayout2,
                                                    constraintLayout3,
                                                    relativeLayout
                                                )
                                                // Sets the host window's soft-input mode on each
                                                // view creation; skipped when no activity is
                                                // attached.
                                                activity?.window?.setSoftInputMode(32)
                                                return constraintLayout
                                            } else {
                                                // Each else branch from here down matches one lookup
                                                // above, innermost first, and getResourceName turns
                                                // the ID into a readable name for the exception.
                                                val resourceName2: String =
                                                    inflate.getResources()
                                                        .getResourceName(R.id.watchVideoImage)
                                                throw NullPointerException("Missing required view with ID: " + resourceName2)
                                            }
                                        } else {
                                            val resourceName3: String =
                                                inflate.getResources().getResourceName(
                                                    R.id.r_watch_video
                                                )
                                            throw NullPointerException("Missing required view with ID: " + resourceName3)
                                        }
                                    } else {
                                        val resourceName4: String =
                                            inflate.getResources().getResourceName(R.id.textLogoLayout)
                                        throw NullPointerException("Missing required view with ID: " + resourceName4)
                                    }
                                } else {
                                    val resourceName5: String =
                                        inflate.getResources().getResourceName(
                                            R.id.iv_watch_video_
                                        )
                                    throw NullPointerException("Missing required view with ID: " + resourceName5)
                                }
                            } else {
                                val resourceName6: String =
                                    inflate.getResources().getResourceName(R.id.tv_matisse_logo)
                                throw NullPointerException("Missing required view with ID: " + resourceName6)
                            }
                        } else {
                            val resourceName7: String =
                                inflate.getResources().getResourceName(R.id.tvGenerateLogo)
                            throw NullPointerException("Missing required view with ID: " + resourceName7)
                        }
                    } else {
                        val resourceName8: String =
                            inflate.getResources().getResourceName(R.id.heading1Txt)
                        throw NullPointerException("Missing required view with ID: " + resourceName8)
                    }
                } else {
                    val resourceName9: String =
                        inflate.getResources().getResourceName(R.id.r_ai_logo)
                    throw NullPointerException("Missing required view with ID: " + resourceName9)
                }
            } else {
                val resourceName10: String =
                    inflate.getResources().getResourceName(R.id.graphicLogoLayout)
                throw NullPointerException("Missing required view with ID: " + resourceName10)
            }
        } else {
            val resourceName11: String = inflate.getResources().getResourceName(R.id.continueBtn)
            throw NullPointerException("Missing required view with ID: " + resourceName11)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Each clickable view gets applyClickScale with the same 2 and 0.92f as the generate
        // button on the creation tab, then setClickAction; the binding field is read twice but
        // yields the same view both times.
        val constraintLayout1: ConstraintLayout = fragmentBinding.graphicLogoLayout as ConstraintLayout
        NativeBridge.applyClickScale(constraintLayout1, 2, 0.92f)
        val constraintLayout2: ConstraintLayout = fragmentBinding.graphicLogoLayout as ConstraintLayout
        // Index 0 goes to graphicLogoLayout, 1 to textLogoLayout and 2 to continueBtn; what each
        // index does is decided inside AiLogoClickListener.
        NativeBridge.setClickAction(constraintLayout2, AiLogoClickListener(this, 0))
        val constraintLayout3: ConstraintLayout = fragmentBinding.textLogoLayout as ConstraintLayout
        NativeBridge.applyClickScale(constraintLayout3, 2, 0.92f)
        val constraintLayout4: ConstraintLayout = fragmentBinding.textLogoLayout as ConstraintLayout
        NativeBridge.setClickAction(constraintLayout4, AiLogoClickListener(this, 1))
        val linearLayout1: LinearLayout = fragmentBinding.continueBtn as LinearLayout
        NativeBridge.applyClickScale(linearLayout1, 2, 0.92f)
        val linearLayout2: LinearLayout = fragmentBinding.continueBtn as LinearLayout
        NativeBridge.setClickAction(linearLayout2, AiLogoClickListener(this, 2))
    }

    // ai: the binding under the name the panel listener uses.
    val binding: EditorPanelHolder get() = fragmentBinding
}
