/*
 * Footer bar inflated from layout_hudong_share that exposes its two button containers as public
 * fields. Taps on the share button become an onShareClick call on a registered listener. Each of
 * the three constructors runs init, so the layout is inflated however the view is created.
 */
package com.welnovo.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welnovo.app.R;
import com.welnovo.app.adapter.ListInfoAdapter;

public class DetailCommonFooter extends LinearLayout {
    public LinearLayout ll_hudong;
    public LinearLayout ll_share;

    public DetailCommonFooter(Context context) {
        super(context);
        init();
    }

    public DetailCommonFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailCommonFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        inflate(getContext(), R.layout.layout_hudong_share, this);
        findVMethod();
    }

    private void findVMethod() {
        // ll_hudong gets no click handler here; it is only exposed through the public field.
        ll_hudong = findViewById(R.id.ll_hudong);
        ll_share = findViewById(R.id.ll_share);
        //分享
        ll_share.setOnClickListener(v -> {
            // Taps are ignored until a listener is set, and the position argument is always the
            // constant 0.
            if (shareClickListener != null)
                shareClickListener.onShareClick(v, 0);
        });
    }

    /**
     * Uses ListInfoAdapter's OnShareClickListener type, so an adapter listener can be passed
     * straight in.
     */
    private ListInfoAdapter.OnShareClickListener shareClickListener;

    public void setShareClickListener(ListInfoAdapter.OnShareClickListener onShareClickListener) {
        this.shareClickListener = onShareClickListener;
    }

    public interface OnShareClickListener {
        void onShareClick(View v, int position);
    }

}
