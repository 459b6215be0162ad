package app.click

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsData
import com.obvovex.create.design.logo.maker.ai_module.ai_activities.GenerateImageScreen
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiStyleModel
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.AiTemplateModel
import com.obvovex.create.design.logo.maker.ai_module.ai_api.models.CreateUserResponse
import com.obvovex.create.design.logo.maker.logo_module.Models.FontModel
import com.obvovex.create.design.logo.maker.logo_module.Models.LanguageModel
import com.obvovex.create.design.logo.maker.logo_module.Models.SavedImagesClass
import com.obvovex.create.design.logo.maker.logo_module.activities_views.CategoryScreen
/* Used only by UserOnboardingScreen, the other version of OnBoardingActivity that is not in the build.
import com.obvovex.create.design.logo.maker.logo_module.activities_views.UserOnboardingScreen
*/
import com.obvovex.create.design.logo.maker.logo_module.artCreation.activities.AiArtResultActivity
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.BackgroundMainFragment
import com.obvovex.create.design.logo.maker.logo_module.fragments_view.ExploreLogosFragment
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.LogoCreationScreen
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LinearGradientShaderClass
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesSub

import app.binding.CategoryBinding
import app.binding.ItemBinding

import kotlin.jvm.internal.Ref

import app.adapters.BackgroundAdapter
import app.adapters.CategoryTabAdapter
import app.adapters.CategoryTabViewHolder
import app.adapters.MainCategoryAdapter
import app.adapters.MainCategoryViewHolder
import app.adapters.SavedImagesAdapter
import app.adapters.SavedImagesAdapter2 as SavedImagesListAdapter

import app.image.save.AppConfig
import app.image.save.ToastRunnable
import app.image.save.ViewExtensions

import app.logo.adapter.MultiTypeAdapter2 as SelectableListAdapter

import app.ui.adapter.AiArtAdapter

import ads.RewardedAdManager
import ads.RewardedInterstitialManager

/* Other version of the editor's own handlers (LogoCreationScreen dialogs, editoradapters.ColorsAdapter/FontsAdapter) that nothing constructs; not in the build.
import logo.editor.callbacks.DelayedScreenTask
import logo.editor.callbacks.EditorCallable
import logo.editor.callbacks.ScreenToggleAction
*/

/* (used only by the handlers left out below)
import logo.editor.adapters.ColorAdapter
import logo.editor.adapters.ColorItemViewHolder
import logo.editor.adapters.ColorViewHolder
import logo.editor.adapters.FontAdapter
import logo.editor.adapters.FontViewHolder
*/
import app.gradient.GradientItemViewHolder
import app.gradient.GradientViewHolder
/* (used only by the handlers left out below)
import logo.editor.adapters.ShapeItemViewHolder
import logo.editor.adapters.ShapeViewHolder
*/

/* (used only by the handlers left out below)
import logo.editor.listeners.ColorListener
*/
import app.listener.ColorSource
/* (used only by the handlers left out below)
import logo.editor.listeners.FontListener
*/
import app.listener.GradientListener
/* (used only by the handlers left out below)
import logo.editor.listeners.ShapeListener
*/

import app.util.AudioServices

/* (used only by the handlers left out below)
import app.dialogs.AlertDialogBuilder
*/

/* (used only by the handlers left out below)
import app.callbacks.ClickCallback
*/

/* (used only by the handlers left out below)
import app.actions.DialogActionCallback
*/

import com.permissionx.guolindev.request.ChainTask as PermissionChainTask

import com.permissionx.guolindev.dialog.RationaleDialog as PermissionRationaleDialog

