/*
 * Builds a vertical list of decorated texts and attaches two ItemTouchHelpers, one for each swipe
 * direction, which report finished swipes back to onSwiped. onActivityCreated gets the
 * DecorateViewModel and observes its LiveData, which drives the progress bar and the adapter's
 * list. Row clicks go to the presenter, which calls back showMessage to insert text into the
 * MainActivity host. The presenter holds this view only between onResume and onPause.
 */
package com.rendara.textart.textstyle.ui.decorate;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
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

/**
 * A list of decorated texts. Rows can be clicked or swiped left or right: a right swipe shares the
 * text and a left swipe copies it.
 */
public class DecorateFragment extends BaseFragment implements DecorateContract.DecorateView, SwipeCallback.OnSwipeListener {
    /**
     * Initial values only. setDefaults replaces them when onCreate(Bundle) runs, so maxSize ends up as
     * 264 unless a subclass overrides setDefaults.
     */
    protected long minSize = 1;
    protected long maxSize = 200;

    private DecorateContract.DecorateListener listener;
    private DecorateAdapter adapter;
    private DecorateViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = new DecoratePresenter(this);
        // Runs after the presenter exists and before the view is built.
        setDefaults();
    }

    protected void setDefaults() {
        minSize = 1;
        maxSize = 264;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decorate, container, false);
        // Asign view
        progressBar = view.findViewById(R.id.progressBar);
        RecyclerView recyclerView = view.findViewById(R.id.rvDecorate);
        adapter = new DecorateAdapter(getActivity());
        adapter.setListener(listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Each callback allows a single swipe direction, so the direction it stores tells it which
        // background layer to reveal.
        SwipeCallback leftSwipeCallback = new SwipeCallback(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper leftHelper = new ItemTouchHelper(leftSwipeCallback);
        leftHelper.attachToRecyclerView(recyclerView);

        SwipeCallback rightSwipeCallback = new SwipeCallback(0, ItemTouchHelper.RIGHT, this);
        ItemTouchHelper rightHelper = new ItemTouchHelper(rightSwipeCallback);
        rightHelper.attachToRecyclerView(recyclerView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No factory is needed because DecorateViewModel takes only the Application, which the
        // default factory supplies.
        viewModel = ViewModelProviders.of(this).get(DecorateViewModel.class);
        observeDecorates();
    }

    private void observeDecorates() {
        viewModel.getDecorates().observe(getViewLifecycleOwner(), listResource -> {
            if (listResource.status == Status.LOADING) {
                setProgressVisible(true);
            } else {
                setProgressVisible(false);
            }
            if (listResource.status != Status.LOADING) {
                adapter.setDecorates(listResource.data);
                adapter.notifyDataSetChanged();
            }
            if (listResource.status == Status.ERROR) {
                // The error snackbar shows only when there is no data to display.
                if (listResource.data == null || listResource.data.size() == 0) {
                    showSnackbar("Network connection error");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter checks for a null view, so clicks made after onPause do nothing.
        listener.attachView(this);
    }

    @Override
    public void onPause() {
        listener.detachView();
        super.onPause();
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).insertAtCursor(message);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Right swipes share and left swipes copy. The text is read before notifyItemChanged(position) is
        // called.
        if (direction == ItemTouchHelper.RIGHT) {
            String content = adapter.getDecorate(position).content;
            ShareHelper.handleAction(getActivity(), content, ShareHelper.SHARE);
        } else if (direction == ItemTouchHelper.LEFT) {
            String content = adapter.getDecorate(position).content;
            ShareHelper.handleAction(getActivity(), content, ShareHelper.COPY);
        }
        // Rebinding the swiped row brings it back into the list instead of leaving it swiped off
        // screen.
        adapter.notifyItemChanged(position);
    }
}
