package recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView view holder under the name the shrinker gave it. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
