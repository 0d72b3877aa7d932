/*
 * Shows search engines as radio-style rows and passes a tapped row's engine to the callback.
 * ListAdapter diffs each submitted list with SearchEngineDiffCallback. The checked row comes from
 * each item's selected flag, so moving the check means submitting a new list.
 */
package app.search3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RadioItemBinding
import com.evbetro.common.search.SearchEngine

class SearchEngineAdapter(
    private val onSearchEngineSelected: (SearchEngine) -> Unit,
) : ListAdapter<SearchEngineItem, RecyclerView.ViewHolder>(SearchEngineDiffCallback()) {

    class SearchEngineViewHolder(
        val binding: RadioItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RadioItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val viewHolder = SearchEngineViewHolder(binding)

        /**
         * The position is read when the click happens, not when the holder is created, because a
         * recycled holder can be bound to a different row.
         */
        val onClickListener = { _: View ->
            val position = viewHolder.bindingAdapterPosition
            val item = getItem(position)
            onSearchEngineSelected(item.searchEngine)
        }
        binding.root.setOnClickListener(onClickListener)
        /**
         * Both the row and the radio button get the listener, since a clickable radio button
         * handles its own taps and the row's listener would not fire.
         */
        binding.radioButton.setOnClickListener(onClickListener)

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val searchEngineViewHolder = holder as SearchEngineViewHolder

        val item = getItem(position)!!

        val binding = searchEngineViewHolder.binding
        binding.imageView.setImageResource(item.iconResId)
        binding.searchEngineTitle.text = item.name
        binding.searchEngineSubtitle.visibility = View.GONE

        val isSelected = item.selected
        binding.radioButton.isChecked = isSelected
        // Unselected rows draw the icon, title and radio button at half opacity, and the selected
        // row draws them fully opaque.
        binding.imageView.alpha = if (isSelected) 1f else 0.5f
        binding.searchEngineTitle.alpha = if (isSelected) 1f else 0.5f
        binding.radioButton.alpha = if (isSelected) 1f else 0.5f
    }

    class SearchEngineDiffCallback : DiffUtil.ItemCallback<SearchEngineItem>() {
        override fun areItemsTheSame(
            oldItem: SearchEngineItem,
            newItem: SearchEngineItem
        ): Boolean {
            // Rows are matched by engine, so a change to only the selected flag updates that row
            // in place rather than replacing it.
            return oldItem.searchEngine == newItem.searchEngine
        }

        override fun areContentsTheSame(
            oldItem: SearchEngineItem,
            newItem: SearchEngineItem
        ): Boolean {
            return oldItem == newItem
        }
    }
}
