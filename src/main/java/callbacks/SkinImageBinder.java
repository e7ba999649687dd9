package callbacks;

import android.view.View;
import android.widget.ImageView;

import com.welbelix.standartstats.util.dataclasses.FortniteItem;

import images.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Row binder of a list, chosen by kind: kind 2 shows an owned skin's first image in the profile
 * card's skin picker (adapter, row view, position, item).
 */
@SuppressWarnings("rawtypes")
public final class SkinImageBinder implements Function4 {
    public final int kind;
    public final Object owner;

    public SkinImageBinder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object adapter, Object view, Object position, Object item) {
        FortniteItem skin = (FortniteItem) item;
        ImageLoader.load((ImageView) view, skin.getImageURLs().isEmpty() ? null : skin.getImageURLs().get(0));
        return Unit.INSTANCE;
    }
}
