/*
 * Holds a player's statistics fetched from fortniteapi.io: one overall SeasonStats plus one level
 * entry per season, any of which can carry per-gamemode figures. fromAPI sends the request and
 * builds the season entries from accountLevelHistory. It fills the overall gamemode map from
 * global_stats through getGamemodeStats, then calls calculateTotalGamemodeStats to add the
 * combined ANY entry. Results come back through the onResult callback rather than a return value.
 */
package com.welbelix.standartstats.util.dataclasses

import android.content.Context
import app.json.value
import app.misc.NetworkHelper
import app.cosmetics.Season
import com.welbelix.standartstats.util.helpers.RequestHelper
import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

/**
 * private is true only for the object built in fromAPI's refusal branch, where total and seasons
 * are both null; the success path gives non-null values for both.
 */
class PlayerStats(
    val private: Boolean = false,
    val total: SeasonStats?,
    val seasons: MutableMap<Season, SeasonStats>?
): java.io.Serializable
{
    // fromAPI leaves hasLorvidor and totalWins null and gives season entries a null gamemodeStats,
    // so only total ends up with gamemode figures.
    data class SeasonStats(
        val level: Int?,
        val nextLevelProgress: Float?,
        var hasLorvidor: Boolean?,
        var totalWins: Int?,
        var gamemodeStats: MutableMap<Gamemode, GamemodeStats>?
    ): Serializable
    {
        // Rebuilds the ANY entry in place from the other modes and does nothing when gamemodeStats
        // is null.
        fun calculateTotalGamemodeStats() {
            val stats = gamemodeStats ?: return
            // ANY is removed first so a repeated call does not fold the previous aggregate into
            // the new sums and averages.
            stats.remove(Gamemode.ANY)
            // Win rate is the plain mean over modes with at least one match, not weighted by match
            // count; with no played modes the empty average is NaN, and toInt turns that into 0.
            val anyWinRate = stats.entries.mapNotNull {
                return@mapNotNull if (it.value.matchesPlayed > 0)
                    it.value.winRate
                else
                    null
            }.average().toInt()
            // Same filtered mean for kd, truncated to two decimals: kds 1.0 and 2.337 average
            // 1.6685, times 100 gives 166.85, toInt gives 166, so the result is 1.66.
            val anyKd = (stats.entries.mapNotNull {
                return@mapNotNull if (it.value.matchesPlayed > 0)
                    it.value.kd
                else
                    null
            }.average().times(100).toInt() / 100F)
            // Totals sum every mode, including unplayed ones, which only add zeros.
            val anyWins = stats.values.map { it.wins }.sum()
            val anyHoursPlayed = stats.values.map { it.hoursPlayed }.sum()
            val anyKills = stats.values.map { it.kills }.sum()
            val anyMatchesPlayed = stats.values.map { it.matchesPlayed }.sum()
            stats[Gamemode.ANY] = GamemodeStats(
                anyWinRate,
                anyKd,
                anyWins,
                anyHoursPlayed,
                anyKills,
                anyMatchesPlayed
            )
        }
    }
    // ANY has no JSON key; it is produced only by calculateTotalGamemodeStats.
    enum class Gamemode {
        ANY,
        SOLO,
        DUO,
        TRIO,
        SQUAD
    }
    // winRate is a whole percentage and hoursPlayed is whole hours, both truncated in
    // getGamemodeStats.
    data class GamemodeStats(
        val winRate: Int,
        val kd: Float,
        val wins: Int,
        val hoursPlayed: Int,
        val kills: Int,
        val matchesPlayed: Int
    ): Serializable
    companion object {
        /**
         * Keys are the object names read under global_stats; ANY is deliberately absent.
         */
        private val GAMEMODE_MAP = mapOf(
            "solo" to Gamemode.SOLO,
            "duo" to Gamemode.DUO,
            "trio" to Gamemode.TRIO,
            "squad" to Gamemode.SQUAD
        )

        /**
         * onResult's second argument is the response JSON, or an empty JSONObject in the failure
         * branch.
         */
        fun fromAPI(context: Context, accountName: String, onResult: (PlayerStats?, JSONObject) -> Unit){
            NetworkHelper.request(context, "https://fortniteapi.io/v1/stats?username=${android.net.Uri.encode(accountName)}", false, null, onFailure = {
                // Only the API's own refusal of a known account counts as private; any other
                // failure gives no stats.
                if(it !is RequestHelper.ResponseCodeException || it.responseCode != -1 || it.responseBody == "Invalid account") onResult(null, JSONObject())
                else onResult(PlayerStats(private = true, total = null, seasons = null), JSONObject())
            }, onSuccess = {
                // Create an empty Season Stats objects, then populate it
                val stats = PlayerStats(
                    private = false,
                    total = SeasonStats(null,null,null,null, mutableMapOf()),
                    seasons = mutableMapOf()
                )

                // Parse seasons
                val accountLevelHistory = if(it.has("accountLevelHistory") && !it.isNull("accountLevelHistory")) it["accountLevelHistory"] as? JSONArray else null
                if(accountLevelHistory == null) { onResult(null, it); return@request }
                for(i in 0 until accountLevelHistory.length()) {
                    val seasonObj = accountLevelHistory.getJSONObject(i)
                    // A missing season number falls back to 1 and a missing level falls back to 0.
                    val season = Season(seasonObj.value("season") ?: 1)
                    val level = seasonObj.value("level") ?: 0
                    // process_pct is a percentage, so 45 becomes 0.45.
                    val progressToNextLevel = (seasonObj.value("process_pct") ?: 0).toFloat() / 100F
                    val seasonStats = SeasonStats(
                        level = level,
                        nextLevelProgress = progressToNextLevel,
                        hasLorvidor = null,
                        totalWins = null,
                        gamemodeStats = null
                    )
                    // Two history entries for the same season leave only the later one in the map.
                    stats.seasons!!.put(season, seasonStats)
                }

                // Parse gamemodes. All stats is "All gamemodes" is considered as what this API returns in global_stats
                val globalStats = if(it.has("global_stats") && !it.isNull("global_stats")) it["global_stats"] as? JSONObject else null
                if(globalStats == null) { onResult(null, it); return@request }
                stats.total!!.gamemodeStats = getGamemodeStats(globalStats)
                stats.total.calculateTotalGamemodeStats()
                stats.seasons!!.forEach { (_, seasonStats) ->
                    seasonStats.calculateTotalGamemodeStats()
                }
                onResult(stats, it)
            })
        }
        /**
         * The result holds an entry for each of the four keyed modes; a missing mode object is
         * read as an empty JSONObject, so every figure for it defaults to zero.
         */
        fun getGamemodeStats(statsJson: JSONObject): MutableMap<Gamemode, GamemodeStats>{
            val stats = mutableMapOf<Gamemode, GamemodeStats>()
            GAMEMODE_MAP.forEach { (key, value) ->
                val gamemodeStatsObj = statsJson.value<JSONObject>(key)
                val gamemodeStatsObjNotNull = gamemodeStatsObj ?: JSONObject()
                // winrate is a fraction: 0.4567 times 100 is 45.67, truncated to 45.
                val winRate = (gamemodeStatsObjNotNull.value<Double>("winrate") ?: 0.0).times(100).toInt()
                val kd = (gamemodeStatsObjNotNull.value("kd") ?: 0.0).toFloat()
                val wins = gamemodeStatsObjNotNull.value("placetop1") ?: 0
                val minutesPlayed = gamemodeStatsObjNotNull.value("minutesplayed") ?: 0
                // Integer division drops partial hours, so 150 minutes gives 2.
                val hoursPlayed = minutesPlayed / 60
                val kills = gamemodeStatsObjNotNull.value("kills") ?: 0
                val matchesPlayed = gamemodeStatsObjNotNull.value("matchesplayed") ?: 0
                stats[value] = GamemodeStats(
                    winRate,
                    kd,
                    wins,
                    hoursPlayed,
                    kills,
                    matchesPlayed
                )
            }
            return stats
        }
    }
}
