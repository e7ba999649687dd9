/*
 * Handles a loaded stats result for the signed-in account and fills the account screen with
 * per-season figures. When the account is logged in and the stats are public, it stores the
 * current season's global totals in season_stats_v2.json under the account id, moves an older
 * single-account file into that layout, then rebuilds each stored season's gamemode stats as the
 * difference between its cumulative totals and the previous season's. Level, wins and flag data
 * from the account store are merged in, the seasons are sorted, and the result goes to the
 * gamemode panel and the season list adapter. File and JSON errors are rethrown unchecked.
 */
package app.account.ui;

import app.cosmetics.Season;

import android.view.View;

import com.welbelix.standartstats.ui.account.AccountFragment;
import com.welbelix.standartstats.util.dataclasses.PlayerStats;
import com.welbelix.standartstats.util.game.parser.AccountSeasonStats;

import databinding.FragmentAccountBinding;

import util.InternalFiles;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import comparators.SeasonComparator;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import kotlin.Unit;

import account.auth.AccountStore;

/**
 * Two-argument function taking the parsed stats and the raw JSON response; it always returns Unit,
 * and all its work is side effects on the file and the views.
 */
public final class SeasonStatsMerger extends Lambda implements Function2 {
    /**
     * Supplies the account store and the screen binding; both are read through it at call time,
     * not captured at construction.
     */
    public final AccountFragment fragment;
    /**
     * Receives the total per-gamemode stats and owns the loading and private views.
     */
    public final GamemodeStatsPanel views;
    /**
     * Receives the sorted season map for the list.
     */
    public final SeasonStatsAdapter statsHolder;

    public SeasonStatsMerger(AccountFragment fragment, GamemodeStatsPanel views, SeasonStatsAdapter statsHolder) {
        super(2);
        this.fragment = fragment;
        this.views = views;
        this.statsHolder = statsHolder;
    }