// Click listener shared by several screens and adapters; [kind] selects the action.
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {

    /**
     * Each kind expects fixed types for target and extra, and a mismatch throws
     * ClassCastException. Kinds outside 0 to 25 fall to the shape-gradient branch.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val adapterPosition = (target as CategoryViewHolder).adapterPosition
                // A holder being removed or laid out reports NO_POSITION, and indexing categories
                // with -1 would throw.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = extra as CategoryAdapter
                    adapter.listener?.invoke(
                        adapterPosition,
                        adapter.dirName as String,
                        (adapter.categories[adapterPosition] as DataCategoriesSub).resource,
                        (adapter.categories[adapterPosition] as DataCategoriesSub).thumbnail
                    )
                }
            }

            1 -> {
                val bundle = Bundle()
                bundle.putString(
                    "report_dialog_close_btn_clicked",
                    "report_dialog_close_btn_clicked"
                )
                // The close click is logged before the dialog is dismissed.
                val analytics = FirebaseAnalytics.getInstance(target as Activity)
                analytics.logEvent("report_dialog_close_btn_clicked", bundle)

                (extra as AppCompatAlertDialog).dismiss()
            }

            2 -> {
                val dialog = target as PermissionRationaleDialog
                val task = extra as PermissionChainTask
                // The dialog closes before the permission chain continues.
                dialog.dismiss()
                task.finish()
            }

            3 -> {
                val context = target as GenerateImageScreen
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The response may be null, and then its prompt is copied as null.
                val createUserResponse = extra as CreateUserResponse?
                val clip =
                    ClipData.newPlainText("Prompt Text", createUserResponse?.userPrompt)
                clipboard.setPrimaryClip(clip)
                AppConfig.showMessage(context, context.getString(R.string.copy_text))
            }

            4 -> {
                val bundle = Bundle()
                bundle.putString("rateus_dialog_rate_btn_clicked", "rateus_dialog_rate_btn_clicked")
                val context = target as CategoryScreen
                val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                analytics.logEvent("rateus_dialog_rate_btn_clicked", bundle)

                val rating = (extra as Ref.FloatRef).element
                // Ratings below 1 only show a toast, 1 to 3 inclusive open the feedback mail, and
                // anything above 3 opens the store. Example: 3.0 goes to mail, 3.5 goes to the
                // store.
                if (rating < 1.0f) {
                    // No stars picked yet: only ask the user to rate
                    try {
                        // A finishing activity is not given a toast.
                        if (!context.isFinishing()) {
                            context.runOnUiThread(ToastRunnable(context, "Please rate us.", 0))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    if (rating <= 3.0f) {
                        // Low rating: ask for feedback by e-mail
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.setData(Uri.parse("mailto:"))
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))

                        var subject: String
                        // If the package lookup fails, the subject is just the app name without a
                        // version.
                        try {
                            val version =
                                context.packageManager.getPackageInfo(context.packageName, 0).versionName
                            subject = context.getString(R.string.app_name) + " - " + version
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            subject = context.getString(R.string.app_name)
                        }
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject)

                        val androidVersion = Build.VERSION.SDK_INT
                        val model = Build.MODEL
                        val manufacturer = Build.BRAND
                        val cs: CharSequence

                        // This takes the country of the first locale, which is empty for a
                        // language-only locale. The Language line is left out in that case.
                        val language = context.resources.configuration.getLocales().get(0).getCountry()

                        var version: String
                        try {
                            version = "Application Version: " + context.packageManager
                                .getPackageInfo(
                                    context.packageName, 0
                                ).versionName + "\n"
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            version = ""
                        }

                        // API levels 24 to 33 map to names in pairs where they share a release,
                        // and 32 is also reported as Android 12. The name is kept in the static
                        // AudioServices.androidVersionName.
                        when (androidVersion) {
                            24, 25 -> AudioServices.androidVersionName = "Android 7"
                            26, 27 -> AudioServices.androidVersionName = "Android 8"
                            28 -> AudioServices.androidVersionName = "Android 9"
                            29 -> AudioServices.androidVersionName = "Android 10"
                            30 -> AudioServices.androidVersionName = "Android 11"
                            31 -> AudioServices.androidVersionName = "Android 12"
                            32 -> AudioServices.androidVersionName = "Android 12"
                            33 -> AudioServices.androidVersionName = "Android 13"
                            else -> AudioServices.androidVersionName = "Android 14"
                        }

                        // The body lists the app version line (empty if unknown), the brand and
                        // model, and the Android name, followed by the language and feedback
                        // lines.
                        val text = (version
                                + "Brand: " + manufacturer + " ("
                                + model + ")\n" + "Android API: " + AudioServices.androidVersionName)
                        if (language.length > 0) {
                            cs = "\nLanguage: " + language + " \n " +
                                    "FeedBack: \n "
                        } else {
                            cs = "\n" + " Feedback: \n "
                        }

                        intent.putExtra(
                            Intent.EXTRA_TEXT,
                            "--Please write your feedback--\n" + (text + cs)
                        )
                        context.startActivity(Intent.createChooser(intent, "Email via..."))
                    } else {
                        // High rating: open the store page
                        val packageName = context.packageName
                        try {
                            // The market: scheme is handled by an installed store app. When none
                            // can take it, ActivityNotFoundException switches to the web page for
                            // the same package.
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=$packageName")
                            )
                            context.startActivity(intent)
                        } catch (anfe: ActivityNotFoundException) {
                            val intent = Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    "http://play.google.com/store/apps/details?id="
                                            + packageName
                                )
                            )
                            context.startActivity(intent)
                        }
                    }

                    // The rating dialog is closed only once a rating of at least 1 was acted on,
                    // and stays open while no stars are picked.
                    val ratingDialog = context.ratingDialog
                    if (ratingDialog != null) {
                        ratingDialog.dismiss()
                    }
                }
            }

/* Used only by UserOnboardingScreen, the other version of OnBoardingActivity that is not in the build.
            5 -> {
                val viewPager = extra as ViewPager
                val screen = target as UserOnboardingScreen

                val bundle1: Bundle = Bundle()
                bundle1.putString("next_btn_clicked", "next_btn_clicked")
                val analytics1: FirebaseAnalytics = FirebaseAnalytics.getInstance(screen)
                analytics1.logEvent("next_btn_clicked", bundle1)
                try {
                    // The click only advances the pager by one page from the current item.
                    val currentItem = viewPager.getCurrentItem()
                    viewPager.setCurrentItem(currentItem + 1)
                } catch (e: Exception) {
                    val message = "onClick: " + e.message
                }
            }

*/
            6 -> {
                val adapter = target as SavedImagesAdapter
                // Here a missing onItemClick throws. Kind 10 below skips the call instead.
                adapter.onItemClick!!.invoke(extra as SavedImagesClass)
            }

            7 -> {
                val adapterPosition = (target as MainCategoryViewHolder).adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = extra as MainCategoryAdapter
                    // The old row is redrawn before the new one, so only one row stays
                    // highlighted. Example: with 2 selected, tapping 5 rebinds rows 2 and 5.
                    val previousPosition = adapter.selectedPosition
                    adapter.selectedPosition = adapterPosition
                    // NO_POSITION means no earlier selection, so there is no old row to redraw.
                    if (previousPosition != RecyclerView.NO_POSITION) {
                        adapter.notifyItemChanged(previousPosition)
                    }
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    val main = adapter.categories[adapterPosition] as DataCategoriesMain
                    adapter.onCategoryClick.invoke(
                        adapterPosition,
                        main.name,
                        main.folder,
                        main.subcategories
                    )
                }
            }

            8 -> {
                val adapterPosition = (target as CategoryTabViewHolder).adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val adapter = extra as CategoryTabAdapter
                    // This uses the same old-then-new redraw as the main category list, but the
                    // callback takes no subcategories.
                    val previousPosition = adapter.selectedPosition
                    adapter.selectedPosition = adapterPosition
                    if (previousPosition != RecyclerView.NO_POSITION) {
                        adapter.notifyItemChanged(previousPosition)
                    }
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    val main = adapter.categories[adapterPosition] as DataCategoriesMain
                    adapter.onCategoryClick.invoke(adapterPosition, main.name, main.folder)
                }
            }

            9 -> {
                val model = extra as LanguageModel
                val langCode = model.langCode
                val adapter = target as SelectableListAdapter
                // The selection is stored before the refresh, so rebinding marks the chosen
                // language.
                adapter.selection = langCode
                (adapter.callback as (LanguageModel) -> Unit).invoke(model)
                adapter.notifyDataSetChanged()
            }

            10 -> {
                val adapter = target as SavedImagesListAdapter
                adapter.onItemClick?.invoke(extra as SavedImagesClass)
            }

            11 -> {
                val context = target as AiArtResultActivity
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val createUserResponse = extra as CreateUserResponse?
                val clip =
                    ClipData.newPlainText("Prompt Text", createUserResponse?.userPrompt)
                clipboard.setPrimaryClip(clip)
                AppConfig.showMessage(context, context.getString(R.string.copy_text))
            }

            12 -> {
                (target as AiArtAdapter).onItemClick.invoke(extra as AiTemplateModel)
            }

            13 -> {
                (target as AiArtAdapter).onItemClick.invoke(extra as AiTemplateModel)
            }

            14 -> {
                (target as AiArtAdapter).onItemClick.invoke(extra as AiStyleModel)
            }

            15 -> {
                val fragment = target as BackgroundMainFragment
                val activity = fragment.requireActivity()
                ViewExtensions.logEvent(activity, "background_activity", "apply_background_btn_clicked")

                if (!fragment.preferencesHelper.isPurchased() && !fragment.preferencesHelper.isSubscribed()) {
                    // bgLink!! throws if the link is null. An empty link opens nothing, but the
                    // selection reset below still runs.
                    if (fragment.bgLink!!.length > 0) {
                        val intent = Intent(fragment.requireActivity(), LogoCreationScreen::class.java)
                        intent.putExtra("bg_link", fragment.bgLink)
                        fragment.startActivity(intent)
                    }
                } else {
                    if (fragment.bgLink!!.length > 0) {
                        val intent = Intent(fragment.requireActivity(), LogoCreationScreen::class.java)
                        intent.putExtra("bg_link", fragment.bgLink)
                        fragment.startActivity(intent)
                    }
                }

                // After applying, no background stays selected and the apply button is hidden.
                val backgroundAdapter: BackgroundAdapter? = fragment.backgroundAdapter
                if (backgroundAdapter != null) {
                    backgroundAdapter.selectedPosition = -1
                    backgroundAdapter.notifyDataSetChanged()
                }
                ((extra as ItemBinding).applyButton as TextView).visibility = View.GONE
            }

            16 -> {
                val fragment = target as ExploreLogosFragment
                val activity = fragment.requireActivity()
                val bundle = Bundle()
                bundle.putString("category_search_btn_clicked", "category_search_btn_clicked")
                FirebaseAnalytics.getInstance(activity).logEvent("category_search_btn_clicked", bundle)

                // The search views are shown and the tab, search and drawer controls are hidden,
                // leaving only the back control.
                ViewExtensions.show(fragment.binding.searchCategoriesMain)
                ViewExtensions.show(fragment.binding.etSearchCat)

                val categoryBinding = extra as CategoryBinding
                ViewExtensions.hide(categoryBinding.mcvSearch)
                ViewExtensions.hide(categoryBinding.tabLayout)
                ViewExtensions.hide(categoryBinding.mcvNavDrawer)
                ViewExtensions.show(categoryBinding.mcvBack)

                // The search-open flag is set only when a CategoryScreen instance exists.
                val screen = CategoryScreen.instance
                if (screen != null) {
                    screen.isSearchOpen = true
                }
            }

