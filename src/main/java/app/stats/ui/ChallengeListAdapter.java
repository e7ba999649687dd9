package app.stats.ui;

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

import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.welbelix.standartstats.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import layouts.ChallengeBinding;

import io.ktor.utils.io.r0_2;

import cards.CardBinding;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import destinations.ItemCardViewHolder;
import destinations.ListItem;

import kotlin.jvm.internal.Ref;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

import ui.locker.ItemIconBinder;

/**
 * One adapter for two lists chosen by constructor: 0 challenges, 1 destinations.
 * The meaning of data and payload depends on viewType.
 */
public final class ChallengeListAdapter extends BaseAdapter {
    public final ArrayList data;
    public Object payload;
    public final int viewType;

    public ChallengeListAdapter(ArrayList arrayList) {
        this.viewType = 0;
        r0_2.h("challenges", arrayList);
        this.data = arrayList;
    }

    /**
     * Destinations need an account store so locked items can be unlocked once an account is saved.
     */
    public ChallengeListAdapter(Context context, ArrayList arrayList) {
        this.viewType = 1;
        this.payload = new AccountStore(context);
        // Items shown only when the "premium_api" remote flag is true; the collected list is the
        // one shown.
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((ListItem) next).premiumOnly) {
                if (FirebaseRemoteConfig.getInstance().getBoolean("premium_api")) {
                    arrayList2.add(next);
                }
                continue;
            }
            arrayList2.add(next);
        }
        this.data = arrayList2;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((ArrayList) this.data).size();
            case 1:
                return ((ArrayList) this.data).size();
            default:
                throw new IllegalArgumentException("viewType " + viewType);
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.viewType) {
            case 0:
                r0_2.h("recyclerView", recyclerView);
                // Only the challenge list keeps the attached RecyclerView; it replaces nothing
                // else there.
                this.payload = recyclerView;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        switch (this.viewType) {
            case 0:
                ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) baseViewHolder;
                Object obj = ((ArrayList) this.data).get(i);
                r0_2.g("challenges[position]", obj);
                Challenge challenge = (Challenge) obj;
                int i2 = 1;
                // Counts the stages in the chain, e.g. three linked stages give i2 = 3.
                for (Challenge challenge2 = challenge; challenge2.childChallenge != null; challenge2 = challenge2.childChallenge) {
                    i2++;
                }
                Ref.ObjectRef current = new Ref.ObjectRef();
                current.element = challenge;
                int i3 = 1;
                // Advance to the first stage that is not yet finished.
                while (((Challenge) current.element).progress >= ((Challenge) current.element).progressTotal && i3 < i2) {
                    i3++;
                    Challenge nextStage = ((Challenge) current.element).childChallenge;
                    r0_2.e(nextStage);
                    current.element = nextStage;
                }
                ChallengeBinding challengeBinding = challengeViewHolder.binding;
                // Stage text such as "2/3" appears only for multi-stage challenges; single ones
                // clear it since rows are recycled.
                if (i2 > 1) {
                    ((TextView) challengeBinding.tvChallengeStage).setText(((LinearLayout) challengeBinding.root).getContext().getString(R.string.challenge_stage, Integer.valueOf(i3), Integer.valueOf(i2)));
                } else {
                    ((TextView) challengeBinding.tvChallengeStage).setText("");
                }
                ((TextView) challengeBinding.tvChallengeDescription).setText(((Challenge) current.element).description);
                // The info icon and click handler appear only when there is extra detail to show.
                boolean z = ((Challenge) current.element).locations.size() > 0 || ((Challenge) current.element).info != null;
                ImageView imageView = (ImageView) challengeBinding.ivMoreInfo;
                r0_2.g("binding.ivMoreInfo", imageView);
                imageView.setVisibility(z ? 0 : 8);
                // The listener is cleared when z is false, so a recycled row keeps no earlier
                // handler.
                if (z) {
                    challengeViewHolder.itemView.setOnClickListener(new ActionClickListener(challengeViewHolder, 1, current));
                } else {
                    challengeViewHolder.itemView.setOnClickListener(null);
                }
                NumberFormat numberFormat = NumberFormat.getInstance();
                ((LinearProgressIndicator) challengeBinding.pbChallengeProgress).setMax(((Challenge) current.element).progressTotal);
                ((LinearProgressIndicator) challengeBinding.pbChallengeProgress).setProgress(((Challenge) current.element).progress);
                ((TextView) challengeBinding.tvChallengeProgress).setText(numberFormat.format(Integer.valueOf(((Challenge) current.element).progress)) + " / " + numberFormat.format(Integer.valueOf(((Challenge) current.element).progressTotal)));
                LinearLayout linearLayout = (LinearLayout) challengeBinding.llRewardXp;
                r0_2.g("binding.llRewardXp", linearLayout);
                // The XP reward row is hidden for zero or negative XP.
                linearLayout.setVisibility(((Challenge) current.element).rewardXp > 0 ? 0 : 8);
                ((TextView) challengeBinding.tvRewardXp).setText(numberFormat.format(Integer.valueOf(((Challenge) current.element).rewardXp)));
                Context context = ((LinearLayout) challengeBinding.root).getContext();
                r0_2.g("binding.root.context", context);
                ArrayList rewards = ((Challenge) current.element).rewardItems;
                r0_2.h("items", rewards);
                ((RecyclerView) challengeBinding.rvRewards).setAdapter(new DynamicAdapter(R.layout.view_item_icon_shadow, rewards, new ContextFunction(0, context), ItemIconBinder.INSTANCE));
                ((TextView) challengeBinding.tvChallengeDescription).setTextColor(((Challenge) current.element).enabled ? challengeViewHolder.primaryTextColor : challengeViewHolder.secondaryTextColor);
                ((LinearProgressIndicator) challengeBinding.pbChallengeProgress).setVisibility(((Challenge) current.element).enabled ? 0 : 4);
                return;
            case 1:
                ItemCardViewHolder itemCardViewHolder = (ItemCardViewHolder) baseViewHolder;
                Object obj2 = ((ArrayList) this.data).get(i);
                r0_2.g("destinations[position]", obj2);
                ListItem listItem = (ListItem) obj2;
                CardBinding cardBinding = itemCardViewHolder.binding;
                ((TextView) cardBinding.tvName).setText(listItem.title);
                ((ImageView) cardBinding.ivImage).setImageResource(listItem.iconRes);
                ImageView imageView2 = (ImageView) cardBinding.ivDisabledOverlay;
                r0_2.g("binding.ivDisabledOverlay", imageView2);
                ChallengeListAdapter challengeListAdapter = itemCardViewHolder.adapter;
                // Disabled destinations show the overlay and refuse clicks only until an account
                // is stored.
                imageView2.setVisibility(listItem.disabled && !((AccountStore) challengeListAdapter.payload).hasStoredAccount() ? 0 : 8);
                MaterialCardView materialCardView = (MaterialCardView) cardBinding.root;
                materialCardView.setClickable(!listItem.disabled || ((AccountStore) challengeListAdapter.payload).hasStoredAccount());
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        switch (this.viewType) {
            case 0:
                r0_2.h("parent", recyclerView);
                View inflate = android.support.v4.media.b_2.e(recyclerView, R.layout.view_challenge, recyclerView, false);
                // i2 tracks the view looked up last so the exception names the first missing id.
                int i2 = R.id.iv_more_info;
                ImageView imageView = (ImageView) g3_2.m(inflate, R.id.iv_more_info);
                if (imageView != null) {
                    i2 = R.id.ll_reward_xp;
                    LinearLayout linearLayout = (LinearLayout) g3_2.m(inflate, R.id.ll_reward_xp);
                    if (linearLayout != null) {
                        i2 = R.id.pb_challenge_progress;
                        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) g3_2.m(inflate, R.id.pb_challenge_progress);
                        if (linearProgressIndicator != null) {
                            i2 = R.id.rv_rewards;
                            RecyclerView recyclerView2 = (RecyclerView) g3_2.m(inflate, R.id.rv_rewards);
                            if (recyclerView2 != null) {
                                i2 = R.id.tv_challenge_description;
                                TextView textView = (TextView) g3_2.m(inflate, R.id.tv_challenge_description);
                                if (textView != null) {
                                    i2 = R.id.tv_challenge_progress;
                                    TextView textView2 = (TextView) g3_2.m(inflate, R.id.tv_challenge_progress);
                                    if (textView2 != null) {
                                        i2 = R.id.tv_challenge_stage;
                                        TextView textView3 = (TextView) g3_2.m(inflate, R.id.tv_challenge_stage);
                                        if (textView3 != null) {
                                            i2 = R.id.tv_reward_xp;
                                            TextView textView4 = (TextView) g3_2.m(inflate, R.id.tv_reward_xp);
                                            if (textView4 != null) {
                                                return new ChallengeViewHolder(new ChallengeBinding((LinearLayout) inflate, imageView, linearLayout, linearProgressIndicator, recyclerView2, textView, textView2, textView3, textView4));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // A layout missing any required view fails at creation, naming that id.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            case 1:
                r0_2.h("parent", recyclerView);
                View inflate2 = android.support.v4.media.b_2.e(recyclerView, R.layout.view_other_destination, recyclerView, false);
                int i3 = R.id.iv_disabled_overlay;
                ImageView imageView2 = (ImageView) g3_2.m(inflate2, R.id.iv_disabled_overlay);
                if (imageView2 != null) {
                    i3 = R.id.iv_image;
                    ImageView imageView3 = (ImageView) g3_2.m(inflate2, R.id.iv_image);
                    if (imageView3 != null) {
                        i3 = R.id.tv_name;
                        TextView textView5 = (TextView) g3_2.m(inflate2, R.id.tv_name);
                        if (textView5 != null) {
                            return new ItemCardViewHolder(this, new CardBinding((MaterialCardView) inflate2, imageView2, imageView3, textView5));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
            default:
                throw new IllegalArgumentException("viewType " + viewType);
        }
    }
}
