/*
 * Turns a lorvidor API response into the rows of a LorvidorFragment's list. For kind 0, invoke
 * builds the fragment's season list once if allowed, parses the season dates into a
 * LorvidorOverview, and shows a snackbar when the newest season has ended. It then converts each
 * reward into a LorvidorItem, inserts LorvidorLevelLock headers by tier, and hands the overview,
 * headers and items to a new LorvidorAdapter on the fragment's RecyclerView before hiding the
 * loading layout. Any exception thrown, checked ones included, leaves invoke unwrapped.
 */
package app.lorvidor.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import account.auth.AccountStore;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import databinding.LorvidorBinding;


import com.google.android.material.snackbar.Snackbar;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.lorvidor.LorvidorFragment;
import com.welbelix.standartstats.util.dataclasses.LorvidorItem;
import com.welbelix.standartstats.util.dataclasses.ItemPreviewVideo;

import tuples.KeyValuePair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;

import app.cosmetics.Season;


/**
 * Kind 0 builds the lorvidor list of a {@link LorvidorFragment} from the API response.
 */
public final class LorvidorResponseHandler extends Lambda implements Function1 {
    /**
     * kind picks the branch in invoke: 0 handles a lorvidor response.
     */
    public final int kind;
    /**
     * For kind 0 this is the LorvidorFragment.
     */
    public final Object target;
    /**
     * For kind 0 it allows building the season list.
     */
    public final boolean flag;

