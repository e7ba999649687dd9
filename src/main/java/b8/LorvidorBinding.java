package b8;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding merged by the shrinker for layouts of one shape, a root and five views: kind 9 is
 * fragment_islands, kind 11 a challenge category row. The letter fields are the merged names, the
 * getters the names of each layout's views.
 */
public final class LorvidorBinding implements ViewBinding {
    public final int a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;

    public LorvidorBinding(View root, View first, View second, View third, View fourth, View fifth, int kind) {
        this.a = kind;
        this.b = root;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.b;
    }

    // fragment_islands (kind 9)

    public final View getBtAskForPromotion() {
        return this.c;
    }

    public final View getEtSearchIsland() {
        return this.d;
    }

    public final View getIvSearch() {
        return this.e;
    }

    public final View getLlLoading() {
        return this.f;
    }

    public final View getRvIslandList() {
        return this.g;
    }

    // the challenge category row (kind 11)

    public final View getFlCategoryIconContainer() {
        return this.c;
    }

    public final View getIvCategoryBackground() {
        return this.d;
    }

    public final View getIvCategoryImage() {
        return this.e;
    }

    public final View getIvExpandCollapseArrow() {
        return this.f;
    }

    public final View getTvCategoryName() {
        return this.g;
    }
}
