/*
 * Provides one shared lookup table from color names to Android color resource ids, so code that
 * holds a color name as text can turn it into a resource id to resolve through the platform's
 * resources.
 */
package app.cosmetics;

import tuples.KeyValuePairs;

import com.welbelix.standartstats.R;

import tuples.KeyValuePair;

import java.util.Map;

/**
 * Abstract only so that it cannot be instantiated; it declares no abstract members and holds
 * nothing but the static table.
 */
public abstract class ColorResources{

    /**
     * Built once when the class is first initialized, with 44 entries named defaultcolor1 through
     * defaultcolor44, each mapped to the R.color constant of the same name and boxed to Integer.
     * Keys are exact, case-sensitive strings: "defaultcolor7" gives R.color.defaultcolor7, while
     * "DefaultColor7", "defaultcolor0" and "defaultcolor45" have no entry. Under the Map contract,
     * get returns null for those, so unboxing that result straight into an int throws
     * NullPointerException. The pairs are built as raw KeyValuePair, so the declared key and value
     * types are not checked where each entry is made.
     */
    public static final Map<String, Integer> colorsByName = KeyValuePairs.mapOf(
            new KeyValuePair("defaultcolor1", R.color.defaultcolor1),
            new KeyValuePair("defaultcolor2", R.color.defaultcolor2),
            new KeyValuePair("defaultcolor3", R.color.defaultcolor3),
            new KeyValuePair("defaultcolor4", R.color.defaultcolor4),
            new KeyValuePair("defaultcolor5", R.color.defaultcolor5),
            new KeyValuePair("defaultcolor6", R.color.defaultcolor6),
            new KeyValuePair("defaultcolor7", R.color.defaultcolor7),
            new KeyValuePair("defaultcolor8", R.color.defaultcolor8),
            new KeyValuePair("defaultcolor9", R.color.defaultcolor9),
            new KeyValuePair("defaultcolor10", R.color.defaultcolor10),
            new KeyValuePair("defaultcolor11", R.color.defaultcolor11),
            new KeyValuePair("defaultcolor12", R.color.defaultcolor12),
            new KeyValuePair("defaultcolor13", R.color.defaultcolor13),
            new KeyValuePair("defaultcolor14", R.color.defaultcolor14),
            new KeyValuePair("defaultcolor15", R.color.defaultcolor15),
            new KeyValuePair("defaultcolor16", R.color.defaultcolor16),
            new KeyValuePair("defaultcolor17", R.color.defaultcolor17),
            new KeyValuePair("defaultcolor18", R.color.defaultcolor18),
            new KeyValuePair("defaultcolor19", R.color.defaultcolor19),
            new KeyValuePair("defaultcolor20", R.color.defaultcolor20),
            new KeyValuePair("defaultcolor21", R.color.defaultcolor21),
            new KeyValuePair("defaultcolor22", R.color.defaultcolor22),
            new KeyValuePair("defaultcolor23", R.color.defaultcolor23),
            new KeyValuePair("defaultcolor24", R.color.defaultcolor24),
            new KeyValuePair("defaultcolor25", R.color.defaultcolor25),
            new KeyValuePair("defaultcolor26", R.color.defaultcolor26),
            new KeyValuePair("defaultcolor27", R.color.defaultcolor27),
            new KeyValuePair("defaultcolor28", R.color.defaultcolor28),
            new KeyValuePair("defaultcolor29", R.color.defaultcolor29),
            new KeyValuePair("defaultcolor30", R.color.defaultcolor30),
            new KeyValuePair("defaultcolor31", R.color.defaultcolor31),
            new KeyValuePair("defaultcolor32", R.color.defaultcolor32),
            new KeyValuePair("defaultcolor33", R.color.defaultcolor33),
            new KeyValuePair("defaultcolor34", R.color.defaultcolor34),
            new KeyValuePair("defaultcolor35", R.color.defaultcolor35),
            new KeyValuePair("defaultcolor36", R.color.defaultcolor36),
            new KeyValuePair("defaultcolor37", R.color.defaultcolor37),
            new KeyValuePair("defaultcolor38", R.color.defaultcolor38),
            new KeyValuePair("defaultcolor39", R.color.defaultcolor39),
            new KeyValuePair("defaultcolor40", R.color.defaultcolor40),
            new KeyValuePair("defaultcolor41", R.color.defaultcolor41),
            new KeyValuePair("defaultcolor42", R.color.defaultcolor42),
            new KeyValuePair("defaultcolor43", R.color.defaultcolor43),
            new KeyValuePair("defaultcolor44", R.color.defaultcolor44)
    );
}
