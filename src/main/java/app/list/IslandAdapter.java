/*
 * Feeds a RecyclerView from one list whose kind is fixed at construction: 0 shows achievements, 1
 * islands, and any other value news items. Every callback switches on that stored mode instead of
 * the per-item view type RecyclerView passes, so all rows share one layout and every element of
 * items must be the class that mode casts to. onCreateViewHolder inflates the mode's card layout
 * and looks up each required child view, failing at once when one is absent; onBindViewHolder then
 * reads the element at the position and copies its text, images and flags into that holder's
 * binding, with ImageLoader fetching the pictures.
 */
package app.list;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.welbelix.standartstats.R;

import app.misc.DateTimeHelper;

import databinding.ViewNewsBinding;

import ui.islands.Island;
import ui.islands.IslandViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import news.NewsItem;
import news.NewsViewHolder;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import recycler.BaseAdapter;

import images.ImageLoader;

import databinding.IslandOrAchievementCardBinding;

public final class IslandAdapter extends BaseAdapter {

    /**
     * Raw list held by reference, not copied; its elements must be Achievement, Island or NewsItem
     * according to viewType, and they are read only when a row is bound.
     */
    public final ArrayList items;

    // Selects the list shown: 0 achievements, 1 islands, anything else news
    public final int viewType;

