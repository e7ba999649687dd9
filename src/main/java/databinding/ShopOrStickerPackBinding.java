package databinding;

import android.view.View;

/**
 * A view binding holder for two layouts: {@link #a} tells which
 * layout it holds, {@link #b} is the root and {@code c}..{@code i} the layout's views in id order.
 * 4 is activity_create_sticker_pack, 5 is fragment_shop.
 */
public final class ShopOrStickerPackBinding {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;

    /**
     * kind is the last parameter but is stored in a, and root is stored in b. The other arguments
     * go into c to i in the order given.
     */
    public ShopOrStickerPackBinding(View root, Object c, Object d, Object e, Object f, Object g, Object h, Object i, int kind) {
        this.a = kind;
        this.b = root;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
