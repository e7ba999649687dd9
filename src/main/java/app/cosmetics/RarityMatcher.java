/*
 * Enumerates rarity tiers as patterns rather than fixed ids, each with a label string resource and
 * a color resource, so one tier can accept more than one id.
 */
package app.cosmetics;

import com.welbelix.standartstats.R;

import text.PatternWrapper;

public enum RarityMatcher {

    /**
     * ANY has no pattern, so getId() returns null for it, and callers must test for that before
     * matching.
     */
    ANY(null, R.string.all, R.color.white),
    COMMON(new PatternWrapper("^common$"), R.string.common, R.color.common),
    UNCOMMON(new PatternWrapper("^uncommon$"), R.string.uncommon, R.color.uncommon),
    RARE(new PatternWrapper("^rare$"), R.string.rare, R.color.rare),
    EPIC(new PatternWrapper("^epic$"), R.string.epic, R.color.epic),
    LEGENDARY(new PatternWrapper("^legendary$"), R.string.legendary, R.color.legendary),
    MYTHIC(new PatternWrapper("^mythic$"), R.string.mythic, R.color.mythic),
    /**
     * The alternation accepts exactly exotic or transcendent, so both ids fall into this one tier.
     */
    EXOTIC(new PatternWrapper("^((exotic)|(transcendent))$"), R.string.exotic, R.color.exotic);

    public static final RarityMatcherCompanion Companion = new RarityMatcherCompanion();

    private final PatternWrapper id;

    private final int stringResource;
    private final int color;

    public final int getColor(){
        return color;
    }
    public final PatternWrapper getId(){
        return id;
    }

    public final int getStringResource(){
        return stringResource;
    }

    RarityMatcher(final PatternWrapper id, final int stringResource, final int color){
        this.id = id;
        this.stringResource = stringResource;
        this.color = color;
    }
}
