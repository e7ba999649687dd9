package news

import java.time.LocalDate

/** One news message: its banner image, title, category (tab title), text and the news date. */
data class NewsItem(
    @JvmField val banner: String,
    @JvmField val title: String,
    @JvmField val category: String,
    @JvmField val content: String,
    @JvmField val date: LocalDate,
)
