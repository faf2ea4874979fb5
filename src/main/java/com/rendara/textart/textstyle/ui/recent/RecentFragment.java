/*
 * Recent-entries screen that observes the view model's LiveData and puts each finished result into
 * the adapter. Row taps go through the presenter, which calls onContentSelected to insert the text
 * at the host activity's cursor. Swipes use two ItemTouchHelpers, one per direction, and end in
 * onSwiped, which passes the row's text to ShareHelper and redraws the row. The presenter is
 * created in onCreate, attached in onResume and detached in onPause.
 */
package com.rendara.textart.textstyle.ui.recent;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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

public class RecentFragment extends BaseFragment implements RecentContract.RecentView,
        SwipeCallback.SwipeListener {

    private RecentViewModel viewModel;

    private RecentAdapter adapter;

    private RecentContract.OnItemClickListener presenter;
    protected long minDelay = 1;
    protected long maxDelay = 200;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView, which gives it to the adapter as the click listener.
        presenter = new RecentPresenter(this);

        initTimings();
    }

    protected void initTimings() {
        minDelay = 1;
        maxDelay = 200 + 64;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decorate, container, false);

        progressBar = view.findViewById(R.id.progressBar);

        RecyclerView rvRecent = view.findViewById(R.id.rvDecorate);
        adapter = new RecentAdapter(getActivity());
        adapter.setOnItemClickListener(presenter);
        rvRecent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecent.setAdapter(adapter);

        // One helper per direction, so each SwipeCallback knows its single direction and can
        // choose which background to reveal.
        ItemTouchHelper.SimpleCallback simpleCallback = new SwipeCallback(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(simpleCallback).attachToRecyclerView(rvRecent);

        ItemTouchHelper.SimpleCallback rightSwipeCallback = new SwipeCallback(0, ItemTouchHelper.RIGHT, this);
        new ItemTouchHelper(rightSwipeCallback).attachToRecyclerView(rvRecent);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model and its LiveData survive a configuration
        // change.
        viewModel = ViewModelProviders.of(this).get(RecentViewModel.class);

        // recent list
        observeRecents();
    }

    private void observeRecents() {
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed; it
        // is registered after onCreateView, so adapter is already set.
        viewModel.getRecents().observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == Status.LOADING) {
                setProgressVisible(true);
            } else {
                setProgressVisible(false);
            }

            // While loading, the adapter keeps its previous items; success and error both replace
            // them, and null data shows as an empty list.
            if (resource.status != Status.LOADING) {
                adapter.setItems(resource.data);
                adapter.notifyDataSetChanged();
            }

            // The message appears only when there is nothing to show, so rows delivered with an
            // error still display without a snackbar.
            if (resource.status == Status.ERROR && (resource.data == null || resource.data.size() == 0)) {
                showSnackbar("Network connection error");
            }
        });
    }

    // region lifeCycle
    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        presenter.detachView();
        super.onPause();
    }

    @Override
    public void onContentSelected(String content) {
        // getActivity is null once the fragment is detached; the host must be a MainActivity, or
        // the cast throws.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).insertAtCursor(content);
        }
    }

    /**
     * position is the holder's adapter position, read by SwipeCallback when the swipe completes.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if (direction == ItemTouchHelper.RIGHT) {
            // Each direction passes the swiped text to its own action.
            String text = adapter.getItem(position).content;
            ShareHelper.handleAction(getActivity(), text, ShareHelper.SHARE);
        } else if (direction == ItemTouchHelper.LEFT) {
            String text = adapter.getItem(position).content;
            ShareHelper.handleAction(getActivity(), text, ShareHelper.COPY);
        }
        // the item stays in the list, so the swiped row is redrawn
        adapter.notifyItemChanged(position);
    }
}
