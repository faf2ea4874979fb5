/*
 * Feeds a two-column grid of faces: each row shows an item's text and a one-based index, and a tap
 * on the row's foreground layer reaches the listener together with the face under that row. The
 * fragment sets the list and listener directly. The adapter keeps no copy of the list, so
 * notifyDataSetChanged must follow setFaces. The holder's foreground and two background layouts
 * are what the swipe callback moves and reveals.
 */
package com.rendara.textart.textstyle.ui.face;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.db.model.Face;

import java.util.List;

public class FaceAdapter extends RecyclerView.Adapter<FaceAdapter.FaceViewHolder>
{
    private Context context;
    private FaceContract.OnFaceClickListener listener;
    private List<Face> faces;

    FaceAdapter(Context context)
    {
        this.context = context;
    }

    void setListener(FaceContract.OnFaceClickListener event)
    {
        this.listener = event;
    }

    void setFaces(List<Face> faces)
    {
        this.faces = faces;
    }

    @NonNull
    @Override
    public FaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.layout_decorate_item, parent, false);
        return new FaceViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull FaceViewHolder holder, int position)
    {
        holder.bind(position);
    }


    @Override
    public int getItemCount()
    {
        // A null list, as before any settled result, counts as zero rows.
        return faces == null ? 0 : faces.size();
    }

    public Face getItem(int position)
    {
        // Yields null instead of throwing when there is no list or the position is not below its
        // size; for example, 4 faces and position 4 gives null.
        return faces != null && faces.size() > position
                ? faces.get(position) : null;
    }

    class FaceViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        TextView textView;
        TextView indexView;

        RelativeLayout foregroundLayout;
        RelativeLayout leftBackgroundLayout;
        RelativeLayout rightBackgroundLayout;

        /**
         * Reassigned on each bind, so after recycling a click always refers to the row now
         * displayed.
         */
        int position;

        FaceViewHolder(View view)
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
            textView.setText(faces.get(position).content);
            // Shown one-based: position 2 displays "3".
            indexView.setText(String.valueOf(position + 1));
        }

        @Override
        public void onClick(View v)
        {
            listener.onItemClick(v, faces.get(position));
        }
    }
}
