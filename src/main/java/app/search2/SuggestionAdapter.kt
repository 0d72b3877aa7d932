/*
 * Shows search suggestions as rows with a search icon and partly bolded query text. It reports
 * taps and long-press removals as SearchEvent values through an unlimited channel exposed as
 * eventFlow. The DiffUtil callback sends a SuggestionDiffEntity payload when a row's query or
 * matched length changes. The payload-aware onBindViewHolder then rewrites only the label text,
 * while other updates go through a full bind.
 */
package app.search2

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextRowBinding
import com.evbetro.common.managers.theme.ThemeManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class SuggestionAdapter : ListAdapter<SuggestionViewEntity, SuggestionAdapter.SuggestionViewHolder>(
    SuggestionDiffCallback()
) {
    /**
     * Unlimited capacity means trySend from both listeners succeeds without suspending, and events
     * wait until eventFlow is collected.
     */
    val events = Channel<SearchEvent>(Channel.UNLIMITED)
    val eventFlow = events.receiveAsFlow()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder =
        SuggestionViewHolder(
            ImageTextRowBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.image_text_row, parent, false))
        ).also { holder ->
            holder.itemView.setOnClickListener(SuggestionClickListener(this, holder))
            // A long press opens a removal menu rather than sending an event directly.
            holder.itemView.setOnLongClickListener(SuggestionLongClickListener(this, holder))
        }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val entity = getItem(position)
        with(holder.binding) {
            // The background resource depends on the current theme number.
            rootLayout.setBackgroundResource(getTileBackgroundRes(holder.themeManager))
            imageView.setImageWithTint(
                ResourcesCompat.getDrawable(rootLayout.context.resources, R.drawable.search, null),
                true
            )
            // The same text binding is reused by the payload path, so full and partial binds
            // render the label identically.
            holder.bindText(this, entity.query, entity.matchedPartLength)
        }
    }

    /**
     * With no payload, firstOrNull yields null, which falls to the else branch and a full bind.
     */
    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int, payloads: MutableList<Any>) {
        payloads.firstOrNull().let { payload ->
            if (payload is SuggestionDiffEntity) {
                // The text is rebound only when both query and length are present; otherwise the
                // payload leaves the row unchanged.
                payload.query
                    ?.let { query ->
                        payload.matchedPartLength
                            ?.let { matchedPartLength -> holder.bindText(holder.binding, query, matchedPartLength) }
                    }
            } else {
                // The base adapter forwards this call to the two-argument onBindViewHolder, which
                // does a full rebind.
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }


    class SuggestionViewHolder(val binding: ImageTextRowBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        val themeManager: ThemeManager

        init {
            // One ThemeManager instance is shared by all holders
            val context = binding.rootLayout.context
            // This shares the same lazily created ThemeManager as the contact holders.
            if (ThemeManager.instance == null) {
                ThemeManager.instance = ThemeManager(context.applicationContext)
            }
            themeManager = ThemeManager.instance!!
        }

        /**
         * Styles the part of the query after the first length characters. For example, query
         * "hello" with length 2 makes "llo" bold and colored, and "he" stays plain.
         */
        fun bindText(binding: ImageTextRowBinding, query: String, length: Int) {
            val spannableString = SpannableString(query)
            // Zero or a negative length leaves the whole query unstyled.
            if (length > 0) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    length.coerceIn(0, query.length),
                    query.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Theme 4 uses the dark gray highlightColor, and every other theme uses white.
                // coerceIn caps the start at the query length, so a length of 5 or more on "hello"
                // gives an empty span.
                spannableString.setSpan(
                    ForegroundColorSpan(if (themeManager.themeSettings.getTheme() == 4) highlightColor else Color.WHITE),
                    length.coerceIn(0, query.length),
                    query.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.labelText.text = spannableString
        }
    }

    class SuggestionDiffCallback : DiffUtil.ItemCallback<SuggestionViewEntity>() {
        /**
         * Rows are matched by id, so an edited query under the same id is an update.
         */
        override fun areItemsTheSame(
            oldItem: SuggestionViewEntity,
            newItem: SuggestionViewEntity
        ): Boolean = oldItem.id == newItem.id

        /**
         * Data class equality compares id, query and matchedPartLength.
         */
        override fun areContentsTheSame(
            oldItem: SuggestionViewEntity,
            newItem: SuggestionViewEntity
        ): Boolean = oldItem == newItem


        /**
         * This is only called for rows with the same id but different contents.
         */
        override fun getChangePayload(
            oldItem: SuggestionViewEntity,
            newItem: SuggestionViewEntity
        ): Any? {
            // Since query and matchedPartLength are both non-null on the entity, this pair is
            // either both null or both set.
            val (query, length) =
                if (oldItem.query == newItem.query && oldItem.matchedPartLength == newItem.matchedPartLength) {
                    null to null
                } else {
                    newItem.query to newItem.matchedPartLength
                }
            // Returning null here tells DiffUtil there is no payload, which leads to a full
            // rebind.
            return if (query != null || length != null) {
                SuggestionDiffEntity(query, length)
            } else {
                null
            }
        }
    }
}
