/*
 * Shows apps that have a usage limit in a RecyclerView, with each row giving the name, logo,
 * optional usage time and formatted limit, and reports row taps to the caller. ListAdapter diffs
 * each submitted list with DiffCallback so that only changed rows are rebound. The click listener
 * is set once per view holder and looks up its item at tap time.
 */
package app.usage2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evbetro.kotlintiles.R
import com.evbetro.kotlintiles.databinding.AppLimitItemBinding

class AppLimitAdapter(
    private val onItemClick: (LimitedAppViewEntity) -> Unit,
) : ListAdapter<LimitedAppViewEntity, AppLimitAdapter.AppLimitViewHolder>(
    DiffCallback(),
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppLimitViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.app_limit_item, parent, false)
        val binding = AppLimitItemBinding.bind(view)
        val appLimitViewHolder = AppLimitViewHolder(binding)
        // The position is read when the row is tapped, not when the holder is created, because one
        // holder is reused for different items.
        binding.container.setOnClickListener {
            val item = getItem(appLimitViewHolder.bindingAdapterPosition)
            onItemClick(item)
        }

        return appLimitViewHolder
    }

    override fun onBindViewHolder(holder: AppLimitViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.nameText.text = item.name

        // An empty usage string hides the field with GONE so it takes no space; otherwise the
        // field is shown at 70% opacity.
        item.usageTimeFormatted.toString().let { usageFormatted ->
            if (usageFormatted != "") {
                binding.usageItemUsageTime.text = usageFormatted
                binding.usageItemUsageTime.visibility = View.VISIBLE
                binding.usageItemUsageTime.alpha = .7f
            } else {
                binding.usageItemUsageTime.visibility = View.GONE
            }
        }

        binding.appLogo.setLogo(
            logo = item.appLogo,
            tintLogo = item.canTint
        )
        binding.limitText.text = item.limitFormatted.toString()
        // A limit above zero minutes uses the ic_round_timer_20 drawable; zero or a negative value
        // uses ic_round_timer_5.
        val icon = if (item.limitAsMinute > 0L) {
            R.drawable.ic_round_timer_20
        } else R.drawable.ic_round_timer_5

        binding.icon.setImageResource(icon)
    }

    class DiffCallback : DiffUtil.ItemCallback<LimitedAppViewEntity>() {
        override fun areItemsTheSame(
            oldItem: LimitedAppViewEntity,
            newItem: LimitedAppViewEntity
        ): Boolean {
            // Two rows count as the same item only if both the package and the limit minutes
            // match, so changing an app's limit is diffed as a removal plus an insertion rather
            // than an in-place update.
            return oldItem.packageName == newItem.packageName && oldItem.limitAsMinute == newItem.limitAsMinute
        }

        /**
         * Only the limit minutes are compared, so a change to the name, logo or usage time alone
         * does not cause a rebind.
         */
        override fun areContentsTheSame(
            oldItem: LimitedAppViewEntity,
            newItem: LimitedAppViewEntity
        ): Boolean =
            oldItem.limitAsMinute == newItem.limitAsMinute
    }

    class AppLimitViewHolder(val binding: AppLimitItemBinding) : RecyclerView.ViewHolder(binding.root)
}
