/*
 * Adapts a list of ContactViewEntity into horizontally sized contact tiles and reports taps as
 * SearchEvent2 values. DiffUtil matches rows by conversationId, and onBindViewHolder draws each
 * row from theme-dependent backgrounds, the name emphasis and a Glide-loaded photo. A click
 * listener attached once per holder writes into the events channel. Callers observe eventFlow to
 * receive those events. Both holder types in this package share one ThemeManager instance, created
 * lazily by whichever holder is built first.
 */
package app.search2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContactItemBinding
import com.evbetro.common.managers.theme.ThemeManager
import com.bumptech.glide.Glide
import fc.k_2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class ContactAdapter : ListAdapter<ContactViewEntity, ContactAdapter.ContactViewHolder>(ContactDiffCallback()) {
    /**
     * Unlimited capacity lets trySend from the click listener succeed without suspending, so taps
     * queue up until something collects eventFlow.
     */
    val events = Channel<SearchEvent2>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each event to only one collector, even when several collect at once.
     */
    val eventFlow = events.receiveAsFlow()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
        ContactViewHolder(
            ContactItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.contact_item, parent, false)
            )
        ).also {  holder ->
            holder.binding.root.setOnClickListener(ContactClickListener(this, holder))
        }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val entity = getItem(position)
        with(holder.binding) {
            // The width comes from the entity rather than the layout, so tiles in one list can
            // differ in width.
            root.updateLayoutParams<ViewGroup.LayoutParams> {  width = entity.tileWidth }
            dualView.secondView.setBackgroundResource(getTileBackgroundRes(holder.themeManager))
            viewPair.viewHighlight.apply {
                isVisible = entity.highlight
                // A visible highlight gets the theme's highlight background; otherwise the theme's
                // selectableItemBackground is restored so the tile still shows touch feedback.
                if (isVisible) {
                    setBackgroundResource(getHighlightBackgroundRes(holder.themeManager))
                } else {
                    val outValue = TypedValue()
                    // Passing true resolves attribute references, so resourceId ends up as a
                    // drawable id that getDrawable can load.
                    context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
                    background = ContextCompat.getDrawable(context, outValue.resourceId)
                }
            }

            nameText.text = highlightText(holder.themeManager, entity.name, entity.textHighlight)
            photoView.apply {
                contentDescription = entity.name
                // The placeholder drawable is shown until the image at photoUri loads.
                Glide.with(context)
                    .load(entity.photoUri)
                    .g(k_2.a)
                    .placeholder(entity.placeholderResId)
                    .into(this)
            }
        }
    }

    class ContactViewHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val themeManager: ThemeManager

        init {
            // One ThemeManager instance is shared by all holders
            val context = binding.root.context
            // The first holder creates the instance from the application context rather than the
            // view's context.
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }
            themeManager = ThemeManager.instance!!
        }
    }

    class ContactDiffCallback : DiffUtil.ItemCallback<ContactViewEntity>() {
        override fun areItemsTheSame(
            oldItem: ContactViewEntity,
            newItem: ContactViewEntity
        ): Boolean = oldItem.conversationId == newItem.conversationId

        override fun areContentsTheSame(
            oldItem: ContactViewEntity,
            newItem: ContactViewEntity
        ): Boolean = oldItem == newItem
    }
}
