/*
 * Derives a season's chapter, and its number within that chapter, from a global season id by using
 * a table of each chapter's first id, then builds a localized display name from the result. The
 * constructor computes every field once. getDisplayName adds labels that replace some numbers, and
 * equality and hashing use only the id.
 */
package app.cosmetics;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import tuples.KeyValuePairs;

import com.welbelix.standartstats.R;
import com.welbelix.standartstats.util.typed_dataclasses.Season.SeasonNotFoundException;

import tuples.KeyValuePair;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

/**
 * A season identified by its id, with the chapter it belongs to and its number within that chapter.
 */
public final class Season implements Serializable {

    /** First season id of each chapter mapped to the chapter number. */
    public static final TreeMap<Integer, Integer> chapterNumbers;

    /** (chapter, season in chapter) mapped to the labels shown instead of the plain numbers. */
    public static final Map<KeyValuePair<Integer,Integer>, KeyValuePair<String,String>> seasonLabels;

    static {
        // The TreeMap keeps start ids in ascending order, which the constructor needs so that the
        // last entry it keeps is the nearest start.
        final TreeMap map = new TreeMap<>();
        KeyValuePairs.putAll(
            map,
            new KeyValuePair(1, 1),
            new KeyValuePair(11, 2),
            new KeyValuePair(19, 3),
            new KeyValuePair(23, 4),
            new KeyValuePair(28, 5)
        );
        chapterNumbers = map;
        seasonLabels = KeyValuePairs.mapOf(
            new KeyValuePair(new KeyValuePair(1, 10), new KeyValuePair("1", "X")),
            new KeyValuePair(new KeyValuePair(4, 5), new KeyValuePair("4", "OG"))
        );
    }

    public final int seasonId;
    public final int chapter;
    public final int seasonInChapter;

    /** The companion object; it holds nothing. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public final String getDisplayName(final Context context){
        // Looks up labels by (chapter, seasonInChapter). Chapter 1 season 10 is seasonId 10 and
        // shows X; chapter 4 season 5 is seasonId 27 and shows OG.
        final var seasonLabelPair = seasonLabels.get(new KeyValuePair(this.chapter, this.seasonInChapter));

        final var chapterLabel = seasonLabelPair == null ? String.valueOf(this.chapter) : (String) seasonLabelPair.first;
        final var seasonLabel = seasonLabelPair == null ? String.valueOf(this.seasonInChapter) : (String) seasonLabelPair.second;

        // Chapter 1 gets no chapter part, so seasonId 3 yields only the season text.
        return (this.chapter == 1 ? "" : context.getString(R.string.chapter, chapterLabel) + ", ")
            + context.getString(R.string.season, seasonLabel);
    }

    public Season(int seasonId){
        this.seasonId = seasonId;

        final LinkedHashMap<Integer, Integer> filteredChapters = new LinkedHashMap<>();
        for (final Map.Entry<Integer, Integer> it : chapterNumbers.entrySet()) {
            if (it.getKey() <= seasonId) {
                filteredChapters.put(it.getKey(), it.getValue());
            }
        }

        try{
            this.chapter = ((Number) CollectionsKt.last(filteredChapters.values())).intValue();
            // For seasonId 20, the kept starts are 1, 11 and 19, so chapter is 3 and
            // seasonInChapter is 20 - 19 + 1 = 2.
            this.seasonInChapter = seasonId - ((Number) CollectionsKt.last(filteredChapters.keySet())).intValue() + 1;
        } catch(final NoSuchElementException e){
            // An id below 1 keeps no start, so last throws NoSuchElementException. Writing throw
            // before rethrow lets the compiler see that this branch never completes, which the
            // final fields require.
            throw rethrow(new SeasonNotFoundException("Season with id " + seasonId + " not found."));
        }
    }

    @Override public final boolean equals(Object o){
        // A String is parsed with Integer.parseInt, so a non-numeric string throws
        // NumberFormatException instead of returning false.
        return o instanceof Season? this.seasonId == ((Season)o).seasonId
            : o instanceof Integer? 
                o instanceof Integer && this.seasonId == ((Number) o).intValue()
            : o instanceof String && this.seasonId == Integer.parseInt((String) o);
    }

    @Override public final int hashCode(){
        return this.seasonId;
    };

    // Throws the exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
