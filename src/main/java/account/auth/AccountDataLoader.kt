/*
 * Turns the two raw profile responses held by AuthViewModel into one AccountData: the main profile
 * supplies timestamps, season stats, owned items, quests, cosmetic presets and purchased offers,
 * and the common-core profile supplies the currency total. The view model fields are unwrapped in
 * place first, so every later read sees the inner profile object. Items are sorted into owned
 * items, quest progress and loadout presets in one pass, and presets are then ordered by the saved
 * loadout list in the stats. Last of all, the account value is computed from the finished object
 * and refresh state is written to preferences.
 */
package account.auth

import android.util.Log
import com.welbelix.standartstats.util.dataclasses.FortniteItemReference
import com.welbelix.standartstats.util.game.parser.AccountData
import com.welbelix.standartstats.util.game.parser.AccountSeasonStats
import com.welbelix.standartstats.util.game.parser.Currencies
import com.welbelix.standartstats.util.game.parser.Preset
import com.welbelix.standartstats.util.game.parser.Stats
import json.JsonUtils
import tuples.KeyValuePair
import org.json.JSONArray
import org.json.JSONObject

/**
 * Expects profileData and commonCoreData to still hold full responses with a profileChanges array;
 * after it runs they hold only the inner profile, so a second call on the same data makes
 * getJSONArray throw a JSONException.
 */