    @Override
    public final Object invoke(Object stats, Object json) {
        try {
            PlayerStats playerStats = (PlayerStats) stats;
            JSONObject rawJson = (JSONObject) json;
            Intrinsics.checkNotNullParameter(rawJson, "rawJson");
            final AccountFragment fragment = this.fragment;
            AccountStore epicManager = fragment.epicManager;
            // An unset account store raises UninitializedPropertyAccessException; the following
            // throw is never reached.
            if (epicManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("epicManager");
                throw null;
            }
            if (epicManager.isLoggedIn()) {
                final GamemodeStatsPanel views = this.views;
                // The loading view stays up only while no stats have arrived.
                views.binding.loadingView.setVisibility(playerStats == null ? View.VISIBLE : View.GONE);
                // Shows the private view only when stats exist and are marked private, and hides
                // it otherwise.
                views.binding.privateView.setVisibility((playerStats != null ? playerStats.getPrivate() : false) ? View.VISIBLE : View.GONE);
                // Everything below needs public stats with both a total and a season map; any
                // other case stops after the two visibility updates.
                if (playerStats != null && !playerStats.getPrivate() && playerStats.getTotal() != null && playerStats.getSeasons() != null) {
                    AccountStore epicManager2 = fragment.epicManager;
                    if (epicManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epicManager");
                        throw null;
                    }
                    // When the current season id is -1, no snapshot is saved for this call, and
                    // the existing file is used as it is.
                    if (epicManager2.requireAccount().getCurrentSeasonId() != -1) {
                        AccountStore epicManager3 = fragment.epicManager;
                        if (epicManager3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("epicManager");
                            throw null;
                        }
                        int currentSeasonId = epicManager3.requireAccount().getCurrentSeasonId();
                        Season season = new Season(currentSeasonId);
                        AccountStore epicManager4 = fragment.epicManager;
                        if (epicManager4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("epicManager");
                            throw null;
                        }
                        String accountId = epicManager4.requireAccount().getAccountId();
                        // A response without global_stats makes getJSONObject throw, and the whole
                        // call fails through the outer catch.
                        JSONObject globalStats = rawJson.getJSONObject("global_stats");
                        Intrinsics.checkNotNullExpressionValue(globalStats, "rawJson.getJSONObject(\"global_stats\")");
                        Intrinsics.checkNotNullParameter(accountId, "accountId");
                        JSONObject seasonStatsJson;
                        try {
                            // A missing or unreadable file, or bad JSON, starts over with an empty
                            // object rather than failing.
                            String fileContent = InternalFiles.readText("season_stats_v2.json");
                            seasonStatsJson = new JSONObject(fileContent);
                        } catch (Throwable th) {
                            seasonStatsJson = new JSONObject();
                        }
                        // An entry under the account id that is not a JSON object is dropped and
                        // replaced by a new one.
                        Object storedAccountStats = seasonStatsJson.has(accountId) && !seasonStatsJson.isNull(accountId) ? seasonStatsJson.get(accountId) : null;
                        if (storedAccountStats != null && !(storedAccountStats instanceof JSONObject)) {
                            storedAccountStats = null;
                        }
                        JSONObject accountStatsJson = (JSONObject) storedAccountStats;
                        if (accountStatsJson == null) {
                            accountStatsJson = new JSONObject();
                        }
                        // The file is laid out as account id, then season id, then global stats;
                        // for example season 21 for account A is stored at A, 21. A second save in
                        // the same season overwrites that entry.
                        accountStatsJson.put(String.valueOf(season.seasonId), globalStats);
                        seasonStatsJson.put(accountId, accountStatsJson);
                        String seasonStatsString = seasonStatsJson.toString();
                        Intrinsics.checkNotNullExpressionValue(seasonStatsString, "seasonStatsJson.toString()");
                        // The whole file is rewritten, including other accounts' entries as they
                        // were read.
                        InternalFiles.writeText("season_stats_v2.json", seasonStatsString);
                    }
                    AccountStore epicManager5 = fragment.epicManager;
                    if (epicManager5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epicManager");
                        throw null;
                    }
                    String accountId2 = epicManager5.requireAccount().getAccountId();
                    Intrinsics.checkNotNullParameter(accountId2, "accountId");
                    PlayerStats.SeasonStats total = playerStats.getTotal();
                    // The v2 file may still be missing here when no snapshot was saved above, and
                    // then no season differences are computed.
                    if ((total != null ? total.getGamemodeStats() : null) != null && playerStats.getSeasons() != null && InternalFiles.exists("season_stats_v2.json")) {
                        // The old file holds one account's seasons without an id; it is wrapped
                        // under the current account id and replaces the whole v2 file, then it is
                        // removed only when writeText returns non-null.
                        if (InternalFiles.exists("season_stats.json")) {
                            String legacyContent = InternalFiles.readText("season_stats.json");
                            JSONObject legacyJson = new JSONObject(legacyContent);
                            JSONObject newJson = new JSONObject();
                            newJson.put(accountId2, legacyJson);
                            String newJsonString = newJson.toString();
                            Intrinsics.checkNotNullExpressionValue(newJsonString, "newJson.toString()");
                            if (InternalFiles.writeText("season_stats_v2.json", newJsonString) != null) {
                                InternalFiles.delete("season_stats.json");
                            }
                        }
                        JSONObject storedJson;
                        try {
                            String fileContent = InternalFiles.readText("season_stats_v2.json");
                            storedJson = new JSONObject(fileContent);
                        } catch (Throwable th2) {
                            storedJson = new JSONObject();
                        }
                        Object storedAccountStats = storedJson.has(accountId2) && !storedJson.isNull(accountId2) ? storedJson.get(accountId2) : null;
                        if (storedAccountStats != null && !(storedAccountStats instanceof JSONObject)) {
                            storedAccountStats = null;
                        }
                        JSONObject accountStatsJson = (JSONObject) storedAccountStats;
                        if (accountStatsJson == null) {
                            accountStatsJson = new JSONObject();
                        }
                        // Each key must parse as an integer, or parseInt throws and the whole call
                        // fails.
                        Iterator<String> seasonKeys = accountStatsJson.keys();
                        Intrinsics.checkNotNullExpressionValue(seasonKeys, "accountStatsJson.keys()");
                        while (seasonKeys.hasNext()) {
                            String seasonKey = seasonKeys.next();
                            Intrinsics.checkNotNullExpressionValue(seasonKey, "seasonId");
                            int seasonNumber = Integer.parseInt(seasonKey);
                            Season season2 = new Season(seasonNumber);
                            // Stored totals are cumulative, so a season's own stats are its difference to the previous one
                            if (accountStatsJson.has(String.valueOf(seasonNumber - 1))) {
                                Object currentJson = new JSONObject();
                                if (accountStatsJson.has(seasonKey) && !accountStatsJson.isNull(seasonKey)) {
                                    Object value = accountStatsJson.get(seasonKey);
                                    if (value instanceof JSONObject) {
                                        currentJson = value;
                                    }
                                }
                                // Entries that are missing or not objects are read as empty JSON
                                // objects, for both this season and the previous one.
                                Map<PlayerStats.Gamemode, PlayerStats.GamemodeStats> gamemodeStats = PlayerStats.Companion.getGamemodeStats((JSONObject) currentJson);
                                String previousKey = String.valueOf(Integer.parseInt(seasonKey) - 1);
                                Object previousJson = new JSONObject();
                                Intrinsics.checkNotNullParameter(previousKey, "key");
                                if (accountStatsJson.has(previousKey) && !accountStatsJson.isNull(previousKey)) {
                                    Object value = accountStatsJson.get(previousKey);
                                    if (value instanceof JSONObject) {
                                        previousJson = value;
                                    }
                                }
                                Map<PlayerStats.Gamemode, PlayerStats.GamemodeStats> previousGamemodeStats = PlayerStats.Companion.getGamemodeStats((JSONObject) previousJson);
                                Iterator<PlayerStats.Gamemode> it = gamemodeStats.keySet().iterator();
                                while (it.hasNext()) {
                                    PlayerStats.Gamemode gamemode = it.next();
                                    PlayerStats.GamemodeStats winsCurrent = gamemodeStats.get(gamemode);
                                    Intrinsics.checkNotNull(winsCurrent);
                                    int wins = winsCurrent.getWins();
                                    PlayerStats.GamemodeStats winsPrevious = previousGamemodeStats.get(gamemode);
                                    // A gamemode absent from the previous season counts as zero
                                    // there, so its current totals are kept whole.
                                    int winsDelta = wins - (winsPrevious != null ? winsPrevious.getWins() : 0);
                                    PlayerStats.GamemodeStats hoursCurrent = gamemodeStats.get(gamemode);
                                    Intrinsics.checkNotNull(hoursCurrent);
                                    int hoursPlayed = hoursCurrent.getHoursPlayed();
                                    PlayerStats.GamemodeStats hoursPrevious = previousGamemodeStats.get(gamemode);
                                    int hoursDelta = hoursPlayed - (hoursPrevious != null ? hoursPrevious.getHoursPlayed() : 0);
                                    PlayerStats.GamemodeStats killsCurrent = gamemodeStats.get(gamemode);
                                    Intrinsics.checkNotNull(killsCurrent);
                                    int kills = killsCurrent.getKills();
                                    PlayerStats.GamemodeStats killsPrevious = previousGamemodeStats.get(gamemode);
                                    int killsDelta = kills - (killsPrevious != null ? killsPrevious.getKills() : 0);
                                    PlayerStats.GamemodeStats matchesCurrent = gamemodeStats.get(gamemode);
                                    Intrinsics.checkNotNull(matchesCurrent);
                                    int matchesPlayed = matchesCurrent.getMatchesPlayed();
                                    PlayerStats.GamemodeStats matchesPrevious = previousGamemodeStats.get(gamemode);
                                    int matchesDelta = matchesPlayed - (matchesPrevious != null ? matchesPrevious.getMatchesPlayed() : 0);
                                    // Zero matches uses 1 so nothing divides by zero. For example
                                    // 3 wins, 25 kills and 10 matches give 30 for the first
                                    // argument (3 / 10 * 100, truncated) and 2.5 for the second;
                                    // with 0 matches and 2 wins the first becomes 200.
                                    float divisor = matchesDelta != 0 ? matchesDelta : 1;
                                    gamemodeStats.put(gamemode, new PlayerStats.GamemodeStats((int) (winsDelta / divisor * 100), killsDelta / divisor, winsDelta, hoursDelta, killsDelta, matchesDelta));
                                }
                                // An existing season keeps its other fields and only swaps in the
                                // new gamemode map; otherwise a season holding only gamemode stats
                                // is created.
                                PlayerStats.SeasonStats seasonStats = playerStats.getSeasons().get(season2);
                                if (seasonStats != null) {
                                    seasonStats.setGamemodeStats(gamemodeStats);
                                } else {
                                    seasonStats = new PlayerStats.SeasonStats(null, null, null, null, gamemodeStats);
                                }
                                // Recomputed because the gamemode map was just replaced.
                                seasonStats.calculateTotalGamemodeStats();
                                playerStats.getSeasons().put(season2, seasonStats);
                            }
                        }
                    }
                    AccountStore epicManager6 = fragment.epicManager;
                    if (epicManager6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("epicManager");
                        throw null;
                    }
                    // The account store's season data is keyed by season number as a string, and
                    // each key must parse as an integer.
                    Map<String, AccountSeasonStats> accountStats = epicManager6.requireAccount().getStats().getSeasons();
                    Intrinsics.checkNotNullParameter(accountStats, "accountStats");
                    PlayerStats sortedStats;
                    if (playerStats.getSeasons() == null) {
                        sortedStats = playerStats;
                    } else {
                        // Each account season rewrites its entry with the account's level, flag
                        // and wins, keeping progress and gamemode stats from any existing entry,
                        // or 0 and null when there is none; seasons only in the stats map are left
                        // as they are.
                        for (Map.Entry<String, AccountSeasonStats> entry : accountStats.entrySet()) {
                            String seasonKey = entry.getKey();
                            AccountSeasonStats accountSeasonStats = entry.getValue();
                            Season season3 = new Season(Integer.parseInt(seasonKey));
                            Map<Season, PlayerStats.SeasonStats> seasons = playerStats.getSeasons();
                            Integer level = accountSeasonStats.getLevel();
                            Float nextLevelProgress;
                            if (playerStats.getSeasons().get(season3) != null) {
                                PlayerStats.SeasonStats storedSeason = playerStats.getSeasons().get(season3);
                                Intrinsics.checkNotNull(storedSeason);
                                nextLevelProgress = storedSeason.getNextLevelProgress();
                            } else {
                                nextLevelProgress = 0.0f;
                            }
                            Boolean hasLorvidor = accountSeasonStats.getHasLorvidor();
                            Integer wins = accountSeasonStats.getWins();
                            Map<PlayerStats.Gamemode, PlayerStats.GamemodeStats> gamemodeStats;
                            if (playerStats.getSeasons().get(season3) != null) {
                                PlayerStats.SeasonStats storedSeason = playerStats.getSeasons().get(season3);
                                Intrinsics.checkNotNull(storedSeason);
                                gamemodeStats = storedSeason.getGamemodeStats();
                            } else {
                                gamemodeStats = null;
                            }
                            seasons.put(season3, new PlayerStats.SeasonStats(level, nextLevelProgress, hasLorvidor, wins, gamemodeStats));
                        }
                        boolean isPrivate = playerStats.getPrivate();
                        PlayerStats.SeasonStats playerTotal = playerStats.getTotal();
                        Map<Season, PlayerStats.SeasonStats> seasons = playerStats.getSeasons();
                        SeasonComparator comparator = new SeasonComparator(23);
                        Intrinsics.checkNotNullParameter(seasons, "<this>");
                        // The TreeMap orders seasons by the comparator, and any two seasons it
                        // counts as equal collapse into a single entry.
                        TreeMap sortedSeasons = new TreeMap(comparator);
                        sortedSeasons.putAll(seasons);
                        // The private flag and total are carried over; only the season map is
                        // replaced by the sorted copy.
                        sortedStats = new PlayerStats(isPrivate, playerTotal, sortedSeasons);
                    }
                    PlayerStats.SeasonStats sortedTotal = sortedStats.getTotal();
                    Intrinsics.checkNotNull(sortedTotal);
                    views.setStats(sortedTotal.getGamemodeStats());
                    Map<Season, PlayerStats.SeasonStats> seasonsToShow = sortedStats.getSeasons();
                    Intrinsics.checkNotNull(seasonsToShow);
                    SeasonStatsAdapter holder = this.statsHolder;
                    // The adapter gets the sorted map, and notifyDataSetChanged redraws every row
                    // instead of diffing.
                    holder.seasons = seasonsToShow;
                    holder.notifyDataSetChanged();
                    FragmentAccountBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Scrolls to the last row, using the size of the unsorted season map for the
                    // position.
                    binding.seasonList.scrollToPosition(playerStats.getSeasons().size() - 1);
                    FragmentAccountBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The screen's progress indicator is hidden only on this full success path;
                    // early exits leave it as it was.
                    binding2.progressIndicator.setVisibility(View.GONE);
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged, so callers see the original
            // exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON and file exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets the caller write throw before the call.
        throw (T) thrown;
    }
}
