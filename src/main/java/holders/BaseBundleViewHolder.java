package holders;

import android.view.View;

import s3.BaseViewHolder;

/** A child row of an expandable list. */
public abstract class BaseBundleViewHolder extends BaseViewHolder {
    public final View rootView;

    public BaseBundleViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }
}
