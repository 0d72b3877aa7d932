/*
 * Shows a list of sealed Item values as three row kinds: app rows with icon, name and widget
 * count, section headers, and a footer that reuses the app row layout with a fixed label and icon.
 * getItemViewType turns each Item subtype into a number, and onCreateViewHolder switches on that
 * number to build the matching holder. Each holder's suspend bind gets the item as Any? and casts
 * it to its own subtype. DiffCallback decides which rows count as changed when a new list is
 * submitted.
 */
package com.evbetro.root.ui.widgetselector

import app.ui.binding.ViewPairBinding

import databinding.WidgetSelectorItemBinding

import app.icon.IconSpec
import icon.loadIconDrawable

import app.ixtenia.IxteNiaAdapter
import ixtenia.IxteNiaViewHolder

import android.annotation.SuppressLint
import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.evbetro.root.R
import com.evbetro.uicomponents.old.customviews.ThemeableTextView

class WidgetSelectorAdapter(
  val context: Context,
  lifecycleCoroutineScope: LifecycleCoroutineScope,
  onClick: (Item) -> Unit,
) :
  IxteNiaAdapter<ViewBinding, Item>(lifecycleCoroutineScope, DiffCallback()) {

  val clickListener = onClick

  /**
   * These numbers must match the branches in onCreateViewHolder; any Item not matched above falls
   * into else and gets the app row.
   */
  override fun getItemViewType(position: Int): Int = when (getItem(position)) {
    is Item.AppWidget -> 0
    is Item.SectionHeader -> 1
    is Item.Footer -> 2
    else -> 0
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder = when (viewType) {
    0 -> WidgetSelectorItemBinding
      .a(LayoutInflater.from(context), parent)
      .let { binding ->
        AppWidgetViewHolder(binding).apply {
          // The item is looked up at click time from the holder's current position, so the click
          // follows rows that moved after a diff update.
          binding.root.setOnClickListener { clickListener(getItem(bindingAdapterPosition)) }
        }
      }
    1 -> LayoutInflater.from(context)
      .inflate(R.layout.section_header_view, parent, false)
      .let { headerView ->
        if (headerView == null) {
          throw NullPointerException("rootView")
        }
        // The inflated root is cast to ThemeableTextView and passed as both views of the pair, so
        // the header binds its label onto that one root view; a layout whose root is another view
        // type fails here with a ClassCastException.
        SectionHeaderViewHolder(
          ViewPairBinding(
            firstView = headerView as ThemeableTextView,
            secondView = headerView,
          ),
        )
      }
    2 -> WidgetSelectorItemBinding
      .a(LayoutInflater.from(context), parent)
      .let { binding ->
        FooterViewHolder(binding).apply {
          // The footer item goes to the same callback as app rows, so onClick has to handle every
          // Item kind.
          binding.root.setOnClickListener { clickListener(getItem(bindingAdapterPosition)) }
        }
      }
    else -> error("Cannot find view holder for $viewType")
  }

  // Identity and contents use the same check: apps match on package, name, icon and widget count.
  class DiffCallback : DiffUtil.ItemCallback<Item>() {
    override fun areItemsTheSame(
      oldItem: Item,
      newItem: Item,
    ): Boolean {
      return when {
        // For example, an app listed with 3 widgets and then with 4 differs only in size, so it
        // counts as a different item.
        oldItem is Item.AppWidget && newItem is Item.AppWidget ->
          oldItem.packageName == newItem.packageName &&
            oldItem.appName == newItem.appName &&
            oldItem.icon == newItem.icon &&
            oldItem.widgets.size == newItem.widgets.size
        oldItem is Item.SectionHeader && newItem is Item.SectionHeader ->
          oldItem.label == newItem.label
        // Footer is not a data class and would compare by reference, so its count is compared
        // instead.
        oldItem is Item.Footer && newItem is Item.Footer ->
          oldItem.count == newItem.count
        else -> false
      }
    }

    override fun areContentsTheSame(
      oldItem: Item,
      newItem: Item,
    ): Boolean {
      // A new list whose widget entries differ but have the same count still counts as unchanged,
      // so the row is not rebound.
      return areItemsTheSame(oldItem, newItem)
    }
  }

  inner class AppWidgetViewHolder(
    val binding: WidgetSelectorItemBinding,
  ) : IxteNiaViewHolder<Item.AppWidget>(binding.root) {
    override suspend fun bind(t: Any?) {
      // The cast throws if another Item subtype reaches this holder; getItemViewType keeps types
      // and holders paired.
      bindAppWidget(t as Item.AppWidget)
    }

    @SuppressLint("SetTextI18n")
    suspend fun bindAppWidget(item: Item.AppWidget) {
      binding.title.text = item.appName

      val context = context
      binding.icon.setDrawable(
        item.icon.loadIconDrawable(context),
        item.icon.canTint,
      )

      val resources = context.resources
      // The widget count fills the format argument, so 3 widgets produces that string formatted
      // with 3.
      binding.count.text = resources.getString(R.string.widget_selector_app_count, item.widgets.size)
    }
  }

  inner class SectionHeaderViewHolder(
    val binding: ViewPairBinding<ThemeableTextView, ThemeableTextView>,
  ) : IxteNiaViewHolder<Item.SectionHeader>(binding.firstView) {
    override suspend fun bind(t: Any?) {
      val item = t as Item.SectionHeader
      binding.secondView.text = item.label
    }
  }

  inner class FooterViewHolder(
    val binding: WidgetSelectorItemBinding,
  ) : IxteNiaViewHolder<Item.Footer>(binding.root) {
    override suspend fun bind(t: Any?) {
      val item = t as Item.Footer
      // The label and drawable are fixed; only the count comes from the item.
      binding.title.text = context.getString(R.string.generic_widget_label)
      binding.icon.setImageResource(R.drawable.ic_nothemeable_widget_blue)

      val resources = context.resources
      binding.count.text = resources.getString(R.string.widget_selector_app_count, item.count)
    }
  }

  sealed class Item {
    data class SectionHeader(val label: String) : Item()
    data class AppWidget(
      val appName: String,
      val packageName: String?,
      val icon: IconSpec,
      val widgets: List<android.appwidget.AppWidgetProviderInfo>,
    ) : Item()
    /**
     * Holds only the number shown in the footer row's count text.
     */
    class Footer(val count: Int) : Item()
  }
}
