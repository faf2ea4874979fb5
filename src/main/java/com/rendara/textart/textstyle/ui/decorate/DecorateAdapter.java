/*
 * List adapter for Decorate items that shows each item's content and a one-based row number. Each
 * row's foreground layer takes clicks and passes them to the listener. Each row also holds left
 * and right background layers, which SwipeCallback reveals behind the foreground during a swipe.
 * setDecorates swaps in the list reference, and the caller must notify afterwards.
 */
package com.rendara.textart.textstyle.ui.decorate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.db.model.Decorate;

import java.util.List;

public class DecorateAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setDecorates is called; until then the count is 0.
     */
    private List<Decorate> decorates;
    private DecorateContract.DecorateListener listener;

    DecorateAdapter(Context context) {
        this.context = context;
    }

    void setListener(DecorateContract.DecorateListener listener) {
        this.listener = listener;
    }

    void setDecorates(List<Decorate> decorates) {
        this.decorates = decorates;
    }

    public DecorateHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_art_item, parent, false);
        return new DecorateHolder(view);
    }

    public void bindItem(DecorateHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return decorates == null ? 0 : decorates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DecorateHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Returns null when no list is set or the position is past the end; with five items, position
     * 5 gives null.
     */
    public Decorate getDecorate(int position) {
        if (decorates != null && decorates.size() > position) {
            return decorates.get(position);
        }
        return null;
    }

    class DecorateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        TextView titleView, indexView;
        RelativeLayout foregroundLayout, leftBackground, rightBackground;

        DecorateHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tvText);
            indexView = view.findViewById(R.id.tvIndex);
            foregroundLayout = view.findViewById(R.id.view_foreground);
            leftBackground = view.findViewById(R.id.view_background_left);
            rightBackground = view.findViewById(R.id.view_background_right);
            // Only the foreground takes clicks, which is why the presenter checks for the
            // view_foreground id.
            foregroundLayout.setOnClickListener(this);
        }

        void bind(int position) {
            this.position = position;
            titleView.setText(decorates.get(position).content);
            // The row number is one-based, so position 0 shows "1".
            indexView.setText(String.valueOf(position + 1));
        }

        @Override
        public void onClick(View v) {
            listener.onDecorateClick(v, decorates.get(position));
        }
    }
}