/* Other version of the editor's own handlers (LogoCreationScreen dialogs, editoradapters.ColorsAdapter/FontsAdapter) that nothing constructs; not in the build.
            17 -> {
                // The screen is started for result with request code 10, so the return from Wi-Fi
                // settings reaches onActivityResult with that code.
                val intent = Intent("android.settings.WIFI_SETTINGS")
                (target as LogoCreationScreen).startActivityForResult(intent, 10)
                // The dialog is read from the ref at click time and may still be null.
                val dialog = (extra as Ref.ObjectRef<*>).element as AppCompatAlertDialog?
                dialog?.dismiss()
            }

            18 -> {
                val screen = target as LogoCreationScreen
                // The reward prompt closes before any ad check, so it is gone even when no ad can
                // be shown and only the message below appears.
                screen.rewardDialog!!.dismiss()
                val data: AdsData = screen.adsViewModel.getAdsData("TEMPLATE_REWARDED_VIDEO_AD")
                if (ViewExtensions.isNetworkAvailable(screen) && data.adShow) {
                    // Regex.matches needs the whole adFormat to match, so only the exact string
                    // InterstitialRewardedAd takes this branch. A value that merely contains it
                    // falls through to the next check.
                    val isInterstitialRewarded = Regex("InterstitialRewardedAd").matches(data.adFormat)
                    val templateKey = extra as String
                    if (isInterstitialRewarded) {
                        screen.adLoadingDialog.show(screen)
                        // The manager is created on first use and kept in its static instance for
                        // later clicks.
                        if (RewardedInterstitialManager.instance == null) {
                            RewardedInterstitialManager.instance = RewardedInterstitialManager()
                        }
                        val manager = RewardedInterstitialManager.instance!!
                        manager.showAd(
                            screen,
                            data.adId,
                            EditorCallable(screen, templateKey, 8),
                            ScreenToggleAction(screen, 4)
                        )
                    } else if (Regex("RewardedVideoAd").matches(data.adFormat)) {
                        screen.adLoadingDialog.show(screen)
                        RewardedAdManager.showAd(
                            screen,
                            data.adId,
                            EditorCallable(screen, templateKey, 9),
                            ScreenToggleAction(screen, 5)
                        )
                    } else {
                        AppConfig.showMessage(screen, screen.getString(2132017990))
                    }
                } else {
                    // Being offline or having ads switched off gives the same message as an
                    // unknown ad format.
                    AppConfig.showMessage(screen, screen.getString(2132017990))
                }
            }

            19 -> {
                val screen = target as LogoCreationScreen
                // Existing views are dropped before the template reloads, so the new layout is not
                // stacked on the old one.
                screen.addedViews.clear()
                screen.activityBinding.logoContainer.removeAllViews()
                val activity = extra as Activity
                // Both branches reload the same template. They differ only in the mode passed to
                // DelayedScreenTask (0 or 1) and in clearing the current sticker and text.
                if (screen.isTemplateLoaded) {
                    screen.activityBinding.logoContainer.setBackgroundColor(Color.parseColor("#D9D9D9"))
                    val templatePath = screen.templatePath
                    if (templatePath != null) {
                        screen.loadTemplate(templatePath, false)
                        // The follow-up task runs 3000 ms after the reload on the looper of the
                        // clicking thread.
                        Handler().postDelayed(DelayedScreenTask(screen, activity, 0), 3000L)
                    }
                    if (screen.currentSticker != null) {
                        screen.currentSticker = null
                    }
                    if (screen.currentText != null) {
                        screen.currentText = null
                    }
                } else {
                    screen.activityBinding.logoContainer.setBackgroundColor(Color.parseColor("#D9D9D9"))
                    val templatePath = screen.templatePath
                    if (templatePath != null) {
                        screen.loadTemplate(templatePath, false)
                        Handler().postDelayed(DelayedScreenTask(screen, activity, 1), 3000L)
                    }
                }
                // The reload dialog is dismissed even when templatePath is null and nothing was
                // reloaded.
                screen.reloadDialog?.dismiss()
            }

            20 -> {
                val holder = target as ColorViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.adapterPosition
                    val colorAdapter = extra as ColorAdapter
                    // This is set before the lookup below, which indexes colors by
                    // selectedPosition.
                    colorAdapter.selectedPosition = position

                    val listener = colorAdapter.listener as ColorListener?

                    if (listener != null) {
                        // Tapping the color already applied passes true, and any other color
                        // passes false and becomes the last one. Example: with last 3, tapping 3
                        // gives true; tapping 6 gives false and last becomes 6.
                        if (position == colorAdapter.lastSelectedPosition) {
                            listener.applyFillColor(
                                colorAdapter.colors!![colorAdapter.selectedPosition],
                                true
                            )
                        } else {
                            listener.applyFillColor(
                                colorAdapter.colors!![colorAdapter.selectedPosition],
                                false
                            )
                            colorAdapter.lastSelectedPosition = holder.adapterPosition
                        }
                    }
                    // A full refresh also clears the highlight of the previously selected row.
                    colorAdapter.notifyDataSetChanged()
                }
            }

            21 -> {
                val colorAdapter = target as ColorAdapter
                // The reset comes first, so a detached holder leaves no color selected.
                colorAdapter.selectedPosition = -1
                val holder = extra as ColorItemViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    colorAdapter.selectedPosition = holder.adapterPosition

                    val adapter = holder.adapter
                    val dialog: AlertDialog =
                        AlertDialogBuilder(adapter.context, ClickCallback(26, adapter, holder)).dialog
                    dialog.show()

                    // getButton returns null until the dialog has been shown, so the buttons are
                    // colored only after show().
                    val btnPositive: TextView? = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    val btnNegative: TextView? =
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE) ?: dialog.getButton(AlertDialog.BUTTON_NEUTRAL)

                    btnPositive?.setTextColor(Color.RED)
                    btnNegative?.setTextColor(Color.BLUE)
                }
            }

            22 -> {
                val holder = extra as FontViewHolder
                // A detached holder falls back to position 0, so the first font is used instead of
                // indexing the list with -1.
                val position = if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    holder.adapterPosition
                } else {
                    0
                }
                val fontAdapter = target as FontAdapter
                fontAdapter.selectedPosition = position

                val fontListener: FontListener? = fontAdapter.fontListener

                if (fontListener != null) {
                    val isPurchased = fontAdapter.preferencesHelper.isPurchased()
                    val fonts = fontAdapter.fonts
                    if (!isPurchased && !fontAdapter.preferencesHelper.isSubscribed()) {
                        // Free users: the first fonts are free, the rest are marked as locked
                        if (holder.position < 5) {
                            if (fontAdapter.selectedPosition == fontAdapter.lastSelectedPosition) {
                                fontListener.showTextEditor(
                                    (fonts!![fontAdapter.selectedPosition] as FontModel).fontTypeFace,
                                    true,
                                    false
                                )
                            } else {
                                fontListener.showTextEditor(
                                    (fonts!![fontAdapter.selectedPosition] as FontModel).fontTypeFace,
                                    false,
                                    false
                                )
                                fontAdapter.lastSelectedPosition = holder.adapterPosition
                            }
                        } else {
                            fontListener.showTextEditor(
                                (fonts!![fontAdapter.selectedPosition] as FontModel).fontTypeFace,
                                false,
                                true
                            )
                            fontAdapter.lastSelectedPosition = holder.adapterPosition
                        }
                    } else {
                        // Purchased or subscribed users skip the lock, and the second argument is
                        // always false here.
                        fontListener.showTextEditor(
                            (fonts!![fontAdapter.selectedPosition] as FontModel).fontTypeFace,
                            false,
                            false
                        )
                        fontAdapter.lastSelectedPosition = holder.adapterPosition
                    }
                }
                fontAdapter.notifyDataSetChanged()
            }

*/
            23 -> {
                val gradientViewHolder = extra as GradientViewHolder

                try {
                    // selectedTextGradient and lastTextGradient are static on
                    // SelectableListAdapter. The text-gradient selection is therefore shared by
                    // every instance and kept apart from the shape-gradient pair used in the last
                    // branch.
                    if (gradientViewHolder.adapterPosition == RecyclerView.NO_POSITION) return
                    val previousSelectedPosition = SelectableListAdapter.selectedTextGradient
                    val gradientAdapter = target as SelectableListAdapter

                    // The old item is unflagged before the index moves. NO_POSITION (-1) means no
                    // gradient was selected yet.
                    if (previousSelectedPosition != RecyclerView.NO_POSITION &&
                        previousSelectedPosition < (gradientAdapter.items as ArrayList<*>).size
                    ) {
                        ((gradientAdapter.items as ArrayList<*>)[previousSelectedPosition] as LinearGradientShaderClass)
                            .isSelected = false
                    }

                    SelectableListAdapter.selectedTextGradient = gradientViewHolder.adapterPosition

                    val colorSource = gradientAdapter.selection as ColorSource?
                    val items = gradientAdapter.items as ArrayList<*>

                    if (colorSource != null) {
                        Log.d("onGradientClick_type_:", "0")
                        // A second tap on the same gradient passes true, and a new gradient passes
                        // false and becomes lastTextGradient. Example: with last 2, tapping 2
                        // gives true; tapping 4 gives false and last becomes 4.
                        if (SelectableListAdapter.selectedTextGradient ==
                            SelectableListAdapter.lastTextGradient
                        ) {
                            colorSource.applyGradientToText(
                                items[SelectableListAdapter.selectedTextGradient] as LinearGradientShaderClass,
                                true
                            )
                        } else {
                            colorSource.applyGradientToText(
                                items[SelectableListAdapter.selectedTextGradient] as LinearGradientShaderClass,
                                false
                            )
                            SelectableListAdapter.lastTextGradient = gradientViewHolder.adapterPosition
                        }
                    }

                    (items[SelectableListAdapter.selectedTextGradient] as LinearGradientShaderClass)
                        .isSelected = true

                    gradientAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    Log.e("ClickDispatcher", "onGradientClick text", e)
                }
            }

