package app.editor.callbacks

import android.app.Activity
import app.image.save.LoadingDialogHolder
import templates.TemplateViewModel

/*
 * The names the pickers' and the export screen's callbacks use for the ad loading dialog
 * (LoadingDialogHolder) and for the catalog (TemplateViewModel).
 */

/** Shows the loading dialog while a rewarded ad loads. */
fun LoadingDialogHolder.showLoading(activity: Activity) = show(activity)

fun LoadingDialogHolder.prepare(activity: Activity) = show(activity)

/** Hides it once the ad loaded or failed. */
fun LoadingDialogHolder.hideLoading() = dismiss()

fun LoadingDialogHolder.reset() = dismiss()

/** Reads the catalog and hands its sections to [callback] (see TemplateViewModel.loadTemplates). */
fun TemplateViewModel.load(callback: (ArrayList<Any>) -> Any?) = loadTemplates(callback)

fun TemplateViewModel.fetchItems(callback: (ArrayList<Any>) -> Any?) = loadTemplates(callback)
