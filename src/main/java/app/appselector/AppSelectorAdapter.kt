/*
 * Feeds a list that mixes app tiles with section headers, where the user picks apps by tapping
 * tiles. getItemViewType maps tiles to 0 and headers to 1, and onCreateViewHolder inflates the
 * binding for that code, so the two must change together. Each holder's bind casts the item to its
 * own subtype. Tapping a tile flips a selected flag kept by its holder and reports the item to
 * SelectionCallback. ItemDiffCallback decides which rows are rebound after a new list is
 * submitted.
 */
package app.appselector

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.components.db.AppComponentEntity
import app.icon.IconSpec
import app.icon.loadIconDrawable
import app.ixtenia.IxteNiaAdapter
import app.ixtenia.SuspendViewHolder
import app.tiles.TileType
import app.ui.binding.ItemAppTileBinding
import app.ui.binding.ItemSectionHeaderBinding
import com.evbetro.uicomponents.view.UsageTileView.TileStyle

class AppSelectorAdapter(
  val context: Context,
  scope: LifecycleCoroutineScopeImpl,
  val callback: SelectionCallback
) : IxteNiaAdapter<AppSelectorAdapter.AdapterItem>(scope, AppSelectorAdapter.ItemDiffCallback()) {

  override fun getItemViewType(position: Int): Int =
    when (getItem(position)) {
      is AdapterItem.AppTileViewEntity -> 0
      is AdapterItem.SectionHeader -> 1
    }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(context)
    // Any view type other than 0 builds a header holder.
    return if (viewType == 0) {
      val appTileBinding = ItemAppTileBinding.inflate(inflater, parent, false)
      AppTileViewHolder(appTileBinding)
    } else {
      val sectionHeaderBinding = ItemSectionHeaderBinding.inflate(inflater, parent, false)
      SectionHeaderViewHolder(sectionHeaderBinding)
    }
  }

  inner class SectionHeaderViewHolder(
    private val binding: ItemSectionHeaderBinding
  ) : SuspendViewHolder(binding.root) {
    override suspend fun bind(data: AdapterItem) {
      data as AdapterItem.SectionHeader
      binding.labelTextView.text = data.label
    }
  }

  inner class AppTileViewHolder(
    private val binding: ItemAppTileBinding
  ) : SuspendViewHolder(binding.root) {
    /**
     * Holds the checked state this holder shows. It is reset from the item on every bind, and
     * toggling changes only this flag and the radio button, not the item's selected field.
     */
    private var selected = false

    /**
     * Taps on the row and on the radio button run the same toggle, so either one flips the state
     * once.
     */
    init {
      binding.root.setOnClickListener(
        object : android.view.View.OnClickListener {
          override fun onClick(it: android.view.View) {
            toggleSelection()
          }
        }
      )
      binding.radio.setOnClickListener(
        object : android.view.View.OnClickListener {
          override fun onClick(it: android.view.View) {
            toggleSelection()
          }
        }
      )
    }

    override suspend fun bind(data: AdapterItem) {
      data as AdapterItem.AppTileViewEntity
      binding.label.setText(data.label)
      val drawable = loadIconDrawable(data.drawable, itemView.context)
      binding.icon.setThemedIcon(drawable, data.drawable.canTint)
      selected = data.selected
      binding.radio.isChecked = selected
    }

    fun toggleSelection() {
      selected = !selected
      binding.radio.isChecked = selected
      // bindingAdapterPosition is the holder's current index in this adapter, so the callback gets
      // the item the row now shows.
      val index = bindingAdapterPosition
      val all = this@AppSelectorAdapter.getItem(index)
      if (selected) callback.onItemSelected(all) else callback.onItemDeselected(all)
    }
  }

  /**
   * Because the class is sealed, the when in getItemViewType covers every case without an else
   * branch.
   */
  sealed class AdapterItem {
    data class AppTileViewEntity(
      val appComponent: AppComponentEntity,
      val label: String,
      val drawable: IconSpec,
      val expanded: Boolean,
      val type: TileType,
      val style: TileStyle,
      val intentUri: String?,
      var selected: Boolean
    ) : AdapterItem()

    data class SectionHeader(
      val label: String
    ) : AdapterItem()
  }

  companion object {
  }

  class ItemDiffCallback : DiffUtil.ItemCallback<AdapterItem>() {
    override fun areItemsTheSame(
      oldItem: AdapterItem,
      newItem: AdapterItem
    ): Boolean =
      when {
        // Tiles count as the same item when their componentId matches, and headers when their
        // labels match. A tile and a header never match.
        oldItem is AdapterItem.AppTileViewEntity && newItem is AdapterItem.AppTileViewEntity ->
          oldItem.appComponent.componentId == newItem.appComponent.componentId
        oldItem is AdapterItem.SectionHeader && newItem is AdapterItem.SectionHeader ->
          oldItem.label == newItem.label
        else -> false
      }

    override fun areContentsTheSame(
      oldItem: AdapterItem,
      newItem: AdapterItem
    ): Boolean =
      when {
        // Only drawable and label are compared, so a new list that differs just in selected,
        // expanded, type, style or intentUri does not rebind the row.
        oldItem is AdapterItem.AppTileViewEntity && newItem is AdapterItem.AppTileViewEntity ->
          oldItem.drawable == newItem.drawable && oldItem.label == newItem.label
        oldItem is AdapterItem.SectionHeader && newItem is AdapterItem.SectionHeader ->
          oldItem.label == newItem.label
        else -> false
      }
  }
}
