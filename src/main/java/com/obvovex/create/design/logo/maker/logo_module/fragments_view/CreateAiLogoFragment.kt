/*
 * Shows a two-card start page: the start card navigates to the home destination and gets a press
 * animation, while the second card is given an empty action.
 */
package com.obvovex.create.design.logo.maker.logo_module.fragments_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obvovex.create.design.logo.maker.R
import app.binding.TwoCardBinding
import com.google.android.material.card.MaterialCardView
import app.image.save.animatePress
import app.image.save.bindClick

class CreateAiLogoFragment : Fragment() {

    /**
     * Inflated on first access from the activity, not from the inflater passed in, and kept for
     * the fragment's life, so every view creation returns the same root.
     */
    private val binding by lazy {
        TwoCardBinding.inflate(LayoutInflater.from(requireActivity()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        with(binding) {
            mcvStart.bindClick {
                findNavController().navigate(R.id.homeFragment)
            }

            mcvNavDrawer.bindClick { }

            mcvStart.animatePress(0.95f, 150L)
        }
        return binding.root
    }
}

// The page's two cards under the names the fragment uses: start (the wizard) and Pro.
private val TwoCardBinding.mcvStart: MaterialCardView get() = firstCard
private val TwoCardBinding.mcvNavDrawer: MaterialCardView get() = secondCard
