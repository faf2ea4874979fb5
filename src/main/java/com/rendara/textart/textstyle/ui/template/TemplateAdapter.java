/*
 * Shows each Template as a row with its text and its 1-based number, backed by a list that the
 * fragment supplies. The list is stored as given, and removeItem and insertItem change it in place
 * before notifying the RecyclerView, so setTemplates must come first. Clicks on a row's foreground
 * go to the item listener together with the template at the row's current position.
 */
package com.rendara.textart.textstyle.ui.template;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.db.model.Template;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * The reference is kept as passed, so edits made here also change the list the caller holds.
     */
    private List<Template> templates;

    private TemplateContracts.ItemActionListener itemListener;

    TemplateAdapter(Context context) {
        this.context = context;
    }

    void setItemListener(TemplateContracts.ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Does not notify the RecyclerView itself; the fragment calls notifyDataSetChanged right after
     * this.
     */
    void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_template_item, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TemplateViewHolder) holder).bind(position);
    }

    @Override
    public int getItemCount() {
        return templates == null? 0 : templates.size();
    }

    public Template getItem(int position) {
        // Past the end, or with no list yet, the result is null: with 3 items, position 3 gives
        // null. A negative position still throws from List.get.
        if (templates == null || templates.size() <= position) return null;
        return templates.get(position);
    }

    public void removeItem(int position) {
        // Needs a mutable list and a valid position, otherwise the list call throws before any
        // notification.
        templates.remove(position);
        notifyItemRemoved(position);
    }

    public void insertItem(Template template, int position) {
        // position may range from 0 to size, where size appends at the end.
        templates.add(position, template);
        notifyItemInserted(position);
    }


    class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textView;
        TextView indexView;
        RelativeLayout rightBackgroundLayout;
        RelativeLayout leftBackgroundLayout;
        RelativeLayout foregroundLayout;

        TemplateViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvText);
            indexView = itemView.findViewById(R.id.tvIndex);
            foregroundLayout = itemView.findViewById(R.id.view_foreground);
            rightBackgroundLayout = itemView.findViewById(R.id.view_background_right);
            leftBackgroundLayout = itemView.findViewById(R.id.view_background_left);
            // Only the foreground takes clicks, which is why the presenter's onItemClick only acts
            // on R.id.view_foreground.
            foregroundLayout.setOnClickListener(this);
        }

        void bind(int index) {
            textView.setText(templates.get(index).content);
            // Number shown is the position plus one, so position 0 reads "1".
            indexView.setText(String.valueOf(index+1));
        }

        // By the current adapter position: a removal above shifts the row without binding it again.
        @Override
        public void onClick(View v) {
            itemListener.onItemClick(v, templates.get(getAdapterPosition()));
        }
    }
}
