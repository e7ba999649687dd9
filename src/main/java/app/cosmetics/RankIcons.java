/*
 * Maps a numeric rank index to the drawable of its rank badge.
 */
package app.cosmetics;

import tuples.KeyValuePairs;

import com.welbelix.standartstats.R;

import tuples.KeyValuePair;

import java.util.Map;

public abstract class RankIcons{

    /**
     * Keys run from 0 to 17 with no gaps. Bronze, silver, gold, platinum and diamond take three
     * indices each (0 to 14), then elite is 15, champion 16 and unreal 17. For example, index 7
     * gives rank_gold_2, since gold starts at 6. Indices outside 0 to 17 have no entry, and get
     * returns null for them.
     */
    public static final Map<Integer, Integer> rankIcons = KeyValuePairs.mapOf(
            new KeyValuePair(0, R.drawable.rank_bronze_1),
            new KeyValuePair(1, R.drawable.rank_bronze_2),
            new KeyValuePair(2, R.drawable.rank_bronze_3),
            new KeyValuePair(3, R.drawable.rank_silver_1),
            new KeyValuePair(4, R.drawable.rank_silver_2),
            new KeyValuePair(5, R.drawable.rank_silver_3),
            new KeyValuePair(6, R.drawable.rank_gold_1),
            new KeyValuePair(7, R.drawable.rank_gold_2),
            new KeyValuePair(8, R.drawable.rank_gold_3),
            new KeyValuePair(9, R.drawable.rank_platinum_1),
            new KeyValuePair(10, R.drawable.rank_platinum_2),
            new KeyValuePair(11, R.drawable.rank_platinum_3),
            new KeyValuePair(12, R.drawable.rank_diamond_1),
            new KeyValuePair(13, R.drawable.rank_diamond_2),
            new KeyValuePair(14, R.drawable.rank_diamond_3),
            new KeyValuePair(15, R.drawable.rank_elite),
            new KeyValuePair(16, R.drawable.rank_champion),
            new KeyValuePair(17, R.drawable.rank_unreal)
    );
}
