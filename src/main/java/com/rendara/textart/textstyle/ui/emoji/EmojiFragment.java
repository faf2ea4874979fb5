/*
 * Hosts the emoji grid and connects its parts: the presenter handles taps and inserts the chosen
 * text into the main activity, two swipe helpers copy or share a row's text, and the view model's
 * live result fills the adapter. The presenter is built in onCreate, before onCreateView hands it
 * to the adapter. The view model is observed in onActivityCreated, once the view exists. Progress
 * and error feedback follow the status of each emitted resource.
 */
package com.rendara.textart.textstyle.ui.emoji;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BaseFragment;
import com.rendara.textart.textstyle.repository.Status;
import com.rendara.textart.textstyle.ui.main.MainActivity;
import com.rendara.textart.textstyle.util.ShareHelper;

public class EmojiFragment extends BaseFragment implements
        EmojiContract.EmojiView,
        EmojiSwipeCallback.SwipeListener
{
    private EmojiAdapter adapter;
    private EmojiViewModel viewModel;
    private EmojiContract.OnEmojiClickListener presenter;

    /**
     * These are defaults only: configureTimings, run in onCreate, replaces them, so animDuration
     * is 264 afterwards. Because it is protected, a subclass can override it to pick other values.
     */
    protected long initialDelay = 1;
    protected long animDuration = 200;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        presenter = new EmojiPresenter(this);

        configureTimings();
    }

    protected void configureTimings()
    {
        initialDelay = 1;
        animDuration = 264;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_decorate, container, false);

        progressBar = root.findViewById(R.id.progressBar);

        RecyclerView rvEmoji = root.findViewById(R.id.rvDecorate);

        adapter = new EmojiAdapter(getActivity());
        adapter.setListener(presenter);

        rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvEmoji.setAdapter(adapter);

        // Two helpers sit on one list, each allowing a single swipe direction, so each callback
        // knows which background to reveal; the 0 drag flags turn dragging off.
        EmojiSwipeCallback leftSwipe = new EmojiSwipeCallback(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper leftItemTouchHelper = new ItemTouchHelper(leftSwipe);
        leftItemTouchHelper.attachToRecyclerView(rvEmoji);

        EmojiSwipeCallback rightSwipe = new EmojiSwipeCallback(0, ItemTouchHelper.RIGHT, this);
        ItemTouchHelper rightItemTouchHelper = new ItemTouchHelper(rightSwipe);
        rightItemTouchHelper.attachToRecyclerView(rvEmoji);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(EmojiViewModel.class);

        observeViewModel();

    }

    private void observeViewModel()
    {
        // The observer is tied to the view lifecycle, so it is dropped with the view, and a
        // recreated view subscribes again and receives the latest result.
        viewModel.getEmojis().observe(getViewLifecycleOwner(), emojiResource ->
        {
            if (emojiResource.status == Status.LOADING)
            {
                setProgressVisible(true);
            }
            else
            {
                setProgressVisible(false);
            }

            // Any settled result, success or error, replaces the list; null data is accepted
            // because getItemCount treats it as empty.
            if (emojiResource.status != Status.LOADING)
            {
                adapter.setEmojis(emojiResource.data);
                adapter.notifyDataSetChanged();
            }

            // The snackbar appears only when an error leaves nothing to show; an error that still
            // carries, say, 5 cached items shows those items silently.
            if (emojiResource.status == Status.ERROR && (emojiResource.data == null || emojiResource.data.size() == 0))
            {
                showSnackbar("Network connection error");
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Attach and detach bracket the resumed state; the presenter ignores taps whenever its
        // view is null.
        presenter.attachView(this);
    }

    @Override
    public void onPause()
    {
        presenter.detachView();
        super.onPause();
    }

    @Override
    public void showText(String text)
    {
        // getActivity is null once the fragment is detached; the cast assumes the host is
        // MainActivity.
        if (getActivity() != null)
            ((MainActivity) getActivity()).insertAtCursor(text);
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position)
    {
        // A right swipe shares the row's text and a left swipe copies it.
        if (direction == ItemTouchHelper.RIGHT)
        {
            String text = adapter.getItem(position).content;
            ShareHelper.handleAction(getActivity(), text, ShareHelper.SHARE);
        }
        else if (direction == ItemTouchHelper.LEFT)
        {
            String text = adapter.getItem(position).content;
            ShareHelper.handleAction(getActivity(), text, ShareHelper.COPY);
        }

        // The item is never removed: rebinding the swiped row brings it back into place after the
        // action.
        adapter.notifyItemChanged(position);
    }
}
