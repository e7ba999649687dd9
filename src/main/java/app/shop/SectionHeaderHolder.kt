package app.shop

import com.welbelix.standartstats.databinding.ViewShopSectionHeaderBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.Date

/** A shop section's header row; [sectionEnd] is when the section's countdown ends. */
class SectionHeaderHolder(val binding: ViewShopSectionHeaderBinding) : ViewHolder(binding.root) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var sectionEnd: Date
}
