/*
 * Turns server JSON responses, or a finished items cache load, into screen state for many screens.
 * A ResponseHandler is built with a kind number and the object it acts on, and is then passed as a
 * one-argument callback. invoke sends an ItemsCache to onCacheLoaded and a JSONObject to
 * handleResponse, and each of those picks its branch by kind again. Every branch casts
 * boundReceiver to the type that ownerOf gives for its kind, parses the input, and stores the
 * results in fields on that receiver. The cache branches hand their view updates to the UI thread,
 * while the JSON branches change adapters and visibility directly, so Android requires those
 * callbacks to run on the main thread.
 */
package app.response

import tuples.KeyValuePairs
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.SwitchLambda
import app.dispatch.SwitchAction
import app.stats.ui.CategoryItem
import app.stats.ui.Challenge
import app.stats.ui.ChallengeBundle
import app.stats.ui.ChallengeBundlesPage
import app.stats.ui.ChallengeFilterFunction
import app.stats.ui.CollectingFunction
import app.stats.ui.FilterPredicate
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welbelix.standartstats.ItemViewActivity
import com.welbelix.standartstats.R
import com.welbelix.standartstats.ui.achievements.AchievementsFragment
import com.welbelix.standartstats.ui.challenges.ChallengeBundlesFragment
import com.welbelix.standartstats.ui.leaks.LeaksFragment
import com.welbelix.standartstats.ui.locker.LockerFragment
import com.welbelix.standartstats.ui.map.MapFragment
import com.welbelix.standartstats.ui.news.NewsFragment
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment
import com.welbelix.standartstats.ui.shop.ShopFragment
import com.welbelix.standartstats.ui.tournaments.TournamentsFragment
import com.welbelix.standartstats.ui.weapons.WeaponsFragment
import com.welbelix.standartstats.util.cache.ItemsCache
import com.welbelix.standartstats.util.dataclasses.FortniteItem
import com.welbelix.standartstats.util.dataclasses.FortniteItemReference
import com.welbelix.standartstats.util.dataclasses.ItemBundle
import com.welbelix.standartstats.util.dataclasses.LeakedItem
import com.welbelix.standartstats.util.dataclasses.PaidBundleItem
import com.welbelix.standartstats.util.dataclasses.ShopOffer
import com.welbelix.standartstats.util.dataclasses.Weapon
import app.cosmetics.CosmeticType
import app.cosmetics.RankIcons
import app.cosmetics.RarityMatcher
import app.cosmetics.WeaponCategory
import dropdown.DropdownSetup
import app.expandable.ParentWrapper
import json.JsonUtils
import kotlin.jvm.internal.CallableReference
import listutil.ExpandableHelper
import app.list.Achievement
import app.list.IslandAdapter
import mapview.MapSelectionListener
import app.misc.NetworkHelper
import news.NewsItem
import org.json.JSONArray
import org.json.JSONObject
import app.uitasks.PostedTask
import app.ui.preview.FortniteItemAdapter
import databinding.ViewRankedCardBinding
import app.filter.FilterPropertyReference
import app.shop.SectionItem
import sorting.SelectorComparator
import app.account.ui.RankedStatsPanel
import app.navigation.MultiplexLambda
import app.tasks.LoadTask
import app.tournaments.Tournament
import app.tournaments.Region as TournamentRegion
import ui.weapons.filter.WeaponAdapter
import ui.weapons.filter.WeaponListFilter
import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeMap
import java.util.regex.Pattern

/**
 * Wraps one bound handler as a one-argument function, chosen by kind. The receiver must be an
 * instance of ownerOf(kind), since each branch casts boundReceiver to that type; a mismatched pair
 * fails with ClassCastException only when invoked. Kinds 0, 5 and 8 take an ItemsCache and every
 * other kind takes a JSONObject. The name and signature passed to the superclass are used only for
 * naming the reference, not for dispatch.
 */
