/*
 * Feeds a two-column emoji grid: each row shows an item's text with a one-based index, and taps on
 * the row's foreground layer go to the listener along with the item currently under that row. The
 * fragment sets the list and listener as plain fields. The adapter keeps no copy of the list, so
 * the fragment must call notifyDataSetChanged after setEmojis. The holder exposes its three
 * layouts so the swipe callback can slide the foreground and reveal a background beneath it.
 */
package com.rendara.textart.textstyle.ui.emoji;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.db.model.Emoji;

import java.util.List;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder>
{
    private Context context;
    private EmojiContract.OnEmojiClickListener listener;
    private List<Emoji> emojis;

    EmojiAdapter(Context context)
    {
        this.context = context;
    }

    void setListener(EmojiContract.OnEmojiClickListener event)
    {
        this.listener = event;
    }

    void setEmojis(List<Emoji> emojis)
    {
        this.emojis = emojis;
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.layout_decorate_item, parent, false);
        return new EmojiViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position)
    {
        holder.bind(position);
    }


    @Override
    public int getItemCount()
    {
        // A null list, as before the first settled result, reports zero rows, so nothing is bound.
        return emojis == null ? 0 : emojis.size();
    }

    public Emoji getItem(int position)
    {
        // Returns null rather than throwing when the list is missing or the position is at or past
        // its end; for example, size 3 and position 3 gives null.
        return emojis != null && emojis.size() > position
                ? emojis.get(position) : null;
    }

    class EmojiViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        TextView textView;
        TextView indexView;

        RelativeLayout foregroundLayout;
        RelativeLayout leftBackgroundLayout;
        RelativeLayout rightBackgroundLayout;

        /**
         * Reassigned on every bind, so a recycled holder always clicks through to the row it now
         * shows.
         */
        int position;

        EmojiViewHolder(View view)
        {
            super(view);

            textView = view.findViewById(R.id.tvText);

            indexView = view.findViewById(R.id.tvIndex);

            foregroundLayout = view.findViewById(R.id.view_foreground);

            leftBackgroundLayout = view.findViewById(R.id.view_background_left);
            rightBackgroundLayout = view.findViewById(R.id.view_background_right);

            foregroundLayout.setOnClickListener(this);
        }

        void bind(int position)
        {
            this.position = position;
            textView.setText(emojis.get(position).content);
            // The index is one-based: position 0 shows "1".
            indexView.setText(String.valueOf(position + 1));
        }

        @Override
        public void onClick(View v)
        {
            listener.onItemClick(v, emojis.get(position));
        }
    }
}
