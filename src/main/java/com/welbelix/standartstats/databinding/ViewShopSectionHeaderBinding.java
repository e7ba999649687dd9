package com.welbelix.standartstats.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.welbelix.standartstats.R;

/** View binding of view_shop_section_header: a shop section's name and the time left in it. */
public final class ViewShopSectionHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout llSectionContent;
    public final TextView tvSectionName;
    public final TextView tvSectionEnd;

    private ViewShopSectionHeaderBinding(LinearLayout rootView, LinearLayout llSectionContent, TextView tvSectionName, TextView tvSectionEnd) {
        this.rootView = rootView;
        this.llSectionContent = llSectionContent;
        this.tvSectionName = tvSectionName;
        this.tvSectionEnd = tvSectionEnd;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewShopSectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_shop_section_header, parent, attachToParent);
        int id = R.id.ll_section_content;
        LinearLayout llSectionContent = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (llSectionContent != null) {
            id = R.id.tv_section_name;
            TextView tvSectionName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvSectionName != null) {
                id = R.id.tv_section_end;
                TextView tvSectionEnd = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvSectionEnd != null) {
                    return new ViewShopSectionHeaderBinding((LinearLayout) view, llSectionContent, tvSectionName, tvSectionEnd);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
