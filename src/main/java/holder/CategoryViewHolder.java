package holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * The parent row of an expandable list: a click expands or collapses it and tells the adapter, which
 * then shows or hides the row's children.
 */
public abstract class CategoryViewHolder extends ViewHolder implements View.OnClickListener {
    public final View rootView;
    /**
     * Changed only through setArrowRotation. A subclass that overrides it must call super, or the
     * state stops changing.
     */
    public boolean expanded;
    /** The adapter told about each expansion and collapse. */
    public ExpandCollapseListener adapter;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    /** Receives the adapter position of a parent row that was expanded or collapsed. */
    public interface ExpandCollapseListener {
        void onParentListItemExpanded(int position);

        void onParentListItemCollapsed(int position);
    }

    /** Shows the bound row's state without animation. */
    public void bindExpanded(boolean expanded) {
        setArrowRotation(expanded);
    }

    /** Sets the expanded state; subclasses show it. */
    public void setArrowRotation(boolean expanded) {
        this.expanded = expanded;
    }

    /** Called after the state changed; the argument is true when the row was expanded before. */
    public void animateArrow(boolean wasExpanded) {
    }

    @Override
    public void onClick(View view) {
        // Order: the state changes first, then animateArrow gets the earlier state, then the
        // adapter is told. With a null adapter, only the look changes.
        if (this.expanded) {
            setArrowRotation(false);
            animateArrow(true);
            if (this.adapter != null) {
                // The position can be NO_POSITION (-1) during a layout pass, and it is passed on
                // as is.
                this.adapter.onParentListItemCollapsed(getBindingAdapterPosition());
            }
        } else {
            setArrowRotation(true);
            animateArrow(false);
            if (this.adapter != null) {
                this.adapter.onParentListItemExpanded(getBindingAdapterPosition());
            }
        }
    }
}