/* Other version of the editor's own handlers (LogoCreationScreen dialogs, editoradapters.ColorsAdapter/FontsAdapter) that nothing constructs; not in the build.
            24 -> {
                val holder = target as ShapeViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.adapterPosition
                    val colorAdapter = extra as ColorAdapter
                    colorAdapter.selectedPosition = position

                    val listener = colorAdapter.listener as ShapeListener?

                    if (listener != null) {
                        // This is the same repeat-tap rule as the fill color, applied through
                        // changeTextColor.
                        if (position == colorAdapter.lastSelectedPosition) {
                            listener.changeTextColor(
                                colorAdapter.colors!![colorAdapter.selectedPosition],
                                true
                            )
                        } else {
                            listener.changeTextColor(
                                colorAdapter.colors!![colorAdapter.selectedPosition],
                                false
                            )
                            colorAdapter.lastSelectedPosition = holder.adapterPosition
                        }
                    }
                    colorAdapter.notifyDataSetChanged()
                }
            }

            25 -> {
                val colorAdapter = target as ColorAdapter
                // The reset comes first, so a detached holder leaves no shape color selected.
                colorAdapter.selectedPosition = -1
                val holder = extra as ShapeItemViewHolder
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    colorAdapter.selectedPosition = holder.adapterPosition

                    val adapter = holder.adapter
                    val dialog: AlertDialog =
                        AlertDialogBuilder(adapter.context, DialogActionCallback(22, adapter, holder)).dialog
                    dialog.show()

                    // The buttons only exist once show() has run, and either lookup may still
                    // return null.
                    val btnPositive: TextView? = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    val btnNegative: TextView? =
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE) ?: dialog.getButton(AlertDialog.BUTTON_NEUTRAL)

                    btnPositive?.setTextColor(Color.RED)
                    btnNegative?.setTextColor(Color.BLUE)
                }
            }

*/
            else -> {
                // Any kind not matched above lands here and is handled as a shape-gradient click,
                // so extra must be a GradientItemViewHolder.
                val gradientItemViewHolder = extra as GradientItemViewHolder

                try {
                    // This uses the same steps as the text gradient, but with the separate static
                    // selectedShapeGradient and lastShapeGradient.
                    if (gradientItemViewHolder.adapterPosition == RecyclerView.NO_POSITION) return
                    val previousSelectedPosition = SelectableListAdapter.selectedShapeGradient
                    val gradientAdapter = target as SelectableListAdapter

                    if (previousSelectedPosition != RecyclerView.NO_POSITION &&
                        previousSelectedPosition < (gradientAdapter.items as ArrayList<*>).size
                    ) {
                        ((gradientAdapter.items as ArrayList<*>)[previousSelectedPosition] as LinearGradientShaderClass)
                            .isSelected = false
                    }

                    SelectableListAdapter.selectedShapeGradient = gradientItemViewHolder.adapterPosition

                    val gradientListener = gradientAdapter.selection as GradientListener?
                    val items = gradientAdapter.items as ArrayList<*>

                    if (gradientListener != null) {
                        Log.d("onGradientClick_type_:", "0")
                        // A repeat tap passes true, and a new shape gradient passes false and is
                        // remembered as lastShapeGradient.
                        if (SelectableListAdapter.selectedShapeGradient ==
                            SelectableListAdapter.lastShapeGradient
                        ) {
                            gradientListener.applyGradientToShape(
                                items[SelectableListAdapter.selectedShapeGradient] as LinearGradientShaderClass,
                                true
                            )
                        } else {
                            gradientListener.applyGradientToShape(
                                items[SelectableListAdapter.selectedShapeGradient] as LinearGradientShaderClass,
                                false
                            )
                            SelectableListAdapter.lastShapeGradient = gradientItemViewHolder.adapterPosition
                        }
                    }

                    (items[SelectableListAdapter.selectedShapeGradient] as LinearGradientShaderClass)
                        .isSelected = true

                    gradientAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    Log.e("ClickDispatcher", "onGradientClick shape", e)
                }
            }
        }
    }
}
