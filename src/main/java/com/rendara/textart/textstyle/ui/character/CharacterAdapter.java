/*
 * Grid adapter for Character items that shows each item's content and passes clicks to a
 * CharacterListener. setCharacters swaps in the list, and the caller must call
 * notifyDataSetChanged afterwards. Each holder registers itself as both the click and the touch
 * listener of its row, which briefly enlarges the row while it is pressed.
 */
package com.rendara.textart.textstyle.ui.character;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.db.model.Character;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CharacterAdapter extends RecyclerView.Adapter {
    private List<Character> items;
    /**
     * The activity is held weakly and used only to get the inflater in createHolder.
     */
    private WeakReference<Activity> activityRef;
    private CharacterContract.CharacterListener listener;


    CharacterAdapter(Activity activity) {
        activityRef = new WeakReference<>(activity);
        items = new ArrayList<>();
    }

    void setListener(CharacterContract.CharacterListener listener) {
        this.listener = listener;
    }

    void setCharacters(List<Character> characters) {
        // Stores the given reference as it is; a null list makes getItemCount return 0.
        items = characters;
    }

    public CharacterHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(activityRef.get()).inflate(R.layout.layout_character_item, parent, false);
        return new CharacterHolder(view);
    }


    public void bindItem(CharacterHolder holder, int position) {
        holder.bind(position);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CharacterHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    class CharacterHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {
        TextView textView;
        /**
         * Set at each bind, so a recycled row's click reports the item it currently shows.
         */
        int position;

        CharacterHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tvCharacter);
            view.setOnClickListener(this);
            view.setOnTouchListener(this);
       }

        void bind(int pos) {
            this.position = pos;
            textView.setText(items.get(pos).content);
        }

        @Override
        public void onClick(View v) {
            // The whole row view is passed so the listener can check the row's id.
            listener.onCharacterClick(v, items.get(position));
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A press scales the cell to 120%; any other action, such as move, up or cancel,
            // restores it to 100%.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setScaleX(1.2f);
                v.setScaleY(1.2f);
            } else {
                v.setScaleX(1f);
                v.setScaleY(1f);
            }
            // Returning false leaves the event unconsumed, so the click listener still fires.
            return false;
        }
    }
}
