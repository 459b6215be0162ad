package com.obvovex.create.design.logo.maker.logo_module.fragments_view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** My Work from the home screen's tab: the saved images (with their ad cells) and the drafts, or the empty state. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SavedFilesFragmentTest : MyWorkTestSupport() {

    @Test
    fun myWorkListsTheSavedImagesAndTheDrafts() {
        val older = imageSavedBefore("LOGO_1")
        val newer = imageSavedBefore("LOGO_2")
        val draft = draftSavedInTheEditor()
        val myWork = openMyWork()

        // The saved tab comes first, with an ad after every two images (online, free user).
        val saved = myWork.binding.rvDraft as RecyclerView
        assertEquals(View.VISIBLE, saved.visibility)
        assertEquals(View.GONE, myWork.binding.emptyLayout.visibility)
        assertEquals(setOf(newer.path, older.path), myWork.savedAdapter.savedImages.map { it.path }.toSet())
        assertEquals(3, saved.adapter!!.itemCount)
        assertEquals(myWork.savedAdapter.adViewType, saved.adapter!!.getItemViewType(2))

        myWork.binding.cardTwo.performClick()
        val drafts = myWork.binding.rvSaved as RecyclerView
        assertEquals(View.VISIBLE, drafts.visibility)
        assertEquals(View.GONE, saved.visibility)
        assertEquals(listOf(draft.path), myWork.draftAdapter.savedImages.map { it.path })
    }

    @Test
    fun anEmptyMyWorkShowsTheEmptyState() {
        val myWork = openMyWork()
        assertEquals(View.VISIBLE, myWork.binding.emptyLayout.visibility)
        myWork.binding.cardTwo.performClick()
        assertEquals(View.VISIBLE, myWork.binding.emptyLayout.visibility)
    }
}