class ResponseHandler(
    val kind: Int,
    receiver: Any?,
) : CallableReference(receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), false), Function1<Any?, Unit> {
    /** Kotlin reflection is not used on these references. */
    override fun computeReflected(): kotlin.reflect.KCallable<*> = throw UnsupportedOperationException()

    /**
     * The argument type must match the kind: kinds 0, 5 and 8 expect an ItemsCache and all others
     * a JSONObject, otherwise the cast fails here before any branch runs.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> onCacheLoaded(p1 as ItemsCache)
            1 -> handleResponse(p1 as JSONObject)
            5 -> onCacheLoaded(p1 as ItemsCache)
            8 -> onCacheLoaded(p1 as ItemsCache)
            else -> handleResponse(p1 as JSONObject)
        }
    }

    /**
     * Fills the battle royale and zero build rank cards from the rankedData array and leaves any
     * other card untouched.
     */
    private fun updateRankedStats(response: JSONObject) {
        val panel = boundReceiver as RankedStatsPanel
        // A missing or null rankedData, or a value that is not an array, leaves both cards in
        // their loading state.
        val array = if (response.has("rankedData") && !response.isNull("rankedData")) response.get("rankedData") as? JSONArray else null
        if (array != null) {
            for (i in 0 until array.length()) {
                val rankedData = array.getJSONObject(i)
                // Entries are matched by rankingType; if two entries share a type, the later one
                // overwrites the card that the earlier one filled.
                val rankingType = if (JsonUtils.hasValue(rankedData, "rankingType")) rankedData.get("rankingType") as? String else null
                val modeCard: ViewRankedCardBinding
                if (rankingType == "ranked-br") {
                    modeCard = panel.battleRoyaleView
                } else if (rankingType == "ranked-zb") {
                    modeCard = panel.zeroBuildView
                } else {
                    // Ranking types other than these two have no card on the panel and are
                    // skipped.
                    continue
                }

                // A card is updated only when its entry carries a currentDivision object;
                // otherwise its loading indicator stays visible.
                val division = if (JsonUtils.hasValue(rankedData, "currentDivision")) rankedData.get("currentDivision") as? JSONObject else null
                if (division != null) {
                    // A missing or non-integer level becomes 0, and any level that has no entry in
                    // RankIcons.rankIcons falls back to R.drawable.rank_bronze_1 below.
                    val level = if (JsonUtils.hasValue(division, "level")) division.get("level") as? Int else null
                    val divisionLevel = level ?: 0
                    val divisionName = (if (JsonUtils.hasValue(division, "name")) division.get("name") as? String else null).toString()
                    // promotionProgress is treated as a fraction and scaled to the indicator's
                    // percent: 0.37 becomes (0.37 * 100).toInt() = 37, and a missing value becomes
                    // 0.
                    val progress = if (JsonUtils.hasValue(rankedData, "promotionProgress")) rankedData.get("promotionProgress") as? Double else null
                    val promotionProgress = progress ?: 0.0
                    (modeCard.rankIcon as ImageView).setImageResource(
                        (RankIcons.rankIcons.getOrDefault(
                            divisionLevel,
                            R.drawable.rank_bronze_1
                        ) as Number).toInt()
                    )
                    (modeCard.rankName as TextView).setText(divisionName)
                    (modeCard.rankProgress as LinearProgressIndicator).setProgress((promotionProgress * 100).toInt())
                    (modeCard.rankContent as LinearLayout).setVisibility(View.VISIBLE)
                    (modeCard.loadingIndicator as CircularProgressIndicator).setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Completes a screen once the items cache is ready: kind 0 fills the item detail activity,
     * kind 5 resolves locker presets, and every other kind fills the profile card with owned
     * skins.
     */
    fun onCacheLoaded(cache: ItemsCache) {
        when (kind) {
            0 -> {
                val activity = boundReceiver as ItemViewActivity
                val intent = activity.intent
                // Each extra is read with the typed getSerializableExtra overload on API 33 and
                // later, and with a cast on older releases, where that older overload is
                // deprecated.
                val item = if (!Serializable::class.java.isAssignableFrom(FortniteItem::class.java)) null
                else if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra("item", FortniteItem::class.java)
                else intent.getSerializableExtra("item") as FortniteItem?
                val itemReference = if (!Serializable::class.java.isAssignableFrom(String::class.java)) null
                else if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra("item_reference", String::class.java)
                else intent.getSerializableExtra("item_reference") as String?
                val itemId = if (!Serializable::class.java.isAssignableFrom(String::class.java)) null
                else if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra("item_id", String::class.java)
                else intent.getSerializableExtra("item_id") as String?
                if (item != null) {
                    // An item passed whole takes precedence over a reference or an id and is
                    // passed through cache.completeItem rather than looked up.
                    activity.item = cache.completeItem(item)
                } else if (itemReference != null) {
                    // When the cache does not know the reference, the activity is closed and
                    // nothing else in this branch runs.
                    val found = cache.getItem(itemReference)
                    if (found == null) {
                        activity.finish()
                        return
                    }
                    activity.item = found
                } else if (itemId != null) {
                    // The id is used only when neither an item nor a reference was passed; if none
                    // of the three extras is present, activity.item keeps whatever value it
                    // already had.
                    val found = cache.getItem(itemId)
                    if (found == null) {
                        activity.finish()
                        return
                    }
                    activity.item = found
                }
                // The granted list is what the detail screen shows: the items a bundle grants, or
                // the item itself.
                val currentItem = activity.item
                val granted: List<FortniteItem>
                // Granted ids that the cache cannot resolve are dropped, so a bundle with ids [a,
                // b] where only a is cached yields a list of one item.
                if (currentItem is ItemBundle) {
                    val bundleItems = ArrayList<FortniteItem>()
                    for (grantedId in currentItem.grantedItemsIds) {
                        val grantedItem = cache.getItem(grantedId)
                        if (grantedItem != null) {
                            bundleItems.add(grantedItem)
                        }
                    }
                    granted = bundleItems
                } else if (currentItem is PaidBundleItem) {
                    val grantedItemsIds = currentItem.bundle?.grantedItemsIds
                    if (grantedItemsIds != null) {
                        val bundleItems = ArrayList<FortniteItem>()
                        for (grantedId in grantedItemsIds) {
                            val grantedItem = cache.getItem(grantedId)
                            if (grantedItem != null) {
                                bundleItems.add(grantedItem)
                            }
                        }
                        granted = bundleItems
                    } else {
                        granted = ArrayList()
                    }
                } else {
                    // Any other item is shown as the single granted item.
                    granted = listOf(currentItem)
                }
                activity.grantedItems = granted
                // Items of any cosmetic type that share this item's set are loaded for the set
                // section.
                activity.setItems = cache.getItems(CosmeticType.ANY, activity.item.set)
                val grantedItems = activity.grantedItems
                // Videos are fetched only when some granted item has none
                if (!grantedItems.isEmpty() && grantedItems.any { it.videos.size == 0 }) {
                    // The same action serves three paths: it runs directly here, and it is the
                    // success and error callback of the request below.
                    val videoAction = SwitchAction(7, activity)
                    // When the main item already has videos, the lookup is skipped and the action
                    // runs right away.
                    if (activity.item.videos.size > 0) {
                        videoAction.invoke()
                        return
                    }
                    // This list is never empty here, because the check above found at least one
                    // granted item without videos, so ids.first() cannot fail.
                    val ids = activity.grantedItems.filter { it.videos.size == 0 }.map { it.id }
                    // Every id that still lacks videos is queried in a single search request.
                    val firstUrl = "https://fortnite-api.com/v2/cosmetics/br/search/ids?id=" + ids.first()
                    // The remaining ids are appended as repeated id parameters: for ids [a, b, c]
                    // the first id is already in firstUrl, and takeLast(2) with prefix and
                    // separator "&id=" adds "&id=b&id=c".
                    val url = if (ids.size > 1) firstUrl + ids.takeLast(ids.size - 1).joinToString("&id=", "&id=") else firstUrl
                    // The success callback (MultiplexLambda kind 3) and the error callback both run
                    // videoAction, so the screen is filled by that action instead of the post below.
                    NetworkHelper.requestAsync(activity, url, null, ResponseStatusChecker.INSTANCE, ErrorCallbackInvoker(videoAction, 0), MultiplexLambda(videoAction, 3, activity))
                    return
                }
                // Reached only when no video lookup was started; the update runs on the UI thread.
                // Not the view's post: from this thread it is lost when it races the view's attach.
                activity.runOnUiThread(LoadTask(26, activity))
            }
            5 -> {
                // The presets come from epicManager's profile, so this branch requires that a
                // profile has been loaded.
                val fragment = boundReceiver as LockerFragment
                val presets = fragment.epicManager.getProfile().presets
                // Every preset is copied with its item references resolved against the cache; a
                // reference whose id the cache does not know is kept as it was, including a null
                // reference.
                val resolvedPresets = presets.mapValues { (_, value) ->
                    value.map { preset ->
                        preset.copy(itemReferences = preset.itemReferences.map { reference ->
                            var resolved: FortniteItemReference? = reference
                            // The reference may be null, so the lookup receives a possibly null
                            // id.
                            val cached = cache.getItem(reference?.id)
                            if (cached != null) {
                                // A copy of the cached item receives the styles of this reference,
                                // so presets that point to the same item keep their own styles.
                                resolved = cached.copy().also { it.appliedStyleVariants = reference?.appliedStyleVariants ?: emptyList() }
                            }
                            resolved
                        })
                    }
                }
                // The resolved presets reach the fragment through a PostedTask of kind 2 run by
                // fragment.uiThread, so the views are touched only on the UI thread.
                fragment.uiThread(PostedTask(fragment, 2, resolvedPresets)::run)
            }
            else -> {
                val fragment = boundReceiver as ProfileCardFragment
                // Only skins flagged as owned are kept, in the order that cache.getItems returns
                // them.
                val ownedSkins = cache.getItems(CosmeticType.SKIN).filter { it.isOwned }
                fragment.ownedSkins = ownedSkins
                // A profile that owns no skins shows the card with no skin selected.
                fragment.item = ownedSkins.firstOrNull()
                // The card update runs through the fragment's uiThread helper after both fields
                // are set, so the task reads the new values.
                fragment.uiThread(LoadTask(27, fragment)::run)
            }
        }
    }

    /**
     * Builds the challenge screen from the bundles response: it parses categories, bundles and
     * quests, applies a fixed sequence of filter passes, and then installs a fresh expandable
     * adapter.
     */
    private fun buildChallengeBundles(response: JSONObject) {
        val challengesFragment = boundReceiver as ChallengeBundlesFragment
        val categoryItems = ArrayList<CategoryItem>()
        // A missing season becomes 0, which only matters for the season 26 special case further
        // down.
        val season = if (response.has("season") && !response.isNull("season")) response.get("season") as? Int else null
        val currentSeason = season ?: 0
        // getJSONArray throws JSONException when bundles is missing, so an incomplete response
        // ends the whole build here.
        val categories = response.getJSONArray("bundles")
        for (i in 0 until categories.length()) {
            val category = categories.getJSONObject(i)
            val categoryId = category.getString("tag")
            var categoryName = category.getString("name")
            // With org.json, getString on a JSON null returns the text "null", so this matches
            // categories whose tag is null; such a category with an empty name gets the localized
            // other challenges title.
            if (categoryId == "null") {
                if (categoryName.length == 0) {
                    categoryName = challengesFragment.getString(R.string.other_challenges)
                }
            }
            // The image is kept as the category image and is later copied to bundles that lack
            // their own.
            val displayImage = if (JsonUtils.hasValue(category, "image")) category.get("image") as? String else null
            var color1: Int? = null
            var color2: Int? = null
            // colorData must be present in the category, since isNull treats a missing key as null
            // but getJSONObject throws when the value is not an object.
            if (!category.isNull("colorData")) {
                val colorData = category.getJSONObject("colorData")
                if (JsonUtils.hasValue(colorData, "RGB1")) {
                    color1 = Color.parseColor(colorData.getString("RGB1"))
                }
                if (JsonUtils.hasValue(colorData, "RGB2")) {
                    color2 = Color.parseColor(colorData.getString("RGB2"))
                }
            }
            // Two colors give a gradient pair, one color a flat gradient of that color twice, none
            // leaves the category without colors.
            val colors: Any? = if (color1 != null) {
                // One color is doubled so the result is always a two-entry gradient: RGB1 alone as
                // red gives [red, red].
                if (color2 != null) intArrayOf(color1, color2) else intArrayOf(color1, color1)
            } else null
            // The category starts with no bundles; only bundles that keep at least one top-level
            // challenge are added below.
            val categoryItem = CategoryItem(categoryId, categoryName, displayImage, colors, ArrayList())
            val bundles = category.getJSONArray("bundles")
            for (k in 0 until bundles.length()) {
                val bundle = bundles.getJSONObject(k)
                val bundleId = bundle.getString("id")
                val bundleName = bundle.getString("name")
                val quests = bundle.getJSONArray("quests")
                val challenges = ArrayList<Challenge>()
                // Keyed by the parent quest id and holding the child challenge; a second child of
                // the same parent replaces the first.
                val parentNameToChallengeMap = LinkedHashMap<String, Challenge>()
                for (m in 0 until quests.length()) {
                    val quest = quests.getJSONObject(m)
                    // The raw quest id is used for hidden matching and for the challenge id, while
                    // progress lookups use its lower case form.
                    val questId = quest.getString("id")
                    // Parent quest id paired with the challenge, or null when the quest is skipped
                    val parsed: Pair<String?, Challenge>? = run quest@{
                        // Any failure here, such as text that is not a JSON array or an entry that
                        // is not a valid regular expression, is logged and the quest is kept;
                        // entries after the failing one are not checked.
                        try {
                            // The remote config value is read again for every quest, and an empty
                            // value is treated as an empty list.
                            var hiddenQuestsStr = FirebaseRemoteConfig.getInstance().getString("hidden_quests")
                            if (hiddenQuestsStr.length == 0) {
                                hiddenQuestsStr = "[]"
                            }
                            val hiddenArr = JSONArray(hiddenQuestsStr)
                            for (j in 0 until hiddenArr.length()) {
                                val hiddenPattern = hiddenArr.getString(j)
                                // Each entry is a regular expression that must match the whole
                                // quest id: an entry abc.* hides abc_1 but not x_abc.
                                val pattern = Pattern.compile(hiddenPattern)
                                if (pattern.matcher(questId).matches()) {
                                    return@quest null
                                }
                            }
                        } catch (error: Throwable) {
                            FirebaseCrashlytics.getInstance().log("hidden_quest Remote Config error")
                            FirebaseCrashlytics.getInstance().recordException(error)
                        }
                        // A quest's enabled flag can still be switched on below for some bundle
                        // unlock types.
                        var isEnabled = quest.getBoolean("enabled")
                        // Only the presence of enabledDate is kept, not its value.
                        val hasEnabledDate = !quest.isNull("enabledDate")
                        // The first non-empty text among name, shortDescription and description
                        // becomes the challenge name.
                        var name = quest.getString("name")
                        if (name.length == 0) {
                            name = quest.getString("shortDescription")
                        }
                        if (name.length == 0) {
                            name = quest.getString("description")
                        }
                        // A quest that names a parent is stored in parentNameToChallengeMap
                        // instead of the bundle's challenge list.
                        val parentId = if (quest.has("parentQuest") && !quest.isNull("parentQuest")) quest.get("parentQuest") as? String else null
                        var bundleHasProgress = false
                        // Without a loaded profile every quest shows 0 progress and counts as
                        // having none.
                        if (challengesFragment.epicManager.hasProfile()) {
                            val questProgress = challengesFragment.epicManager.getProfile().quests
                            bundleHasProgress = questProgress.containsKey(questId.lowercase(Locale.ROOT))
                        }
                        // progressTotal is required; a missing value throws and ends the whole
                        // build.
                        val maxProgress = quest.getInt("progressTotal")
                        var currentProgress = 0
                        if (bundleHasProgress) {
                            currentProgress = challengesFragment.epicManager.getProfile().quests[questId.lowercase(Locale.ROOT)] ?: 0
                            // The profile stores -1 for a finished quest, which is shown as full:
                            // with progressTotal 5, -1 becomes 5 of 5.
                            if (currentProgress == -1) {
                                currentProgress = maxProgress
                            }
                        }
                        // Disabled quests depend on the bundle's unlockType: GrantWithBundle
                        // quests appear, as enabled, only once they have progress above 0, and
                        // disabled quests of any other unlock type are kept disabled.
                        if (!isEnabled) {
                            val unlockType = bundle.getString("unlockType")
                            if (unlockType == "EChallengeBundleQuestUnlockType::GrantWithBundle") {
                                if (bundleHasProgress && currentProgress > 0) {
                                    isEnabled = true
                                } else {
                                    return@quest null
                                }
                            } else if (unlockType == "EChallengeBundleQuestUnlockType::RequiresLorviDor") {
                                // Without a profile the quest is kept disabled; with one it is
                                // dropped unless the current season stats report hasLorvidor.
                                if (challengesFragment.epicManager.hasProfile()) {
                                    if (!challengesFragment.epicManager.getProfile().currentSeasonStats.hasLorvidor) {
                                        return@quest null
                                    }
                                }
                            }
                        }
                        // reward.xp and reward.items are both required; each reward item is turned
                        // into an item, which may be null, by the fragment's parseItem.
                        val xp = quest.getJSONObject("reward").getInt("xp")
                        val rewards = quest.getJSONObject("reward").getJSONArray("items")
                        val rewardItems = ArrayList<FortniteItem?>()
                        for (i2 in 0 until rewards.length()) {
                            rewardItems.add(challengesFragment.parseItem(rewards.getJSONObject(i2)))
                        }
                        // Only locations that carry a non-null location object are kept, as (x, y)
                        // integer pairs.
                        val questLocations = ArrayList<Pair<Int, Int>>()
                        val locations = quest.getJSONArray("locations")
                        for (n in 0 until locations.length()) {
                            if (locations.getJSONObject(n).isNull("location") == false) {
                                val loc = locations.getJSONObject(n).getJSONObject("location")
                                questLocations.add(Pair(loc.getInt("x"), loc.getInt("y")))
                            }
                        }
                        // The challenge keeps both the possibly switched on enabled flag and
                        // whether an enabledDate was present.
                        val challenge = Challenge(questId, name, currentProgress, maxProgress, xp, rewardItems, questLocations, isEnabled, hasEnabledDate)
                        Pair(parentId, challenge)
                    }
                    // Quests skipped above produce null and are not added to either collection.
                    if (parsed != null) {
                        val (parentKey, challenge) = parsed
                        if (parentKey == null) {
                            challenges.add(challenge)
                        } else {
                            parentNameToChallengeMap.put(parentKey, challenge)
                        }
                    }
                }
                // A bundle with no top-level challenges is not added to the category, even when it
                // has child quests.
                if (!challenges.isEmpty()) {
                    for (challenge in challenges) {
                        // Each top-level challenge gets a parent from resolveChain, which looks up
                        // its id among the collected child quests.
                        challenge.parent = ChallengeBundlesFragment.resolveChain(challenge.id, parentNameToChallengeMap)
                    }
                    var bundleImage: String? = null
                    // Both images are optional and need the images object and the key to be
                    // non-null.
                    if (!bundle.isNull("images") && !bundle.getJSONObject("images").isNull("DisplayImage")) {
                        bundleImage = bundle.getJSONObject("images").getString("DisplayImage")
                    }
                    var bundleType: String? = null
                    if (!bundle.isNull("images") && !bundle.getJSONObject("images").isNull("CustomBackground")) {
                        bundleType = bundle.getJSONObject("images").getString("CustomBackground")
                    }
                    // bundleRewards is required and each entry goes through the same parseItem as
                    // quest rewards.
                    val bundleRewards = bundle.getJSONArray("bundleRewards")
                    val bundleRewardItems = ArrayList<FortniteItem?>()
                    for (l in 0 until bundleRewards.length()) {
                        bundleRewardItems.add(challengesFragment.parseItem(bundleRewards.getJSONObject(l)))
                    }
                    val challengeBundle = ChallengeBundle(bundleId, bundleName, bundleImage, bundleType, bundleRewardItems, challenges)
                    categoryItem.bundles.add(challengeBundle)
                }
            }
            // Categories are added even without bundles; empty ones are left for the category
            // filter below.
            categoryItems.add(categoryItem)
        }
        // A fragment no longer attached to an activity skips every filter and all UI work, so the
        // parsed data is discarded.
        if (challengesFragment.activity != null) {
            // Season 26 gets two extra passes before the shared ones: a per-bundle challenge
            // filter built around each bundle, then a bundle filter built around a new weekly
            // category.
            if (currentSeason == 26) {
                for (category in categoryItems) {
                    for (innerBundle in category.bundles) {
                        innerBundle.challenges.removeIf(FilterPredicate(6, SwitchLambda(6, innerBundle)))
                    }
                }
                // weeklyCategory starts empty and is only handed to the predicate below, so it is
                // placed first in the list only if that predicate gave it bundles.
                val weeklyCategory = CategoryItem("weekly", "Weekly", null, null, ArrayList())
                for (category in categoryItems) {
                    category.bundles.removeIf(FilterPredicate(7, SwitchLambda(7, weeklyCategory)))
                }
                if (weeklyCategory.bundles.size > 0) {
                    categoryItems.add(0, weeklyCategory)
                }
            }
            // The passes below run in a fixed order: challenge filter, challenge cleanup, bundle
            // merge, parent substitution, bundle filter, category filter; each pass sees what the
            // earlier ones left.
            for (category in categoryItems) {
                for (innerBundle in category.bundles) {
                    innerBundle.challenges.removeIf(FilterPredicate(0, ChallengeFilterFunction.challengeFilter))
                }
            }
            for (category in categoryItems) {
                for (innerBundle in category.bundles) {
                    innerBundle.challenges.removeIf(FilterPredicate(1, ChallengeFilterFunction.challengeCleanupFilter))
                }
            }
            // Bundles taken out here are merged into a single bundle named after the category
            for (category in categoryItems) {
                // categoryBundles receives the bundles that the predicate removes from this
                // category.
                val categoryBundles = ArrayList<ChallengeBundle>()
                category.bundles.removeIf(FilterPredicate(2, CollectingFunction(0, categoryBundles)))
                if (categoryBundles.size > 0) {
                    val categoryName = category.name
                    val allChallenges = ArrayList<Challenge>()
                    for (collectedBundle in categoryBundles) {
                        allChallenges.addAll(collectedBundle.challenges)
                    }
                    // The merged bundle has no image or rewards, so it later inherits the
                    // category's image and colors.
                    category.bundles.add(ChallengeBundle("merged_nonames", categoryName, null, null, ArrayList(), allChallenges))
                }
            }
            // Removed challenges are replaced by their parent when it has a description
            for (category in categoryItems) {
                // Parents are appended after the remaining challenges; their final order comes
                // from the sort below.
                for (innerBundle in category.bundles) {
                    val removedChallenges = ArrayList<Challenge>()
                    innerBundle.challenges.removeIf(FilterPredicate(3, CollectingFunction(1, removedChallenges)))
                    for (challenge in removedChallenges) {
                        val parent = challenge.parent
                        if (parent != null && parent.description.length > 0) {
                            innerBundle.challenges.add(parent)
                        }
                    }
                }
            }
            // Bundles are filtered only after merging and parent substitution, so the filter sees
            // their final challenge lists.
            for (category in categoryItems) {
                category.bundles.removeIf(FilterPredicate(4, ChallengeFilterFunction.bundleFilter))
            }
            // Categories are filtered last, after their bundles were filtered.
            categoryItems.removeIf(FilterPredicate(5, ChallengeFilterFunction.categoryFilter))
            for (category in categoryItems) {
                for (innerBundle in category.bundles) {
                    val bundleChallenges = innerBundle.challenges
                    // Lists with fewer than two challenges are left in place.
                    if (bundleChallenges.size > 1) {
                        bundleChallenges.sortWith(SelectorComparator(5))
                    }
                }
            }
            for (category in categoryItems) {
                for (innerBundle in category.bundles) {
                    // Only bundles without their own image inherit the category image, and the
                    // category colors are copied with it, even when they are null.
                    if (innerBundle.displayImage == null) {
                        innerBundle.displayImage = category.image
                        innerBundle.customBackground = category.colors
                    }
                }
            }
            // A new adapter is attached on every build, so challenges from an earlier response are
            // replaced rather than merged.
            val bundleAdapter = ChallengeBundlesPage()
            challengesFragment.binding.recyclerView.setAdapter(bundleAdapter)
            // The categories are added to the adapter before the wrappers are built from the same
            // list.
            bundleAdapter.categories.addAll(categoryItems)
            val parentWrappers = bundleAdapter.parentWrappers
            val convertedJourney = ArrayList<ParentWrapper>()
            for (category in categoryItems) {
                val wrapper = ParentWrapper()
                // Every category starts collapsed, with its bundles as children.
                wrapper.isExpanded = false
                wrapper.parentListItem = category
                wrapper.isInitiallyExpanded = false
                wrapper.childListItem = category.bundles
                convertedJourney.add(wrapper)
            }
            // The wrappers are prepared before they are handed to the adapter, and the adapter is
            // told to refresh only after both lists are filled.
            ExpandableHelper.prepare(convertedJourney)
            parentWrappers.addAll(convertedJourney)
            bundleAdapter.notifyDataSetChanged()
            challengesFragment.binding.loadingView.setVisibility(View.GONE)
        }
    }

    /**
     * Handles every JSON kind; each branch parses the response for one screen, stores the result
     * on the receiver and hides its loading view or hands the data on.
     */
    fun handleResponse(response: JSONObject) {
        when (kind) {
            1 -> updateRankedStats(response)
            // Achievements come from the response in order; a missing required field throws and
            // leaves the loading view shown.
            2 -> {
                val achievementsFragment = boundReceiver as AchievementsFragment
                val achievements = ArrayList<Achievement>()
                val array = response.getJSONArray("achievements")
                for (i in 0 until array.length()) {
                    val achievement = array.getJSONObject(i)
                    val internalId = achievement.getString("internalId")
                    val name = achievement.getString("name")
                    val description = achievement.getString("description")
                    val image = achievement.getString("image")
                    val maxProgress = achievement.getInt("total")
                    var currentProgress = 0
                    // Progress comes from the profile's quests map under the lower case id;
                    // without a profile every achievement shows 0.
                    if (achievementsFragment.epicManager.hasProfile()) {
                        currentProgress = achievementsFragment.epicManager.getProfile().quests[internalId.lowercase(Locale.ROOT)] ?: 0
                        // -1 marks a finished achievement and is shown as complete: with total 10
                        // it becomes 10.
                        if (currentProgress == -1) {
                            currentProgress = maxProgress
                        }
                    }
                    achievements.add(Achievement(internalId, name, description, image, currentProgress, maxProgress))
                }
                // A new IslandAdapter of kind 0 replaces any earlier list.
                val adapter = IslandAdapter(0, achievements)
                achievementsFragment.binding.recyclerView.setAdapter(adapter)
                achievementsFragment.binding.loadingView.setVisibility(View.GONE)
            }
            3 -> buildChallengeBundles(response)
            // Builds the leaked items list from the items array and shows it sorted.
            4 -> {
                val leaksFragment = receiver as LeaksFragment
                val leakedItems = ArrayList<FortniteItem>()
                val items = response.getJSONArray("items")
                for (i in 0 until items.length()) {
                    val item = items.getJSONObject(i)
                    val id = item.getString("id")
                    val name = item.getString("name")
                    val description = item.getString("description")
                    val images = item.getJSONObject("images")
                    // The series id, when present, is used as rarity ahead of the rarity id.
                    val seriesJson = if (JsonUtils.hasValue(item, "series")) item.get("series") as? JSONObject else null
                    var series: String?
                    if (seriesJson != null) {
                        // A series object without an id also falls back to the rarity id.
                        series = if (JsonUtils.hasValue(seriesJson, "id")) seriesJson.get("id") as? String else null
                        if (series == null) {
                            series = item.getJSONObject("rarity").getString("id")
                        }
                    } else {
                        series = item.getJSONObject("rarity").getString("id")
                    }
                    // type.id and gameplayTags are required fields.
                    val type = item.getJSONObject("type").getString("id")
                    val attributes = item.getJSONArray("gameplayTags")
                    val added = if (JsonUtils.hasValue(item, "added")) item.get("added") as? JSONObject else null
                    // The added date is read from added.date.
                    val addedDate = if (added != null) (if (JsonUtils.hasValue(added, "date")) added.get("date") as? String else null) else null
                    val leakedDate = LocalDate.parse(addedDate)
                    val leakedItem = LeakedItem()
                    leakedItem.id = id
                    leakedItem.name = name
                    leakedItem.description = description
                    leakedItem.leakedDate = leakedDate
                    // Leaked items are always marked as not owned.
                    leakedItem.setIsOwned(false)
                    leakedItem.setRarity(series)
                    leakedItem.setItemType(type)
                    leakedItem.setItemAttributes(attributes)
                    leakedItem.setImageURLs(images)
                    leakedItems.add(leakedItem)
                }
                // Sorted with SelectorComparator(10) only when there is more than one item.
                if (leakedItems.size > 1) {
                    leakedItems.sortWith(SelectorComparator(10))
                }
                val adapter = FortniteItemAdapter(leaksFragment.binding.recyclerView, leakedItems)
                leaksFragment.binding.recyclerView.setAdapter(adapter)
                leaksFragment.binding.loadingView.setVisibility(View.GONE)
            }
            6 -> {
                val mapFragment = boundReceiver as MapFragment
                // Only entries that have both a patchVersion and a url are added to the fragment's
                // mapStates, keyed by patch version; a repeated version keeps the later url.
                val maps = if (response.has("maps") && !response.isNull("maps")) response.get("maps") as? JSONArray else null
                if (maps != null) {
                    val mapStates = mapFragment.mapStates
                    for (i in 0 until maps.length()) {
                        val map = maps.getJSONObject(i)
                        val patchVersion = if (map.has("patchVersion") && !map.isNull("patchVersion")) map.get("patchVersion") as? String else null
                        if (patchVersion != null) {
                            val url = if (map.has("url") && !map.isNull("url")) map.get("url") as? String else null
                            if (url != null) {
                                mapStates.put(patchVersion, url)
                            }
                        }
                    }
                    // With fewer than two known patches there is nothing to compare, and the
                    // loading view is left as it is.
                    if (mapStates.size < 2) {
                        return
                    }
                    // Second to last patch is shown before, the last one after
                    val oldLastPatch = mapStates.get(mapStates.keys.toTypedArray()[mapStates.keys.size - 2]) ?: return
                    mapFragment.selectedBeforeMapUrl = oldLastPatch
                    val lastPatch = mapStates.get(mapStates.keys.last()) ?: return
                    mapFragment.selectedAfterMapUrl = lastPatch
                    val beforeContext = mapFragment.requireContext()
                    val beforeCard = mapFragment.binding.beforeMapInput.getEditText()
                    // Each dropdown gets its own list of patch pairs, so changes made through one
                    // list do not reach the other.
                    val beforePatches = KeyValuePairs.toPairs(mapStates).toMutableList()
                    DropdownSetup(beforeContext, beforeCard as AutoCompleteTextView, beforePatches, FilterPropertyReference(7, mapFragment), MapSelectionListener(mapFragment, 0))
                    val afterContext = mapFragment.requireContext()
                    val afterCard = mapFragment.binding.afterMapInput.getEditText()
                    val afterPatches = KeyValuePairs.toPairs(mapStates).toMutableList()
                    DropdownSetup(afterContext, afterCard as AutoCompleteTextView, afterPatches, FilterPropertyReference(8, mapFragment), MapSelectionListener(mapFragment, 1))
                    // Only the before image is loaded here.
                    mapFragment.loadBeforeImage()
                }
            }
            7 -> {
                val newsFragment = boundReceiver as NewsFragment
                val newsItems = ArrayList<NewsItem>()
                // A missing data or br object becomes an empty object, so the screen then shows an
                // empty list instead of failing.
                val data = if (JsonUtils.hasValue(response, "data")) response.get("data") as? JSONObject else null
                val br = (if (data != null) (if (JsonUtils.hasValue(data, "br")) data.get("br") as? JSONObject else null) else null) ?: JSONObject()
                val dateStr = if (JsonUtils.hasValue(br, "date")) br.get("date") as? String else null
                // The single br date is shared by every news item; it is parsed as an ISO date and
                // time and only the date is kept.
                val date = if (dateStr != null) {
                    LocalDate.parse(dateStr, DateTimeFormatter.ISO_DATE_TIME)
                } else {
                    // Without a date every item gets LocalDate.MIN.
                    LocalDate.MIN
                }
                // A missing motds array becomes an empty one.
                val motds = (if (JsonUtils.hasValue(br, "motds")) br.get("motds") as? JSONArray else null) ?: JSONArray()
                for (i in 0 until motds.length()) {
                    val motd = motds.getJSONObject(i)
                    val image = (if (JsonUtils.hasValue(motd, "image")) motd.get("image") as? String else null).toString()
                    val title = (if (JsonUtils.hasValue(motd, "title")) motd.get("title") as? String else null).toString()
                    val tabTitle = (if (JsonUtils.hasValue(motd, "tabTitle")) motd.get("tabTitle") as? String else null).toString()
                    val body = (if (JsonUtils.hasValue(motd, "body")) motd.get("body") as? String else null).toString()
                    newsItems.add(NewsItem(image, title, tabTitle, body, date))
                }
                // The adapter is replaced only while the fragment is attached to an activity;
                // otherwise the parsed items are dropped.
                if (newsFragment.activity != null) {
                    newsFragment.binding.recyclerView.setAdapter(IslandAdapter(2, newsItems))
                    newsFragment.binding.loadingView.setVisibility(View.GONE)
                }
            }
            9 -> {
                val shopFragment = boundReceiver as ShopFragment
                // Sections are rebuilt from scratch: first one per rotation key, then offers are
                // added to matching sections or to new ones.
                shopFragment.shopSections = ArrayList<SectionItem>()
                val currentRotation = response.getJSONObject("currentRotation")
                // Each currentRotation key becomes a section id whose value is the rotation's date
                // and time.
                val sectionKeys = currentRotation.keys()
                while (sectionKeys.hasNext()) {
                    val key = sectionKeys.next()
                    val sections = shopFragment.shopSections
                    val rotationDate = currentRotation.optString(key)
                    // The pattern expects an RFC 822 style zone such as +0000; text that does not
                    // parse throws ParseException and stops the whole shop build.
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.getDefault()).parse(rotationDate)!!
                    sections.add(SectionItem(key, null, date))
                }
                val shop = response.getJSONArray("shop")
                for (i in 0 until shop.length()) {
                    val item = shop.getJSONObject(i)
                    // granted is required and supplies the offer id for bundles, the icons, the
                    // gameplay tags, the shop history and the granted ids.
                    val granted = item.getJSONArray("granted")
                    val offerId: String
                    // A bundle's id joins its distinct granted ids in first-seen order: granted
                    // ids a, b, a give "a|b".
                    if (item.optString("mainType") == "bundle") {
                        val grantedIds = LinkedHashSet<String>()
                        for (x in 0 until granted.length()) {
                            val grantedJson = granted.getJSONObject(x)
                            val grantedId = if (grantedJson.has("id") && !grantedJson.isNull("id")) grantedJson.get("id") as? String else null
                            if (grantedId != null) {
                                grantedIds.add(grantedId)
                            }
                        }
                        offerId = grantedIds.joinToString("|")
                    } else {
                        // Any other offer uses mainId, which optString turns into an empty string
                        // when missing.
                        offerId = item.optString("mainId")
                    }
                    val name = item.optString("displayName")
                    val description = item.optString("displayDescription")
                    val displayAssets = item.getJSONArray("displayAssets")
                    val displayImageURLs = ArrayList<String>()
                    val imageURLs = ArrayList<String>()
                    // Each display asset url goes to both lists, so imageURLs starts with the
                    // display images and then gets granted item icons.
                    for (x in 0 until displayAssets.length()) {
                        val asset = displayAssets.getJSONObject(x)
                        val url = if (asset.has("url") && !asset.isNull("url")) asset.get("url") as? String else null
                        if (url != null) {
                            displayImageURLs.add(url)
                            imageURLs.add(url)
                        }
                    }
                    // Every granted entry must carry an images object, even when it has no icon.
                    for (x in 0 until granted.length()) {
                        val grantedImages = granted.getJSONObject(x).getJSONObject("images")
                        val icon = if (grantedImages.has("icon") && !grantedImages.isNull("icon")) grantedImages.get("icon") as? String else null
                        if (icon != null) {
                            imageURLs.add(icon)
                        }
                    }
                    val backgroundTexture: String?
                    if (displayAssets.length() > 0) {
                        // Only the first display asset's background_texture is used.
                        val firstAsset = displayAssets.getJSONObject(0)
                        backgroundTexture = if (firstAsset.has("background_texture") && !firstAsset.isNull("background_texture")) firstAsset.get("background_texture") as? String else null
                    } else {
                        backgroundTexture = null
                    }
                    val priceJson = item.getJSONObject("price")
                    // A finalPrice that is missing or not an integer becomes 0.
                    val price = (if (JsonUtils.hasValue(priceJson, "finalPrice")) priceJson.get("finalPrice") as? Int else null) ?: 0
                    // Series id wins over rarity id
                    val seriesJson = if (JsonUtils.hasValue(item, "series")) item.get("series") as? JSONObject else null
                    var rarity = if (seriesJson != null) (if (JsonUtils.hasValue(seriesJson, "id")) seriesJson.get("id") as? String else null) else null
                    if (rarity == null) {
                        val rarityJson = if (JsonUtils.hasValue(item, "rarity")) item.get("rarity") as? JSONObject else null
                        // With neither a series id nor a rarity object, the rarity becomes
                        // "unknown"; a rarity object without an id throws.
                        rarity = rarityJson?.getString("id") ?: "unknown"
                    }
                    val itemType = item.getString("mainType")
                    // Gameplay tags are taken from the first granted entry only.
                    val gameplayTags = if (granted.length() > 0) granted.getJSONObject(0).getJSONArray("gameplayTags") else JSONArray()
                    val sectionJson = item.getJSONObject("section")
                    val sectionId = if (JsonUtils.hasValue(sectionJson, "id")) sectionJson.get("id") as? String else null
                    val sectionNameJson = item.getJSONObject("section")
                    val sectionName = if (JsonUtils.hasValue(sectionNameJson, "name")) sectionNameJson.get("name") as? String else null
                    // Any present banner object yields a banner: intensity "High" gives HIGH,
                    // anything else, including a missing value, gives LOW, and a missing name
                    // becomes an empty string.
                    val banner: ShopOffer.Banner?
                    if (!item.isNull("banner")) {
                        val bannerJson = if (JsonUtils.hasValue(item, "banner")) item.get("banner") as? JSONObject else null
                        val intensityText = if (bannerJson != null) (if (JsonUtils.hasValue(bannerJson, "intensity")) bannerJson.get("intensity") as? String else null) else null
                        val intensity = if (intensityText == "High") ShopOffer.Banner.BannerIntensity.HIGH else ShopOffer.Banner.BannerIntensity.LOW
                        val bannerNameJson = if (JsonUtils.hasValue(item, "banner")) item.get("banner") as? JSONObject else null
                        val bannerName = if (bannerNameJson != null) {
                            (if (JsonUtils.hasValue(bannerNameJson, "name")) bannerNameJson.get("name") as? String else null) ?: ""
                        } else {
                            ""
                        }
                        banner = ShopOffer.Banner(intensity, bannerName)
                    } else {
                        banner = null
                    }
                    // Shop history is taken from the first granted entry, or null when nothing is
                    // granted.
                    val shopHistory: JSONArray?
                    if (granted.length() > 0) {
                        val firstGranted = granted.getJSONObject(0)
                        shopHistory = if (JsonUtils.hasValue(firstGranted, "shopHistory")) firstGranted.get("shopHistory") as? JSONArray else null
                    } else {
                        shopHistory = null
                    }
                    // Unlike the bundle offer id, this list keeps repeated ids and their order.
                    val grantedItemsIds = ArrayList<String>()
                    for (x in 0 until granted.length()) {
                        val grantedJson = granted.getJSONObject(x)
                        val grantedId = if (grantedJson.has("id") && !grantedJson.isNull("id")) grantedJson.get("id") as? String else null
                        if (grantedId != null) {
                            grantedItemsIds.add(grantedId)
                        }
                    }
                    val offer = ShopOffer()
                    offer.id = offerId
                    offer.name = name
                    offer.description = description
                    offer.imageURLs = imageURLs
                    offer.grantedItemsIds = grantedItemsIds
                    offer.displayImageURLs = displayImageURLs
                    offer.backgroundTexture = backgroundTexture
                    offer.price = price
                    offer.banner = banner
                    // Ownership is decided from epicManager by the offer itself.
                    offer.setIsOwned(shopFragment.epicManager)
                    offer.setLastShopDates(shopHistory)
                    offer.setRarity(rarity)
                    offer.setItemType(itemType)
                    offer.setItemAttributes(gameplayTags)
                    // An offer joins the first section with the same id; rotation sections start
                    // without a name and take the name of their first offer.
                    val section = shopFragment.shopSections.firstOrNull { it.id == sectionId }
                    if (section != null) {
                        if (section.name == null) {
                            section.name = sectionName
                        }
                        section.offers.add(offer)
                    } else {
                        // A section not listed in currentRotation gets the next UTC midnight as
                        // its date.
                        val newSection = SectionItem(sectionId.toString(), sectionName, ShopFragment.tomorrowMidnightUtc())
                        newSection.offers.add(offer)
                        shopFragment.shopSections.add(newSection)
                    }
                }
                // The finished sections go on to loadCachedBundles rather than being shown here.
                shopFragment.loadCachedBundles()
            }
            10 -> {
                val tournamentsFragment = boundReceiver as TournamentsFragment
                val tournamentItems = ArrayList<Tournament>()
                // Each event must still be running today, and each of its windows that has not
                // ended adds one tournament, so one event can appear several times.
                val events = response.getJSONArray("events")
                for (i in 0 until events.length()) {
                    val event = events.getJSONObject(i)
                    val endTime = if (event.has("endTime") && !event.isNull("endTime")) event.get("endTime") as? String else null
                    // Only the date part of endTime is compared, so an event that ends earlier
                    // today is still kept.
                    if (endTime != null && !LocalDate.parse(endTime, DateTimeFormatter.ISO_DATE_TIME).isBefore(LocalDate.now())) {
                        val regionId = (if (event.has("region") && !event.isNull("region")) event.get("region") as? String else null).toString()
                        // A region id matching no known region, or a missing one, falls back to
                        // TournamentRegion.ALL.
                        val region = TournamentRegion.values().firstOrNull { it.id == regionId } ?: TournamentRegion.ALL
                        val nameLine1 = if (JsonUtils.hasValue(event, "name_line1")) event.get("name_line1") as? String else null
                        val nameLine2 = if (JsonUtils.hasValue(event, "name_line2")) event.get("name_line2") as? String else null
                        val poster = if (JsonUtils.hasValue(event, "poster")) event.get("poster") as? String else null
                        val longDescription = if (JsonUtils.hasValue(event, "long_description")) event.get("long_description") as? String else null
                        val platforms = if (JsonUtils.hasValue(event, "platforms")) event.get("platforms") as? JSONArray else null
                        // The platforms array must print exactly as ["PS4","PS5"] to count as
                        // PlayStation only, so ["PS5","PS4"] or extra platforms do not.
                        val playStationOnly = platforms != null && platforms.toString() == JSONArray(arrayOf("PS4", "PS5")).toString()
                        val windows = if (JsonUtils.hasValue(event, "windows")) event.get("windows") as? JSONArray else null
                        if (windows != null) {
                            // Windows are parsed as instants, so here the full time counts, not
                            // just the date.
                            for (j in 0 until windows.length()) {
                                val windowJson = windows.getJSONObject(j)
                                val windowEnd = if (windowJson.has("endTime") && !windowJson.isNull("endTime")) windowJson.get("endTime") as? String else null
                                if (windowEnd != null) {
                                    val endDate = Date.from(Instant.parse(windowEnd))
                                    if (!endDate.before(Date(System.currentTimeMillis()))) {
                                        val windowBegin = if (windowJson.has("beginTime") && !windowJson.isNull("beginTime")) windowJson.get("beginTime") as? String else null
                                        if (windowBegin != null) {
                                            val startTime = Date.from(Instant.parse(windowBegin))
                                            // A window without a beginTime is skipped even when
                                            // its end lies ahead.
                                            tournamentItems.add(Tournament(region, nameLine1, nameLine2, poster, longDescription, startTime, playStationOnly))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Sorted with SelectorComparator(11) only when there is more than one tournament.
                if (tournamentItems.size > 1) {
                    tournamentItems.sortWith(SelectorComparator(11))
                }
                // The list is stored on the fragment before loadTournaments is called, which shows
                // it.
                tournamentsFragment.tournaments = tournamentItems
                tournamentsFragment.loadTournaments()
            }
            else -> {
                val weaponsFragment = boundReceiver as WeaponsFragment
                // Weapons are rebuilt from scratch, grouping entries that differ only by rarity.
                weaponsFragment.weapons = ArrayList<Weapon>()
                val weapons = response.getJSONArray("weapons")
                for (i in 0 until weapons.length()) {
                    val weapon = weapons.getJSONObject(i)
                    // The tags are searched as one text, so any tag containing Athena.Creative
                    // excludes the weapon.
                    if (weapon.getJSONArray("gameplayTags").toString(4).contains("Athena.Creative") == false) {
                        val id = weapon.getString("id")
                        // The name is trimmed so that it matches when grouping by name below.
                        val name = weapon.getString("name").trim()
                        val description = weapon.getString("description")
                        val gameplayTags = weapon.getJSONArray("gameplayTags")
                        // First tag matching a category decides, OTHER when none does
                        var category = WeaponCategory.OTHER
                        for (t in 0 until gameplayTags.length()) {
                            val tag = gameplayTags.getString(t)
                            // WeaponCategory.ANY means no match, so a tag that matches nothing, or
                            // only ANY, moves on to the next tag.
                            val matched = WeaponCategory.values().firstOrNull { candidate ->
                                candidate.tagIds.any { tagId -> tag.contains(tagId) }
                            } ?: WeaponCategory.ANY
                            if (matched != WeaponCategory.ANY) {
                                category = matched
                                break
                            }
                        }
                        val icon = weapon.getJSONObject("images").getString("icon")
                        val rarityText = weapon.getString("rarity")
                        // The rarity is the first RarityMatcher whose id matches the lower case
                        // rarity text, or RarityMatcher.ANY when none does or an id is null.
                        val rarity = RarityMatcher.values().firstOrNull { candidate ->
                            val idPattern = candidate.id
                            idPattern != null && idPattern.matches(rarityText.lowercase(Locale.ROOT))
                        } ?: RarityMatcher.ANY
                        val enabled = weapon.getBoolean("enabled")
                        val mainStats = weapon.getJSONObject("mainStats")
                        // mainStats must carry every stat read below; a missing one throws and
                        // stops the whole list.
                        val damage = mainStats.getDouble("DmgPB")
                        // Critical damage is the critical multiplier times base damage: a
                        // multiplier of 2.0 with DmgPB 30 gives 60.
                        val criticalDamage = mainStats.getDouble("DamageZone_Critical") * damage
                        val firingRate = mainStats.getDouble("FiringRate")
                        val clipSize = mainStats.getInt("ClipSize")
                        val bulletsPerCartridge = mainStats.getInt("BulletsPerCartridge")
                        val reloadTime = mainStats.getDouble("ReloadTime")
                        val spread = mainStats.getDouble("Spread")
                        // Aimed spread is the downsights factor times hip spread: 0.5 with Spread
                        // 4 gives 2.
                        val aimedSpread = mainStats.getDouble("SpreadDownsights") * spread
                        val stats = Weapon.WeaponStats(enabled, damage, criticalDamage, firingRate, clipSize, bulletsPerCartridge, reloadTime, spread, aimedSpread)
                        // Entries with the same name, description and category are treated as one
                        // weapon in different rarities.
                        val existing = weaponsFragment.weapons.firstOrNull {
                            it.name == name && it.description == description && it.type == category
                        }
                        if (existing != null) {
                            // The first entry's id and icon stay on the weapon; a repeated rarity
                            // replaces the earlier stats.
                            existing.rarities.put(rarity, stats)
                            continue
                        }
                        // TreeMap keeps rarities in the enum's declaration order, whatever order
                        // the entries came in.
                        val rarities = TreeMap<RarityMatcher, Weapon.WeaponStats>()
                        rarities.put(rarity, stats)
                        weaponsFragment.weapons.add(Weapon(id, name, description, category, icon, rarities))
                    }
                }
                // requireActivity throws if the fragment is no longer attached when the response
                // arrives.
                val activity = weaponsFragment.requireActivity()
                val weaponsAdapter = WeaponAdapter(activity, weaponsFragment.weapons, weaponsFragment.binding.ivUnselect as ImageView)
                (weaponsFragment.binding.weaponsList as RecyclerView).setAdapter(weaponsAdapter)
                weaponsFragment.weaponsAdapter = weaponsAdapter
                // The new adapter is stored on the fragment before the list is filtered and sorted
                // into it.
                WeaponListFilter.filterAndSort(weaponsFragment.weapons, weaponsAdapter)
                (weaponsFragment.binding.loadingLayout as LinearLayout).setVisibility(View.GONE)
            }
        }
    }

    /**
     * Give the superclass the owner class, name and signature for each kind; every kind not
     * listed, which is 0 in use, maps to the item detail activity and onCacheLoaded.
     */
    private companion object {
        /**
         * The owner class is the type that each branch casts boundReceiver to for the same kind.
         */
        fun ownerOf(kind: Int): Class<*> = when (kind) {
            1 -> RankedStatsPanel::class.java
            2 -> AchievementsFragment::class.java
            3 -> ChallengeBundlesFragment::class.java
            4 -> LeaksFragment::class.java
            5 -> LockerFragment::class.java
            6 -> MapFragment::class.java
            7 -> NewsFragment::class.java
            8 -> ProfileCardFragment::class.java
            9 -> ShopFragment::class.java
            10 -> TournamentsFragment::class.java
            11 -> WeaponsFragment::class.java
            else -> ItemViewActivity::class.java
        }

        /**
         * Names repeat across kinds: 4 and 9 both use parseItems, and 5, 8 and the default all use
         * onCacheLoaded.
         */
        fun nameOf(kind: Int): String = when (kind) {
            1 -> "updateStats"
            2 -> "parseAchievements"
            3 -> "parseChallengeBundles"
            4 -> "parseItems"
            5 -> "onCacheLoaded"
            6 -> "parseMaps"
            7 -> "parseNews"
            8 -> "onCacheLoaded"
            9 -> "parseItems"
            10 -> "parseTournaments"
            11 -> "parseWeapons"
            else -> "onCacheLoaded"
        }

        /**
         * Each signature is a JVM method descriptor that takes a JSONObject or an ItemsCache and
         * returns nothing, matching the argument type that invoke casts to for that kind.
         */
        fun signatureOf(kind: Int): String = when (kind) {
            1 -> "updateStats(Lorg/json/JSONObject;)V"
            2 -> "parseAchievements(Lorg/json/JSONObject;)V"
            3 -> "parseChallengeBundles(Lorg/json/JSONObject;)V"
            4 -> "parseItems(Lorg/json/JSONObject;)V"
            5 -> "onCacheLoaded(Lcom/welbelix/standartstats/util/cache/ItemsCache;)V"
            6 -> "parseMaps(Lorg/json/JSONObject;)V"
            7 -> "parseNews(Lorg/json/JSONObject;)V"
            8 -> "onCacheLoaded(Lcom/welbelix/standartstats/util/cache/ItemsCache;)V"
            9 -> "parseItems(Lorg/json/JSONObject;)V"
            10 -> "parseTournaments(Lorg/json/JSONObject;)V"
            11 -> "parseWeapons(Lorg/json/JSONObject;)V"
            else -> "onCacheLoaded(Lcom/welbelix/standartstats/util/cache/ItemsCache;)V"
        }
    }
}
