/*
 * Hosts the face grid and ties its parts together: the presenter turns taps into text inserted in
 * the main activity, two swipe helpers share or copy a row's text, and the view model's live
 * result fills the adapter. onCreate builds the presenter before onCreateView passes it to the
 * adapter. The view model is observed in onActivityCreated, once the view exists. The status of
 * each emitted resource decides the progress bar and the error message.
 */
package com.rendara.textart.textstyle.ui.face;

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

public class FaceFragment extends BaseFragment implements
        FaceContract.FaceView,
        FaceSwipeCallback.SwipeListener
{
    private FaceAdapter adapter;
    private FaceViewModel viewModel;
    private FaceContract.OnFaceClickListener presenter;

    /**
     * These starting values last only until onCreate calls configureTimings, which sets
     * animDuration to 264; being protected, that method can be overridden to choose other timings.
     */
    protected long initialDelay = 1;
    protected long animDuration = 200;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        presenter = new FacePresenter(this);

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

        RecyclerView rvFace = root.findViewById(R.id.rvDecorate);

        adapter = new FaceAdapter(getActivity());
        adapter.setListener(presenter);

        rvFace.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvFace.setAdapter(adapter);

        // One helper per direction on the same list, so each callback knows which background to
        // show; the 0 drag flags leave dragging off.
        FaceSwipeCallback leftSwipe = new FaceSwipeCallback(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper leftItemTouchHelper = new ItemTouchHelper(leftSwipe);
        leftItemTouchHelper.attachToRecyclerView(rvFace);

        FaceSwipeCallback rightSwipe = new FaceSwipeCallback(0, ItemTouchHelper.RIGHT, this);
        ItemTouchHelper rightItemTouchHelper = new ItemTouchHelper(rightSwipe);
        rightItemTouchHelper.attachToRecyclerView(rvFace);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(this).get(FaceViewModel.class);

        observeViewModel();
    }

    private void observeViewModel()
    {
        // Bound to the view lifecycle, so the observer ends with the view, and a new view
        // subscribes again and gets the latest result.
        viewModel.getFaces().observe(getViewLifecycleOwner(), faceResource ->
        {
            if (faceResource.status == Status.LOADING)
            {
                setProgressVisible(true);
            }
            else
            {
                setProgressVisible(false);
            }

            // A settled result, success or error, always replaces the list; null data is accepted
            // because getItemCount reads it as empty.
            if (faceResource.status != Status.LOADING)
            {
                adapter.setFaces(faceResource.data);
                adapter.notifyDataSetChanged();
            }

            // The message shows only when an error leaves nothing to display; an error carrying,
            // say, 3 cached faces shows them without a message.
            if (faceResource.status == Status.ERROR && (faceResource.data == null || faceResource.data.size() == 0))
            {
                showSnackbar("Network connection error");
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Attach and detach frame the resumed state; the presenter ignores taps while its view is
        // null.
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
        // getActivity is null after detachment; the cast assumes a MainActivity host.
        if (getActivity() != null)
            ((MainActivity) getActivity()).insertAtCursor(text);
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position)
    {
        // A right swipe shares the text and a left swipe copies it.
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

        // Nothing is removed: rebinding the swiped row puts it back in place after the action.
        adapter.notifyItemChanged(position);
    }
}