    /**
     * super(1) gives the Kotlin Lambda an arity of one, matching the single argument
     * Function1.invoke takes.
     */
    public LorvidorResponseHandler(int kind, Object target, boolean flag) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        // Failures in the branch, such as a missing required JSON key (JSONException) or an
        // unparseable date (ParseException), are rethrown as they are by sneakyThrow rather than
        // wrapped.
        try {
            switch (kind) {
                case 0: {
                    JSONObject jsonObject = (JSONObject) obj;
                    LorvidorFragment lorvidorFragment = (LorvidorFragment) target;
                    // The season list is built only when the fragment has none yet and flag is
                    // set, so later responses reuse the existing list.
                    if (lorvidorFragment.seasons == null && flag) {
                        // A missing, null or non-Integer season leaves 0 here, and the range 2..0
                        // is empty, giving an empty list.
                        Object num = 0;
                        if (jsonObject.has("season") && !jsonObject.isNull("season")) {
                            Object seasonValue = jsonObject.get("season");
                            if (seasonValue instanceof Integer) {
                                num = seasonValue;
                            }
                        }
                        int currentSeason = ((Number) num).intValue();
                        // Season numbers start at 2: for season 5 the range yields 2, 3, 4, 5.
                        IntRange range = new IntRange(2, currentSeason);
                        // A Kotlin IntRange is not a Collection, so this only gives the list the
                        // default initial capacity of 10.
                        ArrayList ascendingSeasons = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
                        IntIterator seasonIterator = range.iterator();
                        while (seasonIterator.hasNext()) {
                            ascendingSeasons.add(new Season(seasonIterator.nextInt()));
                        }
                        ArrayList seasonList = new ArrayList<>();
                        // Reversing puts the newest season first (5, 4, 3, 2), which the
                        // newest-season check below relies on by reading index 0.
                        CollectionsKt.toCollection(CollectionsKt.reversed(ascendingSeasons), seasonList);
                        lorvidorFragment.seasons = seasonList;
                    }
                    // Unlike the list code above, this requires season to be an int and
                    // seasonDates to hold begin and end strings, or a JSONException is thrown.
                    Season season = new Season(jsonObject.getInt("season"));
                    JSONObject seasonDates = jsonObject.getJSONObject("seasonDates");
                    String beginDate = seasonDates.getString("begin");
                    String endDate = seasonDates.getString("end");
                    LorvidorOverview lorvidorOverview = new LorvidorOverview(season, beginDate, endDate);
                    ArrayList seasons = lorvidorFragment.seasons;
                    // The end-date check runs only when the response is for the first entry of
                    // seasons, the newest one; with no list the left side is null and the check is
                    // skipped.
                    if (Objects.equals(seasons != null ? (Season) seasons.get(0) : null, season)) {
                        Date date = lorvidorOverview.endDate;
                        // The newest season's end date has passed, so an indefinite snackbar
                        // says no newer lorvidor is out yet.
                        if (date != null && date.before(Calendar.getInstance().getTime())) {
                            LorvidorBinding binding = lorvidorFragment.binding;
                            Snackbar.make(null, (CoordinatorLayout) binding.coordinatorLayout,
                                    lorvidorFragment.getString(R.string.newest_lorvidor_not_available), Snackbar.LENGTH_INDEFINITE).show();
                        }
                    }
                    ArrayList<LorvidorItem> lorvidorItems = new ArrayList<>();
                    JSONArray rewardsJson = jsonObject.getJSONArray("rewards");
                    int length = rewardsJson.length();
                    // Each optional reward or item field is read by checking JsonUtils.hasValue
                    // and then the value's type; a value of the wrong type is treated like an
                    // absent one and becomes null.
                    for (int i = 0; i < length; i++) {
                        JSONObject reward = rewardsJson.getJSONObject(i);
                        Object offerIdValue;
                        if (!JsonUtils.hasValue(reward, "offerId")
                                || !((offerIdValue = reward.get("offerId")) instanceof String)) {
                            offerIdValue = null;
                        }
                        String offerId = (String) offerIdValue;
                        JSONObject item = reward.getJSONObject("item");
                        // id, name, description and images are required; a missing one throws a
                        // JSONException and aborts the whole response, not just this reward.
                        String id = item.getString("id");
                        String name = item.getString("name");
                        String description = item.getString("description");
                        JSONObject images = item.getJSONObject("images");
                        Object tierValue;
                        // levelsNeededForUnlock is preferred; the tier key is consulted only when
                        // it is absent or not an Integer, and an item may end up with no tier at
                        // all.
                        if (JsonUtils.hasValue(reward, "levelsNeededForUnlock")) {
                            tierValue = reward.get("levelsNeededForUnlock");
                            if (tierValue != null && !(tierValue instanceof Integer)) {
                                tierValue = null;
                            }
                        } else {
                            tierValue = null;
                        }
                        Integer tier = (Integer) tierValue;
                        if (tier == null) {
                            Object fallbackTierValue;
                            if (JsonUtils.hasValue(reward, "tier")) {
                                fallbackTierValue = reward.get("tier");
                                if (fallbackTierValue != null && !(fallbackTierValue instanceof Integer)) {
                                    fallbackTierValue = null;
                                }
                            } else {
                                fallbackTierValue = null;
                            }
                            tier = (Integer) fallbackTierValue;
                        }
                        Object pageValue;
                        if (JsonUtils.hasValue(reward, "page")) {
                            pageValue = reward.get("page");
                            if (pageValue != null && !(pageValue instanceof Integer)) {
                                pageValue = null;
                            }
                        } else {
                            pageValue = null;
                        }
                        Integer pageNumber = (Integer) pageValue;
                        Object priceValue;
                        // The price is the Integer amount inside a price object; a missing object
                        // or a non-Integer amount leaves price null.
                        if (!JsonUtils.hasValue(reward, "price")
                                || !((priceValue = reward.get("price")) instanceof JSONObject)) {
                            priceValue = null;
                        }
                        JSONObject priceJson = (JSONObject) priceValue;
                        Integer price;
                        if (priceJson != null) {
                            Object amountValue;
                            if (!JsonUtils.hasValue(priceJson, "amount")
                                    || !((amountValue = priceJson.get("amount")) instanceof Integer)) {
                                amountValue = null;
                            }
                            price = (Integer) amountValue;
                        } else {
                            price = null;
                        }
                        Object seriesValue;
                        // The rarity comes from series.id when that is a String, otherwise from
                        // rarity.id, which is then required and throws if missing.
                        if (!JsonUtils.hasValue(item, "series")
                                || !((seriesValue = item.get("series")) instanceof JSONObject)) {
                            seriesValue = null;
                        }
                        JSONObject series = (JSONObject) seriesValue;
                        String rarityId;
                        if (series != null) {
                            Object seriesIdValue;
                            if (JsonUtils.hasValue(series, "id")) {
                                seriesIdValue = series.get("id");
                                if (seriesIdValue != null && !(seriesIdValue instanceof String)) {
                                    seriesIdValue = null;
                                }
                            } else {
                                seriesIdValue = null;
                            }
                            rarityId = (String) seriesIdValue;
                            if (rarityId == null) {
                                rarityId = item.getJSONObject("rarity").getString("id");
                            }
                        } else {
                            rarityId = item.getJSONObject("rarity").getString("id");
                        }
                        // gameplayTags and type.id are required for every item.
                        JSONArray gameplayTags = item.getJSONArray("gameplayTags");
                        String itemType = item.getJSONObject("type").getString("id");
                        ArrayList<KeyValuePair<String, String>> appliedStyleVariants = new ArrayList<>();
                        // For cosmeticvariant items the apiTags list can replace the id and add a
                        // style variant; missing or non-array apiTags act as an empty list, so
                        // nothing changes.
                        if (Objects.equals(itemType, "cosmeticvariant")) {
                            Object apiTagsValue;
                            if (!JsonUtils.hasValue(item, "apiTags")
                                    || !((apiTagsValue = item.get("apiTags")) instanceof JSONArray)) {
                                apiTagsValue = null;
                            }
                            JSONArray apiTagsJson = (JSONArray) apiTagsValue;
                            if (apiTagsJson == null) {
                                apiTagsJson = new JSONArray();
                            }
                            ArrayList<String> apiTags = new ArrayList<>();
                            int tagCount = apiTagsJson.length();
                            for (int j = 0; j < tagCount; j++) {
                                apiTags.add(apiTagsJson.getString(j));
                            }
                            // The base item id follows the "CosmeticItem:" tag
                            String cosmeticItemTag = null;
                            for (String tag : apiTags) {
                                // The prefix match ignores case, and only the first matching tag
                                // is used.
                                if (StringsKt.startsWith(tag, "CosmeticItem:", true)) {
                                    cosmeticItemTag = tag;
                                    break;
                                }
                            }
                            if (cosmeticItemTag != null) {
                                // The text after the last colon becomes the id, so a tag
                                // CosmeticItem:abc sets id to abc; a tag with more colons keeps
                                // only its final segment.
                                String baseId = (String) CollectionsKt.lastOrNull(StringsKt.split(cosmeticItemTag, new String[]{":"}, false, 0));
                                if (baseId != null) {
                                    id = baseId;
                                }
                            }
                            String variantNameTag = null;
                            for (String tag : apiTags) {
                                if (StringsKt.startsWith(tag, "VariantNameTag:", true)) {
                                    variantNameTag = tag;
                                    break;
                                }
                            }
                            if (variantNameTag != null) {
                                String variantName = (String) CollectionsKt.lastOrNull(StringsKt.split(variantNameTag, new String[]{":"}, false, 0));
                                if (variantName != null) {
                                    // The pair's key is left null; only the name after the last
                                    // colon is kept.
                                    appliedStyleVariants.add(new KeyValuePair(null, variantName));
                                }
                            }
                        }
                        // A reward counts as free-pass only when its lorvidor value is exactly
                        // free; that key is required.
                        boolean inFreepass = Objects.equals(reward.getString("lorvidor"), "free");
                        Object stylesValue;
                        if (!JsonUtils.hasValue(item, "styles")
                                || !((stylesValue = item.get("styles")) instanceof JSONArray)) {
                            stylesValue = null;
                        }
                        // Missing or non-array styles and previewVideos become empty arrays, so
                        // the setters below never receive null for them.
                        JSONArray styles = (JSONArray) stylesValue;
                        if (styles == null) {
                            styles = new JSONArray();
                        }
                        Object previewVideosValue;
                        if (!JsonUtils.hasValue(item, "previewVideos")
                                || !((previewVideosValue = item.get("previewVideos")) instanceof JSONArray)) {
                            previewVideosValue = null;
                        }
                        JSONArray previewVideos = (JSONArray) previewVideosValue;
                        if (previewVideos == null) {
                            previewVideos = new JSONArray();
                        }
                        // The single video string is a fallback, used only when previewVideos
                        // turns out empty, as chosen below.
                        ArrayList<ItemPreviewVideo> videos = new ArrayList<>();
                        Object videoValue;
                        if (!JsonUtils.hasValue(item, "video")
                                || !((videoValue = item.get("video")) instanceof String)) {
                            videoValue = null;
                        }
                        String video = (String) videoValue;
                        if (video != null) {
                            // The fallback video gets an empty map as its second argument.
                            videos.add(new ItemPreviewVideo(video, java.util.Collections.emptyMap()));
                        }
                        LorvidorItem lorvidorItem = new LorvidorItem();
                        lorvidorItem.setId(id);
                        lorvidorItem.setName(name);
                        lorvidorItem.setDescription(description);
                        lorvidorItem.setOfferId(offerId);
                        lorvidorItem.setReleaseSeason(season);
                        lorvidorItem.setPrice(price);
                        lorvidorItem.setInFreepass(inFreepass);
                        lorvidorItem.setPageNumber(pageNumber);
                        lorvidorItem.setMinRequiredTier(tier);
                        lorvidorItem.setRarity(rarityId);
                        lorvidorItem.setItemType(itemType);
                        lorvidorItem.setItemAttributes(gameplayTags);
                        // setIsOwned receives the fragment's epicManager account store rather than
                        // a boolean.
                        lorvidorItem.setIsOwned(lorvidorFragment.epicManager);
                        lorvidorItem.setAppliedStyleVariants(appliedStyleVariants);
                        lorvidorItem.setStyleChannels(styles);
                        if (previewVideos.length() > 0) {
                            lorvidorItem.setVideos(previewVideos);
                        } else {
                            lorvidorItem.setVideos(videos);
                        }
                        lorvidorItem.setImageURLs(images);
                        lorvidorItems.add(lorvidorItem);
                    }
                    // The overview is the first row, followed by headers and items in reward
                    // order.
                    ArrayList listItems = CollectionsKt.arrayListOf(lorvidorOverview);
                    AccountStore accountStore = lorvidorFragment.epicManager;
                    int lorvidorLevel;
                    // Without a stored account the level is 0, so every tier above 0 shows as
                    // locked.
                    if (accountStore.hasStoredAccount()) {
                        lorvidorLevel = lorvidorFragment.epicManager.requireAccount().getCurrentSeasonStats().getLorvidorLevel();
                    } else {
                        lorvidorLevel = 0;
                    }
                    // A level lock header precedes the first item of each new tier
                    int lastTier = -1;
                    for (LorvidorItem lorvidorItem : lorvidorItems) {
                        if (lorvidorItem.getMinRequiredTier() != null) {
                            Integer minRequiredTier = lorvidorItem.getMinRequiredTier();
                            if (lastTier < minRequiredTier.intValue()) {
                                int unlockLevel = minRequiredTier;
                                // A tier is unlocked once the account level is at least that tier,
                                // so level 3 unlocks tiers up to 3.
                                boolean unlocked = lorvidorLevel >= unlockLevel;
                                listItems.add(new LorvidorLevelLock(unlockLevel, unlocked));
                                lastTier = unlockLevel;
                            }
                        }
                        listItems.add(lorvidorItem);
                    }
                    LorvidorBinding lorvidorBinding = lorvidorFragment.binding;
                    RecyclerView recyclerView = (RecyclerView) lorvidorBinding.rvLorvidorList;
                    // A fresh adapter replaces any earlier one, so each response rebuilds the
                    // whole list before the loading layout is hidden.
                    recyclerView.setAdapter(new LorvidorAdapter(lorvidorFragment, recyclerView, listItems));
                    ((LinearLayout) lorvidorBinding.loadingLayout).setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
                default:
                    // Only kind 0 is handled; other kinds throw, and the catch rethrows that
                    // exception unchanged.
                    throw new IllegalArgumentException("kind " + kind);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
