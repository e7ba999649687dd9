package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/** A child row of an expandable list. */
public abstract class BaseBundleViewHolder extends ViewHolder {
    public final View rootView;

    public BaseBundleViewHolder(View itemView) {
        super(itemView);
        // The same view as itemView, under the name the subclasses use.
        this.rootView = itemView;
    }
}