suspend fun loadAccountData(viewModel: AuthViewModel): AccountData {
    viewModel.profileData = viewModel.profileData
        .getJSONArray("profileChanges").getJSONObject(0)
        .getJSONObject("profile")
    viewModel.commonCoreData = viewModel.commonCoreData
        .getJSONArray("profileChanges").getJSONObject(0)
        .getJSONObject("profile")


    val items = viewModel.profileData.getJSONObject("items")
    // Most of the account-level values below are read from this attributes object of the main
    // profile.
    val stats = viewModel.profileData.getJSONObject("stats").getJSONObject("attributes")
    val userData = AccountData().also {
        it.updated      = viewModel.profileData.getString("updated")
        it.created      = viewModel.profileData.getString("created")
        it.displayName  = viewModel.displayName
        it.accountId    = viewModel.accountId
        // The as? casts turn a present but non-string value into null, just like a missing key.
        it.platform     = (if (JsonUtils.hasValue(stats, "current_mtx_platform")) stats.get("current_mtx_platform") else null) as? String
        it.creatorCode  = (if (JsonUtils.hasValue(stats, "mtx_affiliate")) stats.get("mtx_affiliate") else null) as? String
        // Unlike the optional fields, season_num is required; getInt throws if it is absent, which
        // stops the whole load.
        it.currentSeasonId = stats.getInt("season_num")
    }
    // Seasons are keyed by season number as a string, for example "12".
    userData.stats = Stats().also { statObject ->
        statObject.seasons = mutableMapOf<String, AccountSeasonStats>().apply {
            if (JsonUtils.hasValue(stats, "past_seasons")) {
                val pastSeasons = stats.getJSONArray("past_seasons")
                for (i in 0 until pastSeasons.length()) {
                    val seasonData = pastSeasons.getJSONObject(i)
                    // Each past season defaults to 0 wins, level 0, level 0 and false when its
                    // field is absent or of another type.
                    put(
                        seasonData.getInt("seasonNumber").toString(), AccountSeasonStats().also { seasonStats ->
                            seasonStats.wins                = (if (JsonUtils.hasValue(seasonData, "numWins")) seasonData.get("numWins") else null) as? Int ?: 0
                            seasonStats.level               = (if (JsonUtils.hasValue(seasonData, "seasonLevel")) seasonData.get("seasonLevel") else null) as? Int ?: 0
                            seasonStats.lorvidorLevel     = (if (JsonUtils.hasValue(seasonData, "bookLevel")) seasonData.get("bookLevel") else null) as? Int ?: 0
                            seasonStats.hasLorvidor       = (if (JsonUtils.hasValue(seasonData, "purchasedVIP")) seasonData.get("purchasedVIP") else null) as? Boolean ?: false
                        }
                    )
                }
            }
            // Put after the past seasons, so the live values replace any past_seasons entry with
            // the same number. Wins come from the nested "season" object, and the rest from
            // top-level stats keys.
            put(
                userData.currentSeasonId.toString(), AccountSeasonStats().also { seasonStats ->
                    seasonStats.wins = ((if (JsonUtils.hasValue(stats, "season")) stats.get("season") else null) as? JSONObject)
                        ?.let { season -> (if (JsonUtils.hasValue(season, "numWins")) season.get("numWins") else null) as? Int } ?: 0

                    seasonStats.level = (if (JsonUtils.hasValue(stats, "level")) stats.get("level") else null) as? Int ?: 0
                    seasonStats.lorvidorLevel = (if (JsonUtils.hasValue(stats, "book_level")) stats.get("book_level") else null) as? Int ?: 0
                    seasonStats.hasLorvidor = (if (JsonUtils.hasValue(stats, "book_purchased")) stats.get("book_purchased") else null) as? Boolean ?: false
                }
            )
        }
        statObject.lifetimeWins = (if (JsonUtils.hasValue(stats, "lifetime_wins")) stats.get("lifetime_wins") else null) as? Int ?: 0
        statObject.accountLevel = (if (JsonUtils.hasValue(stats, "accountLevel")) stats.get("accountLevel") else null) as? Int ?: 0
    }

    // Collected across the single pass over profile items and assigned to userData after the loop.
    val itemList = mutableListOf<String>()
    val rawQuests  = mutableMapOf<String, Int>()
    val presetData = mutableMapOf<Preset.PresetType, MutableMap<String, Preset>>()

    for (key in items.keys()) {
        val item = items.getJSONObject(key)

        // A missing templateId turns into an empty type and id, which matches none of the branches
        // below.
        val templateId = item.opt("templateId") as? String ?: ":"
        val (itemType, itemId) = templateId.split(":")

        when (itemType) {
            in OwnedItemTypes.itemTypes -> itemList.add(itemId.lowercase())

            "Quest" -> {
                val attributes = item.getJSONObject("attributes")
                // -1 marks a claimed quest. Otherwise progress is the sum of every attribute whose
                // name starts with "completion" in any case, for example completion_a = 3 and
                // completion_b = 2 give 5.
                rawQuests[itemId.lowercase()] = if (attributes.getString("quest_state") == "Claimed") -1
                    else attributes.keys().asSequence().sumOf {
                            if (it.lowercase().startsWith("completion")) attributes.getInt(it) else 0
                }
            }

            "CosmeticLoadout" -> {
                val preset = item.getJSONObject("attributes")

                // Loadouts whose id matches no PresetType are skipped through continue.
                val presetType = Preset.PresetType.values().find { it.internalId == itemId }
                    ?: continue
                val presetArray = presetData.getOrPut(presetType) { mutableMapOf() }

                // only JSONObject slots are used, anything else is logged and skipped
                val slots = preset.opt("slots") as? JSONArray ?: JSONArray()
                val slotObjects = ArrayList<JSONObject>()
                for (i in 0 until slots.length()) {
                    val slot = slots.get(i)
                    if (slot !is JSONObject) {
                        Log.w(
                            "JSONArray",
                            "toArray conversion detected item of type ${slot::class} but expected type ${JSONObject::class}"
                        )
                    } else {
                        slotObjects.add(slot)
                    }
                }

                // Keyed by the profile item key, which is what the saved loadout list refers to
                // when presets are sorted below.
                presetArray[key] = Preset(
                    presetName = preset.opt("display_name") as? String,
                    itemReferences = slotObjects.map { slot ->
                        val itemId = (slot.opt("equipped_item") as? String)?.split(":")?.last()
                            ?: return@map null

                        val customizations = slot.opt("customization_info") as? JSONArray ?: JSONArray()
                        val configObjects = ArrayList<JSONObject>()
                        for (i in 0 until customizations.length()) {
                            val config = customizations.get(i)
                            if (config !is JSONObject) {
                                Log.w(
                                    "JSONArray",
                                    "toArray conversion detected item of type ${config::class} but expected type ${JSONObject::class}"
                                )
                            } else {
                                configObjects.add(config)
                            }
                        }

                        // A config without variant_tag is dropped. A missing channel_tag still
                        // keeps the config, with an empty key. For example, channel "Material" and
                        // variant "Mat2" give Cosmetics.Variant.Channel.Material and
                        // Cosmetics.Variant.Property.Mat2. A slot with no equipped_item adds null
                        // to itemReferences, so the list keeps the slot positions.
                        FortniteItemReference(
                            id = itemId,
                            appliedStyleVariants = configObjects
                                .mapNotNull { config ->
                                    KeyValuePair(
                                        (config.opt("channel_tag") as? String)
                                            ?.let { "Cosmetics.Variant.Channel.$it" } ?: "",
                                        "Cosmetics.Variant.Property.${config.opt("variant_tag") as? String
                                            ?: return@mapNotNull null}"
                                    )
                                }
                        )
                    }
                )
            }
        }
    }
    userData.items = itemList
    userData.quests = rawQuests
    userData.presets = mutableMapOf<Preset.PresetType, List<Preset>>().apply {
        // indexOf gives -1 for keys that are not in the saved list, so those presets come before
        // the listed ones. The sort is stable, so with no saved list the map's insertion order
        // stays as it is.
        for ((type, presets) in presetData) {
            val loadoutPresets = (stats.opt("loadout_presets") as? JSONObject)
                ?.opt("CosmeticLoadout:${type.internalId}") as? JSONObject
            // string values of the saved loadout presets, other values are logged and skipped
            val selectedPresets: Collection<String> = if (loadoutPresets != null) {
                val presetSlots = LinkedHashMap<String, String>()
                for (slotKey in loadoutPresets.keys()) {
                    val slotValue = loadoutPresets.get(slotKey)
                    if (slotValue !is String) {
                        Log.w(
                            "JSONObject",
                            "toMap conversion detected item of type ${slotValue::class} but expected type ${String::class}"
                        )
                        continue
                    }
                    presetSlots[slotKey] = slotValue
                }
                presetSlots.values
            } else {
                emptyList()
            }

            // presets ordered by the position of their key among the saved loadout presets
            put(type, presets.toList().sortedBy { selectedPresets.indexOf(it.first) }.map { it.second })
        }
    }
    // Offer ids are stored in upper case, and toSet drops duplicates that differ only in case.
    // Entries without a string offerId are skipped, but an entry that is not an object makes
    // getJSONObject throw.
    userData.purchasedLorvidorOffers = mutableListOf<String>().apply {
        val purchasedOffers = stats.opt("purchased_bp_offers") as? JSONArray ?: JSONArray()
        for (i in 0 until purchasedOffers.length()) {
            val offerId = purchasedOffers.getJSONObject(i).opt("offerId") as? String ?: continue
            add(offerId.uppercase())
        }
    }.toSet()

    // The quantity of every common-core item whose template type is "Currency" is added together
    // into vBucks. Battlestars fall back to 0 when they are absent or not an Int.
    userData.currencies = Currencies().also { currencies ->
        val profileItems = viewModel.commonCoreData.getJSONObject("items")
        for (key in profileItems.keys()) {
            val item = profileItems.getJSONObject(key)
            if (item.getString("templateId").split(":").first() == "Currency")
                currencies.vBucks += item.getInt("quantity")
        }
        currencies.battlestars = stats.opt("battlestars") as? Int ?: 0
    }
    // Runs only after every other field is set, because it is given the finished userData.
    userData.accountWorth = viewModel.calculateAccountValue(userData)
    // last_refresh is written in epoch seconds and the force_refresh flag is cleared. apply()
    // writes these in the background, so the function returns without waiting for the save.
    viewModel.accountPreferences.edit()
        .putLong("last_refresh", System.currentTimeMillis() / 1000L)
        .putBoolean("force_refresh", false)
        .apply()
    return userData
}
