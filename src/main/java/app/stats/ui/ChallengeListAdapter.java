/*
 * Binds either challenge rows or destination cards, the mode being fixed by which constructor ran
 * and stored in viewType. For challenges, each row shows the first unfinished stage of a chain
 * linked through childChallenge, with its stage number, progress, XP reward and reward icons. For
 * destinations, premium-only items are dropped at construction unless a remote flag allows them,
 * and disabled items are overlaid and made unclickable unless an account is stored. Holders are
 * built by inflating a layout and looking up each required child by ID.
 */
package app.stats.ui;

import android.view.LayoutInflater;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.ui.ActionClickListener;

import app.ui.preview.DynamicAdapter;

import account.auth.AccountStore;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welbelix.standartstats.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import databinding.ViewChallengeBinding;

import kotlin.jvm.internal.Intrinsics;

import databinding.ViewOtherDestinationBinding;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import destinations.DestinationCardViewHolder;
import destinations.ListItem;

import kotlin.jvm.internal.Ref;

import recycler.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import ui.locker.ItemIconBinder;

/**
 * One adapter for two lists chosen by constructor: 0 challenges, 1 destinations.
 * The meaning of data and payload depends on viewType.
 */
public final class ChallengeListAdapter extends BaseAdapter {
    /**
     * Challenges in mode 0 and the already filtered destinations in mode 1; its size is the item
     * count in both modes.
     */
    public final ArrayList data;
    /**
     * Set to a new AccountStore by the destination constructor, and to the RecyclerView on attach
     * in challenge mode; destination binding casts it to AccountStore.
     */
    public Object payload;
    /**
     * Adapter mode, not a per-item type: every override switches on it, and onCreateViewHolder
     * ignores the itemViewType it receives.
     */
    public final int viewType;

    /**
     * payload stays null here until the adapter is attached to a RecyclerView.
     */
    public ChallengeListAdapter(ArrayList challenges) {
        this.viewType = 0;
        Intrinsics.checkNotNullParameter(challenges, "challenges");
        this.data = challenges;
    }

