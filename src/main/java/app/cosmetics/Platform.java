/*
 * Enumerates three gaming platforms, each with the lowercase id string it is known by and the
 * string resource holding its display name; PC's id is epic.
 */
package app.cosmetics;

import com.welbelix.standartstats.R;

public enum Platform {
    PC("epic", R.string.pc),
    PLAY_STATION("playstation", R.string.playstation),
    XBOX("xbox", R.string.xbox);

    private final String id;

    public final String getId() {
        return this.id;
    }

    private final int nameResource;

    public final int getNameResource(){
        return this.nameResource;
    }
    Platform(final String id, final int nameResource){
        this.id = id;
        this.nameResource = nameResource;
    }
}
