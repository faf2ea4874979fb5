/*
 * Displays StyleItem rows, each with a 1-based number and the item's toString text. A click on a
 * row's foreground goes to the click listener with the item at the position saved during the last
 * bind. getStyle gives swipe handlers bounds-checked access to the same list. The list is replaced
 * as a whole, and the caller notifies the change.
 */
package com.rendara.textart.textstyle.ui.grace;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.ui.style.StyleItem;

import java.util.ArrayList;
import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May become null through setStyles; getItemCount and getStyle treat null as empty.
     */
    private List<StyleItem> styles;
    private Context context;
    private GraceContract.StyleClickListener clickListener;

    StyleAdapter(Context context) {
        this.context = context;
        styles = new ArrayList<>();
    }

    void setClickListener(GraceContract.StyleClickListener listener){
        this.clickListener = listener;
    }

    void setStyles(List<StyleItem> styles) {
        // Keeps the caller's list reference and fires no notification; GraceFragment calls
        // notifyDataSetChanged right after.
        this.styles = styles;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StyleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItemView(parent, viewType);
    }

    public StyleViewHolder inflateItemView(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(this.context)
                .inflate(R.layout.layout_style_item, parent, false);
        return new StyleViewHolder(itemView);
    }

    public void bindItem(StyleViewHolder holder, int position) {

        holder.text.setText(styles.get(position).toString());
        // Row numbers start at 1, so position 0 shows "1".
        holder.index.setText(String.valueOf(position + 1));
        // onClick reads this saved value rather than the position argument of the bind.
        holder.position = holder.getAdapterPosition();
    }

    @Override
    public int getItemCount() {
        return styles == null ? 0 : styles.size();
    }

    public StyleItem getStyle(int position) {
        // Returns null past the end; for example, position 3 in a list of three items gives null.
        return styles != null && styles.size() > position ? styles.get(position) : null;
    }

    class StyleViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener{

        RelativeLayout foreground, backgroundLeft, backgroundRight;
        TextView text, index, content;
        int position;

        StyleViewHolder(View itemView) {

            super(itemView);
            text = itemView.findViewById(R.id.tvText);
            index = itemView.findViewById(R.id.tvIndex);
            content = itemView.findViewById(R.id.tvContent);
            foreground = itemView.findViewById(R.id.view_foreground);
            // Only the foreground takes clicks, so the view passed to the listener carries the
            // view_foreground id that the presenter checks.
            foreground.setOnClickListener(this);

            backgroundLeft = itemView.findViewById(R.id.view_background_left);
            backgroundRight = itemView.findViewById(R.id.view_background_right);
        }

        @Override
        public void onClick(View v) {

            if (clickListener != null) {
                clickListener.onStyleClick(v, styles.get(position));
            }
        }
    }
}
