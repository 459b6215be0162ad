package com.obvovex.create.design.logo.maker.logo_module.fragments_view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.MainCategoryAdapter
import app.binding.LogosCategoriesBinding
import app.category.callbacks.CategoryCallback
import app.category.callbacks.CategorySelectHandler
import app.category.callbacks.OpenLogoEditorAction
import app.click.CategoryAdapter
import app.download.DownloadListener
import app.download.DownloadManager
import app.image.save.AppConfig
import app.image.save.LoadingDialogHolder
import app.image.save.NativeBridge
import app.image.save.ShareUtils
import app.prompts.AdsViewModelProvider
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.ads.adsViewmodel.AdsViewModel
import com.obvovex.create.design.logo.maker.logo_module.templets_models.DataCategoriesMain
import dialogs.DialogBinding
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import templates.TemplateViewModel

/**
 * The explore screen's logos page: the catalog's logo categories as tabs over a grid of the
 * chosen category's logos. A tap goes through the template gate (CategorySelectHandler): pro users
 * and the first two of a category open the logo in the editor (free users after the interstitial
 * rule), the others show the unlock dialog (rewarded ad or Pro).
 */
class LogosCategoriesFragment : Fragment() {

    var binding: LogosCategoriesBinding? = null
    lateinit var preferencesHelper: NativeBridge
    val templateViewModel: TemplateViewModel by inject()
    val adsViewModel: AdsViewModel by inject()
    val adsViewModelProvider: AdsViewModelProvider by viewModel()

    /** The logos section's categories, shown as tabs. */
    val categories = ArrayList<DataCategoriesMain>()
    var mainCategoryAdapter: MainCategoryAdapter? = null
    /** The chosen category's logos. */
    var adapter: CategoryAdapter? = null

    /** The logo a tap chose, kept for the unlock flow. */
    var mFolderName: String = ""
    var mFileName: String = ""
    /** Set by a tap, cleared two seconds later: drops double taps. */
    var isBusy = false

    var premiumDialog: AlertDialog? = null
    var dialogView: LinearLayoutCompat? = null
    var dialogBinding: DialogBinding? = null
    /** The download dialog. */
    var loadingDialog: AlertDialog? = null
    private val adLoadingDialog = LoadingDialogHolder()

    /** The dialog shown while a rewarded ad loads. */
    fun loadingDialogHolder(): LoadingDialogHolder = adLoadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = LogosCategoriesBinding.inflate(inflater, container)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferencesHelper = NativeBridge.getInstance(requireActivity())
        val tabs = MainCategoryAdapter(requireActivity(), categories, CategorySelectHandler(this, 1))
        mainCategoryAdapter = tabs
        binding?.tabsRecycler?.adapter = tabs
        val grid = CategoryAdapter(requireActivity(), ArrayList(), "", preferencesHelper, CategorySelectHandler(this, 0))
        adapter = grid
        binding?.logosRecycler?.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding?.logosRecycler?.adapter = grid
        val pro = NativeBridge.isPurchased() || NativeBridge.isSubscribed()
        binding?.premiumLayout?.visibility = if (pro) View.GONE else View.VISIBLE
        binding?.premiumLayout?.setOnClickListener {
            ShareUtils.openProActivity(requireActivity() as AppCompatActivity, adsViewModelProvider)
        }
        templateViewModel.execute(CategoryCallback(this, 4))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Downloads logo [file] of catalog [folder] and opens it in the editor. */
    fun openEditor(folder: String, file: String) {
        val activity = requireActivity()
        try {
            val loader = LayoutInflater.from(activity).inflate(R.layout.loading, null as ViewGroup?)
            val dialog = AlertDialog.Builder(activity).setView(loader).create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
            dialog.show()
            loadingDialog = dialog
        } catch (e: Exception) {
        }
        val url = String.format(activity.getString(R.string.logo_template_download_appwrite_archive_v1), file, folder)
        DownloadManager.downloadFile(url, folder, file, activity, object : DownloadListener {
            override fun onFileReady(file: File) = OpenLogoEditorAction(this@LogosCategoriesFragment, file, 0).invoke()

            override fun onFileSaved(file: File) = OpenLogoEditorAction(this@LogosCategoriesFragment, file, 1).invoke()

            override fun onFailure() {
                loadingDialog?.dismiss()
                if (isAdded) AppConfig.showMessage(requireActivity(), getString(R.string.template_download_failed))
            }
        })
    }
}
