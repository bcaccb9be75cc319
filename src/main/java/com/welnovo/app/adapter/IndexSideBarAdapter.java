/*
 * Feeds an indexable list of SearchArea entries: item rows show attrName and forward taps to an
 * optional OnItemClickListener, while header rows show the first sort letter of the group they
 * start.
 */
package com.welnovo.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welnovo.app.R;
import com.welnovo.app.model.bean.SearchArea;
import com.alrolio.aframe.widget.indexview.IndexableAdapter;
import com.alrolio.aframe.widget.recycleview.base.holder.SuperViewHolder;
import com.alrolio.aframe.widget.recycleview.interfaces.OnItemClickListener;

import java.util.List;

public class IndexSideBarAdapter extends IndexableAdapter<SearchArea> {
    private TextView tv_name;
    private TextView tv_header;
    private OnItemClickListener onItemClickListener;

    public IndexSideBarAdapter(Context context, List<SearchArea> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contect;
    }

    @Override
    public int getHeadLayoutId() {
        return R.layout.item_header;
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, final int position) {
        // tv_name is reassigned on each bind to the current row's view.
        tv_name = holder.getView(R.id.tv_name);
        tv_name.setText(getItem(position).attrName);
        // The listener field is read at tap time, so setting it after binding still takes effect;
        // with none set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        tv_header = viewholder.itemView.findViewById(R.id.tv_header);
        // Takes the first character of getSortLetters, so an empty string would throw here; for an
        // entry sorted under "B..." the header reads B.
        String showValue = String.valueOf(getItem(position).getSortLetters().charAt(0));
        // Both "$" and "%" groups get the same unknown-group label instead of the symbol.
        if ("$".equals(showValue)) {
            tv_header.setText("未知分组");
        } else if ("%".equals(showValue)) {
            tv_header.setText("未知分组");
        } else {
            tv_header.setText(showValue);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