    public ChallengeListAdapter(Context context, ArrayList destinations) {
        this.viewType = 1;
        // Created once per adapter and queried on every destination bind.
        this.payload = new AccountStore(context);
        // Items shown only when the "premium_api" remote flag is true; the collected list is the
        // one shown.
        ArrayList shown = new ArrayList();
        // For example, five items, two of them premium-only, give three shown items when the flag
        // is false and all five when it is true; order is kept.
        Iterator it = destinations.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((ListItem) next).premiumOnly) {
                // The flag is read again for each premium-only item, from whatever values the
                // remote config holds at that moment.
                if (FirebaseRemoteConfig.getInstance().getBoolean("premium_api")) {
                    shown.add(next);
                }
                continue;
            }
            shown.add(next);
        }
        // Filtering runs only here, so later changes to the flag do not change this adapter's
        // list.
        this.data = shown;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.data.size();
            case 1:
                return this.data.size();
            default:
                // Unreachable through the two constructors, which set only 0 or 1.
                throw new IllegalArgumentException("viewType " + viewType);
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                // Only challenge mode records the RecyclerView; destination mode must keep its
                // AccountStore in payload.
                this.payload = recyclerView;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder baseViewHolder, int position) {
        switch (this.viewType) {
            case 0:
                ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) baseViewHolder;
                Object item = this.data.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "challenges[position]");
                Challenge challenge = (Challenge) item;
                int stageCount = 1;
                // Counts the stages in the chain, e.g. three linked stages give stageCount = 3.
                for (Challenge link = challenge; link.childChallenge != null; link = link.childChallenge) {
                    stageCount++;
                }
                // Held in an ObjectRef because the same reference is handed to the click listener
                // below, carrying the stage selected here.
                Ref.ObjectRef current = new Ref.ObjectRef();
                current.element = challenge;
                int stage = 1;
                // Advance to the first stage that is not yet finished.
                while (((Challenge) current.element).progress >= ((Challenge) current.element).progressTotal && stage < stageCount) {
                    // The stage < stageCount guard stops at the last stage even when it is
                    // finished. For example, progress 10/10, 4/10 and 0/5 across three stages
                    // moves once and shows stage 2 of 3, while three finished stages end on stage
                    // 3.
                    stage++;
                    Challenge nextStage = ((Challenge) current.element).childChallenge;
                    // Cannot fail here, since stage < stageCount means the chain counted above has
                    // another link.
                    Intrinsics.checkNotNull(nextStage);
                    current.element = nextStage;
                }
                ViewChallengeBinding challengeBinding = challengeViewHolder.binding;
                if (stageCount > 1) {
                    challengeBinding.tvChallengeStage.setText(challengeBinding.root.getContext().getString(R.string.challenge_stage, Integer.valueOf(stage), Integer.valueOf(stageCount)));
                } else {
                    // Cleared explicitly so a recycled row that showed a stage does not keep its
                    // text.
                    challengeBinding.tvChallengeStage.setText("");
                }
                challengeBinding.tvChallengeDescription.setText(((Challenge) current.element).description);
                // A row offers details when the stage has at least one location or a non-null
                // info.
                boolean hasDetails = ((Challenge) current.element).locations.size() > 0 || ((Challenge) current.element).info != null;
                ImageView imageView = challengeBinding.ivMoreInfo;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivMoreInfo");
                imageView.setVisibility(hasDetails ? View.VISIBLE : View.GONE);
                // The listener is cleared when there are no details, so a recycled row keeps no
                // earlier handler.
                if (hasDetails) {
                    challengeViewHolder.itemView.setOnClickListener(new ActionClickListener(challengeViewHolder, 1, current));
                } else {
                    challengeViewHolder.itemView.setOnClickListener(null);
                }
                // Uses the default locale, so 1500 may appear as 1,500 in an English locale.
                NumberFormat numberFormat = NumberFormat.getInstance();
                // Max is set before progress because ProgressBar clamps progress to the current
                // max, which may still be a smaller value from a recycled row.
                challengeBinding.pbChallengeProgress.setMax(((Challenge) current.element).progressTotal);
                challengeBinding.pbChallengeProgress.setProgress(((Challenge) current.element).progress);
                // For example, progress 1500 of 2000 reads 1,500 / 2,000 in an English locale.
                challengeBinding.tvChallengeProgress.setText(numberFormat.format(Integer.valueOf(((Challenge) current.element).progress)) + " / " + numberFormat.format(Integer.valueOf(((Challenge) current.element).progressTotal)));
                LinearLayout rewardXpRow = challengeBinding.llRewardXp;
                Intrinsics.checkNotNullExpressionValue(rewardXpRow, "binding.llRewardXp");
                // The XP row is hidden for zero or negative rewards, but its text is still set.
                rewardXpRow.setVisibility(((Challenge) current.element).rewardXp > 0 ? View.VISIBLE : View.GONE);
                challengeBinding.tvRewardXp.setText(numberFormat.format(Integer.valueOf(((Challenge) current.element).rewardXp)));
                Context context = challengeBinding.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                ArrayList rewards = ((Challenge) current.element).rewardItems;
                Intrinsics.checkNotNullParameter(rewards, "items");
                // A new nested adapter is built on every bind, with the icon layout, the reward
                // list, a ContextFunction of kind 0 over this row's context, and ItemIconBinder.
                challengeBinding.rvRewards.setAdapter(new DynamicAdapter(R.layout.view_item_icon_shadow, rewards, new ContextFunction(0, context), ItemIconBinder.INSTANCE));
                // Disabled stages get the variant colour and an INVISIBLE progress bar, which
                // keeps its space in the layout, unlike GONE.
                challengeBinding.tvChallengeDescription.setTextColor(((Challenge) current.element).enabled ? challengeViewHolder.primaryTextColor : challengeViewHolder.secondaryTextColor);
                challengeBinding.pbChallengeProgress.setVisibility(((Challenge) current.element).enabled ? View.VISIBLE : View.INVISIBLE);
                return;
            case 1:
                DestinationCardViewHolder itemCardViewHolder = (DestinationCardViewHolder) baseViewHolder;
                Object destination = this.data.get(position);
                Intrinsics.checkNotNullExpressionValue(destination, "destinations[position]");
                ListItem listItem = (ListItem) destination;
                ViewOtherDestinationBinding cardBinding = itemCardViewHolder.binding;
                cardBinding.tvName.setText(listItem.title);
                cardBinding.ivImage.setImageResource(listItem.iconRes);
                ImageView disabledOverlay = cardBinding.ivDisabledOverlay;
                Intrinsics.checkNotNullExpressionValue(disabledOverlay, "binding.ivDisabledOverlay");
                // The holder keeps its adapter, which is how binding reaches the AccountStore in
                // payload.
                ChallengeListAdapter challengeListAdapter = itemCardViewHolder.adapter;
                // The overlay condition is the exact negation of the clickable condition below, so
                // a card is overlaid exactly when it cannot be clicked; for example, a disabled
                // item with a stored account shows no overlay and stays clickable.
                disabledOverlay.setVisibility(listItem.disabled && !((AccountStore) challengeListAdapter.payload).hasStoredAccount() ? View.VISIBLE : View.GONE);
                MaterialCardView materialCardView = cardBinding.root;
                materialCardView.setClickable(!listItem.disabled || ((AccountStore) challengeListAdapter.payload).hasStoredAccount());
                return;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView recyclerView, int itemViewType) {
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                // attachToRoot is false because RecyclerView adds the view itself; the parent is
                // passed only for layout parameters.
                View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_challenge, recyclerView, false);
                // missingId tracks the view looked up last so the exception names the first missing
                // id.
                int missingId = R.id.iv_more_info;
                // Lookups run in a fixed order and stop at the first null, leaving missingId on
                // that view.
                ImageView moreInfo = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more_info);
                if (moreInfo != null) {
                    missingId = R.id.ll_reward_xp;
                    LinearLayout rewardXp = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_reward_xp);
                    if (rewardXp != null) {
                        missingId = R.id.pb_challenge_progress;
                        LinearProgressIndicator progress = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.pb_challenge_progress);
                        if (progress != null) {
                            missingId = R.id.rv_rewards;
                            RecyclerView rewards = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_rewards);
                            if (rewards != null) {
                                missingId = R.id.tv_challenge_description;
                                TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.tv_challenge_description);
                                if (description != null) {
                                    missingId = R.id.tv_challenge_progress;
                                    TextView progressText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_challenge_progress);
                                    if (progressText != null) {
                                        missingId = R.id.tv_challenge_stage;
                                        TextView stage = (TextView) ViewBindings.findChildViewById(view, R.id.tv_challenge_stage);
                                        if (stage != null) {
                                            missingId = R.id.tv_reward_xp;
                                            TextView rewardXpText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_reward_xp);
                                            if (rewardXpText != null) {
                                                // The layout root is cast to LinearLayout, so the
                                                // layout's root element must be one.
                                                return new ChallengeViewHolder(new ViewChallengeBinding((LinearLayout) view, moreInfo, rewardXp, progress, rewards, description, progressText, stage, rewardXpText));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the stored ID
                // into its full resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View destinationView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.view_other_destination, recyclerView, false);
                // Same scheme as challenge mode: the ID is updated before each lookup so the
                // message names the first missing view.
                int missingViewId = R.id.iv_disabled_overlay;
                ImageView disabledOverlay = (ImageView) ViewBindings.findChildViewById(destinationView, R.id.iv_disabled_overlay);
                if (disabledOverlay != null) {
                    missingViewId = R.id.iv_image;
                    ImageView image = (ImageView) ViewBindings.findChildViewById(destinationView, R.id.iv_image);
                    if (image != null) {
                        missingViewId = R.id.tv_name;
                        TextView name = (TextView) ViewBindings.findChildViewById(destinationView, R.id.tv_name);
                        if (name != null) {
                            // The holder receives this adapter so onBindViewHolder can reach
                            // payload through it.
                            return new DestinationCardViewHolder(this, new ViewOtherDestinationBinding((MaterialCardView) destinationView, disabledOverlay, image, name));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(destinationView.getResources().getResourceName(missingViewId)));
            default:
                throw new IllegalArgumentException("viewType " + viewType);
        }
    }
}