    public IslandAdapter(int viewType, ArrayList items) {
        this.viewType = viewType;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Every mode returns the same size, so the count is just the list length; an empty list
        // shows no rows.
        switch (this.viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                // The holder and item casts assume this holder came from onCreateViewHolder in the
                // same mode; a mismatched type throws ClassCastException.
                AchievementViewHolder achievementViewHolder = (AchievementViewHolder) holder;
                Object item = items.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "achievements[position]");
                Achievement achievement = (Achievement) item;
                IslandOrAchievementCardBinding binding = achievementViewHolder.binding;
                ShapeableImageView ivImage = (ShapeableImageView) binding.image;
                Intrinsics.checkNotNullExpressionValue(ivImage, "binding.ivImage");
                // The width query is appended to the raw image string, so an image value of a.png
                // is requested as a.png?width=256. The badge after it takes the owned colour when
                // progress >= progressTotal: 5 of 5 is owned, 4 of 5 is not, and 0 of 0 is owned.
                ImageLoader.load(ivImage, achievement.image + "?width=256");
                ((ShapeableImageView) binding.badge).setImageResource(achievement.progress >= achievement.progressTotal ? R.color.owned : R.color.not_owned);
                binding.name.setText(achievement.name);
                binding.description.setText(achievement.description);

            }
                break;
            case 1: {
                IslandViewHolder islandViewHolder = (IslandViewHolder) holder;
                Object item = items.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "islands[position]");
                Island island = (Island) item;
                TextView textView = (TextView) islandViewHolder.binding.badge;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvBannerPromoted");
                // GONE rather than INVISIBLE removes the banner from the layout for ordinary
                // islands, and setting it both ways keeps a recycled row from keeping a previous
                // island's banner.
                textView.setVisibility(island.promoted ? View.VISIBLE : View.GONE);
                String str = island.imageUrl;
                // Islands without an image clear the ImageView (and its pending load), so a
                // recycled row shows no earlier island's picture.
                if (str != null) {
                    ImageView imageView = (ImageView) islandViewHolder.binding.image;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivImage");
                    ImageLoader.load(imageView, str);
                } else {
                    ImageLoader.load((ImageView) islandViewHolder.binding.image, null);
                }
                islandViewHolder.binding.name.setText(island.name);
                islandViewHolder.binding.description.setText(island.description);
            }
                break;
            default: {
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                Object obj = items.get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "news[position]");
                NewsItem newsItem = (NewsItem) obj;
                ViewNewsBinding binding = newsViewHolder.binding;
                ImageView ivBanner = binding.banner;
                Intrinsics.checkNotNullExpressionValue(ivBanner, "binding.ivBanner");
                ImageLoader.load(ivBanner, newsItem.banner);
                TextView tvTitle = binding.title;
                String title = newsItem.title;
                tvTitle.setText(title);
                TextView tvCategory = binding.category;
                String category = newsItem.category;
                tvCategory.setText(category);
                // The category is hidden when it repeats the title, compared null-tolerantly:
                // title and category both Update hides it, while Update against Patch shows it.
                tvCategory.setVisibility(!Intrinsics.areEqual(title, category) ? View.VISIBLE : View.GONE);
                binding.content.setText(newsItem.content);
                // formatDaysAgo needs a Context, and the adapter holds none, so the row's root
                // view supplies it.
                Context context = binding.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                binding.postedAgo.setText(DateTimeHelper.formatDaysAgo(context, newsItem.date));
            }
                break;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Ignores the viewType argument and inflates by the adapter's mode, so every position gets
        // the same layout; inflating with attachToRoot false leaves attaching the view to
        // RecyclerView.
        switch (this.viewType) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_legacy_achievement, parent, false);
                // missingId is advanced just before each lookup, so when a check fails it names
                // the first child not found; all lookups must succeed, in this order, before the
                // binding is built.
                int missingId = R.id.iv_image;
                ShapeableImageView ivImage = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.iv_image);
                if (ivImage != null) {
                    missingId = R.id.iv_owned;
                    ShapeableImageView ivOwned = (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.iv_owned);
                    if (ivOwned != null) {
                        missingId = R.id.tv_description;
                        TextView tvDescription = (TextView) ViewBindings.findChildViewById(root, R.id.tv_description);
                        if (tvDescription != null) {
                            missingId = R.id.tv_name;
                            TextView tvName = (TextView) ViewBindings.findChildViewById(root, R.id.tv_name);
                            if (tvName != null) {
                                // The achievement layout's owned indicator fills the binding slot
                                // that the island layout uses for its promoted banner, which is
                                // why onBindViewHolder reads binding.badge in both modes but casts
                                // it differently.
                                return new AchievementViewHolder(new IslandOrAchievementCardBinding((MaterialCardView) root, ivImage, ivOwned, tvDescription, tvName, 12));
                            }
                        }
                    }
                }
                // getResourceName turns the id into its package:type/name form for the message,
                // and the NullPointerException aborts creating the row.
                String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_island, parent, false);
                int missingId = R.id.iv_image;
                ImageView ivImage = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_image);
                if (ivImage != null) {
                    missingId = R.id.tv_banner_promoted;
                    TextView tvBannerPromoted = (TextView) ViewBindings.findChildViewById(root, R.id.tv_banner_promoted);
                    if (tvBannerPromoted != null) {
                        missingId = R.id.tv_description;
                        TextView tvDescription = (TextView) ViewBindings.findChildViewById(root, R.id.tv_description);
                        if (tvDescription != null) {
                            missingId = R.id.tv_name;
                            TextView tvName = (TextView) ViewBindings.findChildViewById(root, R.id.tv_name);
                            if (tvName != null) {
                                // Unlike the other two holders, IslandViewHolder also receives
                                // this adapter.
                                return new IslandViewHolder(this, new IslandOrAchievementCardBinding((MaterialCardView) root, ivImage, tvBannerPromoted, tvDescription, tvName, 11));
                            }
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news, parent, false);
                int missingId = R.id.iv_banner;
                ImageView ivBanner = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_banner);
                if (ivBanner != null) {
                    missingId = R.id.tv_category;
                    TextView tvCategory = (TextView) ViewBindings.findChildViewById(root, R.id.tv_category);
                    if (tvCategory != null) {
                        missingId = R.id.tv_content;
                        TextView tvContent = (TextView) ViewBindings.findChildViewById(root, R.id.tv_content);
                        if (tvContent != null) {
                            missingId = R.id.tv_days_since_posted;
                            TextView tvDaysSincePosted = (TextView) ViewBindings.findChildViewById(root, R.id.tv_days_since_posted);
                            if (tvDaysSincePosted != null) {
                                missingId = R.id.tv_title;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                                if (tvTitle != null) {
                                    // News rows need five children instead of four, each checked
                                    // before ViewNewsBinding is built.
                                    return new NewsViewHolder(new ViewNewsBinding((MaterialCardView) root, ivBanner, tvCategory, tvContent, tvDaysSincePosted, tvTitle, 0));
                                }
                            }
                        }
                    }
                }
                String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
        }
    }
}
