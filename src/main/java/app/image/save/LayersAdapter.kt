/*
 * A RecyclerView adapter whose behaviour is fixed by mode. In modes 0 and 1 every call is
 * forwarded to wrappedAdapter. Positions first pass through wrapAutoScrollPosition in mode 0,
 * which reads source as AutoScrollListClass, or through wrapRecyclerPosition in mode 1, which
 * reads it as SD_AutoScrollRecyclerview. Observer registration and stable ids are forwarded too.
 * In other modes it inflates layer_item rows itself, shows each LayersModel's lock and visibility
 * flags with pairs of icons, and gives each tappable view a LayerClickListener with an action
 * code. In modes 0 and 1, source and wrappedAdapter are cast to non-null types, so they must be
 * set before the RecyclerView queries the adapter.
 */
package app.image.save

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.LayerItemBinding
import app.editor.layers.LayerClickListener
import app.editor.layers.LayerViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.obvovex.create.design.logo.maker.R
import com.obvovex.create.design.logo.maker.logo_module.logoEditor.modelseditor.LayersModel
import com.obvovex.create.design.logo.maker.utils.AutoScrollListClass
import com.obvovex.create.design.logo.maker.utils.SD_AutoScrollRecyclerview

/**
 * Modes 0 and 1 wrap another adapter for an auto-scrolling list and loop its positions when
 * looping is enabled; any other mode shows the list of editor layers.
 */
class LayersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter wrapped in modes 0 and 1.
     */
    var wrappedAdapter: Any? = null

    /**
     * The auto-scrolling view in modes 0 and 1, the list of layers otherwise.
     */
    var source: Any? = null
    /**
     * Set once in the constructor; every override branches on it, with 0 and 1 as the wrapping
     * modes and any other value as layer mode.
     */
    val mode: Int

    constructor(mode: Int) : super() {
        this.mode = mode
    }

    /**
     * Maps positions for mode 1. Without looping the position is returned unchanged. With looping
     * it is folded into the wrapped adapter's range: with 5 items, position 3 stays 3 and position
     * 12 becomes 12 % 5 = 2.
     */
    fun wrapRecyclerPosition(i: Int): Int {
        if (!(source as SD_AutoScrollRecyclerview).isLoopEnabled) {
            return i
        }

        val itemCountRecyclerview = (wrappedAdapter as RecyclerView.Adapter<*>).getItemCount()
        return if (i < itemCountRecyclerview) i else i % itemCountRecyclerview
    }

    /**
     * The wrapping modes return the wrapped adapter's id for the folded position, so every looped
     * copy of an item shares that item's id; layer mode uses the position as the id.
     */
    override fun getItemId(position: Int): Long {
        return when (mode) {
            0 -> (wrappedAdapter as RecyclerView.Adapter<*>).getItemId(wrapAutoScrollPosition(position))
            1 -> (wrappedAdapter as RecyclerView.Adapter<*>).getItemId(wrapRecyclerPosition(position))
            else -> position.toLong()
        }
    }

    /**
     * While looping is on, modes 0 and 1 report Int.MAX_VALUE rows so the list can scroll almost
     * without end, and the wrap methods map each of those positions back to a real item.
     */
    override fun getItemCount(): Int {
        when (mode) {
            0 -> return if ((source as AutoScrollListClass).isLoopEnabled) Int.MAX_VALUE else (wrappedAdapter as RecyclerView.Adapter<*>).getItemCount()
            1 -> return if ((source as SD_AutoScrollRecyclerview).isLoopEnabled) Int.MAX_VALUE else (wrappedAdapter as RecyclerView.Adapter<*>).getItemCount()
            else -> {
                // The cast is nullable, so an unset layer list gives 0 rows, as an empty one does.
                val list = (source as ArrayList<*>?)
                return if (list != null && list.size > 0) list.size else 0
            }
        }
    }

    /**
     * In layer mode the position itself is the view type, so RecyclerView reuses a holder only for
     * a row with that same position. onCreateViewHolder ignores the type in that mode.
     */
    override fun getItemViewType(position: Int): Int {
        when (mode) {
            0 -> return (wrappedAdapter as RecyclerView.Adapter<*>).getItemViewType(wrapAutoScrollPosition(position))
            1 -> return (wrappedAdapter as RecyclerView.Adapter<*>).getItemViewType(wrapRecyclerPosition(position))
            else -> return position
        }
    }

    /**
     * In modes 0 and 1 the wrapped adapter gets the same stable-id setting as this one, since
     * getItemId forwards to it.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        when (mode) {
            0 -> {
                super.setHasStableIds(hasStableIds)
                (wrappedAdapter as RecyclerView.Adapter<*>).setHasStableIds(hasStableIds)
            }

            1 -> {
                super.setHasStableIds(hasStableIds)
                (wrappedAdapter as RecyclerView.Adapter<*>).setHasStableIds(hasStableIds)
            }

            else -> {
                super.setHasStableIds(hasStableIds)
            }
        }
    }

    /**
     * The wrapping modes pass the view type on unchanged, because getItemViewType already returned
     * the wrapped adapter's own type.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> return (wrappedAdapter as RecyclerView.Adapter<*>).onCreateViewHolder(viewGroup, i)
            1 -> return (wrappedAdapter as RecyclerView.Adapter<*>).onCreateViewHolder(viewGroup, i)
            else -> {
                val inflate = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layer_item, viewGroup, false)
                // id of the view being looked up, reported if it is missing
                var missingId = R.id.Name
                // Each required child is looked up in turn, and missingId is advanced before each
                // lookup, so a null result leaves it naming the first absent view for the
                // exception below.
                val name = ViewBindings.findChildViewById<View>(inflate, R.id.Name) as FrameLayout?
                if (name != null) {
                    missingId = R.id.hiddenIcon
                    val hiddenIcon = ViewBindings.findChildViewById<View>(inflate, R.id.hiddenIcon) as ShapeableImageView?
                    if (hiddenIcon != null) {
                        missingId = R.id.layerLockIcon
                        val layerLockIcon =
                            ViewBindings.findChildViewById<View>(inflate, R.id.layerLockIcon) as ShapeableImageView?
                        if (layerLockIcon != null) {
                            // The root of layer_item must be a ConstraintLayout; the cast throws
                            // otherwise.
                            val constraintLayout = inflate as ConstraintLayout
                            missingId = R.id.layerPreviewIcon
                            val layerPreviewIcon =
                                ViewBindings.findChildViewById<View>(inflate, R.id.layerPreviewIcon) as ImageView?
                            if (layerPreviewIcon != null) {
                                missingId = R.id.lock_icon
                                val lockIcon = ViewBindings.findChildViewById<View>(inflate, R.id.lock_icon) as ShapeableImageView?
                                if (lockIcon != null) {
                                    missingId = R.id.lockLayer
                                    val lockLayer =
                                        ViewBindings.findChildViewById<View>(inflate, R.id.lockLayer) as ShapeableImageView?
                                    if (lockLayer != null) {
                                        missingId = R.id.nameLay
                                        val nameLay = ViewBindings.findChildViewById<View>(inflate, R.id.nameLay) as TextView?
                                        if (nameLay != null) {
                                            missingId = R.id.showHiddenLayer
                                            val showHiddenLayer =
                                                ViewBindings.findChildViewById<View>(inflate, R.id.showHiddenLayer) as ShapeableImageView?
                                            if (showHiddenLayer != null) {
                                                val layerViewHolder = LayerViewHolder(
                                                    LayerItemBinding(
                                                        constraintLayout,
                                                        name,
                                                        hiddenIcon,
                                                        layerLockIcon,
                                                        layerPreviewIcon,
                                                        lockIcon,
                                                        lockLayer,
                                                        showHiddenLayer
                                                    )
                                                )
                                                return layerViewHolder
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. If lock_icon is absent, for example,
                // the message ends with the resource name of R.id.lock_icon.
                throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources()
                    .getResourceName(missingId)))
            }
        }
    }

    /**
     * In the wrapping modes the same observer is also registered on the wrapped adapter, so its
     * change notifications reach the RecyclerView directly, carrying the wrapped adapter's own
     * positions rather than looped ones.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        when (mode) {
            0 -> {
                super.registerAdapterDataObserver(observer)
                (wrappedAdapter as RecyclerView.Adapter<*>).registerAdapterDataObserver(observer)
            }

            1 -> {
                super.registerAdapterDataObserver(observer)
                (wrappedAdapter as RecyclerView.Adapter<*>).registerAdapterDataObserver(observer)
            }

            else -> {
                super.registerAdapterDataObserver(observer)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The wrapping modes bind through the wrapped adapter with the folded position; with 3
        // looping items, position 7 binds item 1.
        when (mode) {
            0 -> {
                (wrappedAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(
                    holder,
                    wrapAutoScrollPosition(position)
                )
            }

            1 -> {
                (wrappedAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(
                    holder,
                    wrapRecyclerPosition(position)
                )
            }

            else -> {
                // Layer mode indexes the list directly by position. The non-null cast holds
                // because getItemCount reports 0 rows when the list is null, so no bind happens
                // then.
                val listModel = (source as ArrayList<*>)[position] as LayersModel

                // The holder comes from the layer branch of onCreateViewHolder, so it is a
                // LayerViewHolder.
                val layerViewHolder = holder as LayerViewHolder
                listModel.let {
                    // A locked layer shows layerLockIcon and hides showHiddenLayer, and an
                    // unlocked one does the reverse, so exactly one of the pair is visible.
                    if (it.layerIsLocked) {
                        layerViewHolder.binding.showHiddenLayer.setVisibility(View.GONE)
                        layerViewHolder.binding.layerLockIcon.setVisibility(View.VISIBLE)
                    } else {
                        layerViewHolder.binding.showHiddenLayer.setVisibility(View.VISIBLE)
                        layerViewHolder.binding.layerLockIcon.setVisibility(View.GONE)
                    }

                    // In the same way, a visible layer shows lockIcon and hides lockLayer, and a
                    // hidden one does the reverse.
                    if (it.layerIsVisible) {
                        layerViewHolder.binding.lockLayer.setVisibility(View.GONE)
                        layerViewHolder.binding.lockIcon.setVisibility(View.VISIBLE)
                    } else {
                        layerViewHolder.binding.lockLayer.setVisibility(View.VISIBLE)
                        layerViewHolder.binding.lockIcon.setVisibility(View.GONE)
                    }

                    layerViewHolder.binding.layerPreviewIcon.setImageBitmap(it.layerBitmap)

                    // Each tappable view gets its own LayerClickListener holding this adapter, the
                    // position at bind time, the model and an action code. Code 0 goes on
                    // showHiddenLayer, which is shown only for unlocked layers.
                    layerViewHolder.binding.showHiddenLayer.setOnClickListener(
                        LayerClickListener(
                            this as LayersAdapter,
                            position,
                            it,
                            0
                        )
                    )
                    // Code 1 goes on layerLockIcon, which is shown only for locked layers.
                    layerViewHolder.binding.layerLockIcon.setOnClickListener(
                        LayerClickListener(
                            this as LayersAdapter,
                            position,
                            it,
                            1
                        )
                    )
                    // Code 2 goes on lockLayer, which is shown only for hidden layers.
                    layerViewHolder.binding.lockLayer.setOnClickListener(
                        LayerClickListener(
                            this as LayersAdapter,
                            position,
                            it,
                            2
                        )
                    )
                    // Code 3 goes on lockIcon, which is shown only for visible layers.
                    layerViewHolder.binding.lockIcon.setOnClickListener(
                        LayerClickListener(
                            this as LayersAdapter,
                            position,
                            it,
                            3
                        )
                    )
                    // Code 4 goes on hiddenIcon, whose visibility this method does not set.
                    layerViewHolder.binding.hiddenIcon.setOnClickListener(
                        LayerClickListener(
                            this as LayersAdapter,
                            position,
                            it,
                            4
                        )
                    )
                }
            }
        }
    }

    /**
     * Mirrors registerAdapterDataObserver, so in modes 0 and 1 the wrapped adapter drops the
     * observer as well.
     */
    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        when (mode) {
            0 -> {
                super.unregisterAdapterDataObserver(observer)
                (wrappedAdapter as RecyclerView.Adapter<*>).unregisterAdapterDataObserver(observer)
            }

            1 -> {
                super.unregisterAdapterDataObserver(observer)
                (wrappedAdapter as RecyclerView.Adapter<*>).unregisterAdapterDataObserver(observer)
            }

            else -> {
                super.unregisterAdapterDataObserver(observer)
            }
        }
    }

    /**
     * The mode 0 counterpart of wrapRecyclerPosition, reading the looping flag from source as
     * AutoScrollListClass; with 4 items and looping on, position 9 maps to 1.
     */
    fun wrapAutoScrollPosition(i: Int): Int {
        if (!(source as AutoScrollListClass).isLoopEnabled) {
            return i
        }

        val itemCount = (wrappedAdapter as RecyclerView.Adapter<*>).getItemCount()
        return if (i < itemCount) i else i % itemCount
    }

    // editor: the layers list and the handler of its taps (layer mode)

    @Suppress("UNCHECKED_CAST")
    var layerList: ArrayList<LayersModel>?
        get() = source as ArrayList<LayersModel>?
        set(value) {
            // Writes source without sending any change notification, so the caller has to notify
            // the adapter after replacing the list.
            source = value
        }

    /** Told (layer index, "Lock"/"Visible"/"Delete", layer type, visibility, locked, view id) on a tap. */
    var listener: Function6<Any, Any, Any, Any, Any, Any, Any?>? = null
}
