/*
 * Compound view inflated from layout_detail_persion_info that binds a name TextView and a circular
 * head image. Both are public fields for the caller to fill. It has no setters or listeners of its
 * own; every constructor runs init, so the fields are set once construction returns.
 */
package com.welnovo.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovo.app.R;
import com.alrolio.aframe.widget.imageview.CircleImageView;

public class DetailCommonPersionInfo extends LinearLayout {
    public TextView tv_name;
    public CircleImageView civ_head;

    public DetailCommonPersionInfo(Context context) {
        super(context);
        init();
    }

    public DetailCommonPersionInfo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailCommonPersionInfo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        inflate(getContext(), R.layout.layout_detail_persion_info, this);
        findVMethod();
    }

    private void findVMethod() {
        tv_name = findViewById(R.id.tv_name);
        civ_head = findViewById(R.id.civ_head);
    }
}
