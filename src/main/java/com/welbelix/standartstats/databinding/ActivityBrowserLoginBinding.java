package com.welbelix.standartstats.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelix.standartstats.R;

/** View binding of the layout activity_browser_login, the sign-in's progress screen. */
public final class ActivityBrowserLoginBinding {
    public final LinearLayout root;
    public final TextView tvTaskDescription;

    private ActivityBrowserLoginBinding(LinearLayout root) {
        this.root = root;
        this.tvTaskDescription = root.findViewById(R.id.tv_task_description);
    }

    public static ActivityBrowserLoginBinding inflate(LayoutInflater inflater) {
        return new ActivityBrowserLoginBinding((LinearLayout) inflater.inflate(R.layout.activity_browser_login, null, false));
    }
}
