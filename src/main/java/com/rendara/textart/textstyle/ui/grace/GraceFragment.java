/*
 * Builds a style list fed by GraceViewModel. Text given to setSourceText goes into the view model,
 * and the styles LiveData it drives is observed to update the progress bar, the adapter and an
 * error snackbar. Row clicks travel from StyleAdapter to StylePresenter, which calls insertText
 * back here to replace the host editor's text. The presenter is created in onCreate and attached
 * to this view from onResume to onPause. Swipes come back through onSwiped with the row's adapter
 * position.
 */
package com.rendara.textart.textstyle.ui.grace;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
 * Lists styles of the current source text. A clicked style is inserted into the editor, and a
 * swipe right shares the item's text and a swipe left copies it.
 */
public class GraceFragment extends BaseFragment implements GraceContract.GraceView,
        SwipeCallback.SwipeListener {

    /**
     * Null until onActivityCreated, so setSourceText must not be called before that point.
     */
    private GraceViewModel viewModel;
    private StyleAdapter adapter;
    private GraceContract.StyleClickListener presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onCreateView so the adapter built there receives a non-null
        // click listener.
        presenter = new StylePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_style, container, false);
        progressBar = rootView.findViewById(R.id.progressBar);
        RecyclerView recyclerView = rootView.findViewById(R.id.rvStyle);
        adapter = new StyleAdapter(getActivity());
        adapter.setClickListener(presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        //enable swipe actions
        SwipeCallback callback = new SwipeCallback(0, ItemTouchHelper.LEFT, this);
        // There is one helper per direction, both on the same list, so each SwipeCallback holds
        // exactly LEFT or RIGHT and can choose which background to reveal.
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
        callback = new SwipeCallback(0, ItemTouchHelper.RIGHT, this);
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(GraceViewModel.class);
        // The view model and its observer must exist before the argument text is written below,
        // because setSourceText writes into the view model.
        observeStyles();

        if (getArguments() != null) {
            String originalText = getArguments().getString("original_text");
            if (originalText != null) {
                setSourceText(originalText);
            }
        }
    }

    private void observeStyles() {
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed.
        viewModel.getStyles().observe(getViewLifecycleOwner(), listResource -> {
            //update loading status
            if (listResource.status == Status.LOADING) {
                setProgressVisible(true);
            } else {
                setProgressVisible(false);
            }

            //update loaded data
            if (listResource.status != Status.LOADING) {
                // Applied for every non-loading status, ERROR included; null data leaves the list
                // empty, since getItemCount counts null as zero.
                adapter.setStyles(listResource.data);
                adapter.notifyDataSetChanged();
            }

            //update error data
            if ((listResource.status == Status.ERROR) &&
                    (listResource.data == null || listResource.data.size() == 0)) {
                // Shown only when an error leaves nothing to display; an error that still carries
                // items keeps the list silent.
                showSnackbar("Network connection error");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching here and detaching in onPause limit the presenter's hold on this view to the
        // resumed period.
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        presenter.detachView();
        super.onPause();
    }

    public void setSourceText(String originalText) {
        // Called at start with the argument text, and later by MainActivity's delayed refresh task
        // after each edit.
        viewModel.getSourceText().setValue(originalText);
    }

    @Override
    public void insertText(String text) {
        // Skipped when getActivity() returns null. The cast assumes the host is MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setEditorText(text);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir, int position) {
        // the action passed along depends on the swipe direction
        if (swipeDir == ItemTouchHelper.RIGHT) {
            // position is the adapter position that SwipeCallback read when the swipe finished.
            String text = adapter.getStyle(position).text;
            ShareHelper.handleAction(getActivity(), text, ShareHelper.SHARE);
        } else if (swipeDir == ItemTouchHelper.LEFT) {
            String text = adapter.getStyle(position).text;
            ShareHelper.handleAction(getActivity(), text, ShareHelper.COPY);
        }

        // Nothing is removed from the list; notifying the change rebinds the row so it is drawn
        // back in place after the swipe.
        adapter.notifyItemChanged(position);
    }
}
