package com.obvovex.create.design.logo.maker.logo_module.logoEditor.activities_in_editor.activities

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListScreenBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * The pickers' (Templates, Shapes, Logos) view binding: the list screen's binding
 * ([ListScreenBinding], layout frag_custom2) under the names the pickers use for its views.
 */
class PickerScreenBinding(val views: ListScreenBinding) {
    val root: ConstraintLayout get() = views.rootView
    val rootView: ConstraintLayout get() = views.rootView
    /** The view the system-bar insets pad. */
    val container: ConstraintLayout get() = views.summaryPanel
    /** The bottom ad slot. */
    val contentLayout: ConstraintLayout get() = views.centerPanel
    /** The banner's outer and inner containers. */
    val headerLayout: LinearLayout get() = views.centerInputRow
    val footerLayout: LinearLayout get() = views.centerActionRow
    /** The large, medium and small native ad frames. */
    val leftPanel: FrameLayout get() = views.leftTriplet
    val centerPanel: FrameLayout get() = views.centerTriplet
    val rightPanel: FrameLayout get() = views.rightTriplet
    /** The category tabs and the item grid. */
    val primaryList: RecyclerView get() = views.leftList
    val secondaryList: RecyclerView get() = views.centerList
    /** The back button and the screen title. */
    val summaryCard: MaterialCardView get() = views.summaryCard
    val summaryText: MaterialTextView get() = views.summaryText
    /** The apply button (shown once an item is picked). */
    val titleText: TextView get() = views.centerTitle
    val backButton: TextView get() = views.centerTitle

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = PickerScreenBinding(ListScreenBinding.inflate(inflater))
    }
}
