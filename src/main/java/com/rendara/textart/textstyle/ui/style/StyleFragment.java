/*
 * Lists text styles with the same wiring as the shape screen: the click handler in onCreate, the
 * adapter and one swipe helper per direction in onCreateView, and LiveData observation in
 * onActivityCreated. It also seeds the ViewModel with the "original_text" argument when one is
 * passed, and setOriginalText pushes later text the same way. A tap sets the editor text through
 * MainActivity, a right swipe shares an item's text and a left swipe copies it.
 */
package com.rendara.textart.textstyle.ui.style;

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

public class StyleFragment extends BaseFragment implements StyleSwipeCallback.StyleSwipeListener,
        StyleContract.StyleView {

    private StyleContract.StyleItemClickListener presenter;

    private StyleViewModel viewModel;
    private StyleAdapter adapter;

    public StyleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new StyleClickHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_style, container, false);

        progressBar = view.findViewById(R.id.progressBar);

        RecyclerView recyclerView = view.findViewById(R.id.rvStyle);

        adapter = new StyleAdapter(getActivity());
        adapter.setItemClickListener(presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Animates item changes, such as the rebind that returns a row after a swipe.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Each helper allows one swipe direction, so its callback knows which background layer to
        // reveal.
        ItemTouchHelper.SimpleCallback itemTouchLeftCallback =
                new StyleSwipeCallback(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchLeftCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        ItemTouchHelper.SimpleCallback itemTouchRightCallback =
                new StyleSwipeCallback(0, ItemTouchHelper.RIGHT, this);
        itemTouchHelper = new ItemTouchHelper(itemTouchRightCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders scopes the ViewModel to this fragment, so the same instance comes
        // back after a configuration change.
        viewModel = ViewModelProviders.of(this).get(StyleViewModel.class);
        observeStyles();

        // Applied after the observer is registered. Only a non-null "original_text" string from
        // getArguments() is forwarded.
        if (getArguments() != null) {
            String originalText = getArguments().getString("original_text");
            if (originalText != null) {
                setOriginalText(originalText);
            }
        }
    }

    private void observeStyles() {
        // Bound to the view lifecycle, so updates stop when the fragment's view is destroyed.
        viewModel.getStyles().observe(getViewLifecycleOwner(), resource -> {
            if (resource != null && resource.status == Status.LOADING) {
                setProgressVisible(true);
            } else {
                setProgressVisible(false);
            }
            // Success and error both replace the list; null data leaves the adapter with zero
            // rows.
            if (resource.status != Status.LOADING) {
                adapter.setItems(resource.data);
                adapter.notifyDataSetChanged();
            }
            // Warns only when the error leaves nothing to list; an error that arrives with cached
            // items stays silent.
            if (resource.status == Status.ERROR && (resource.data == null || resource.data.size() == 0)) {
                showSnackbar("Network connection error");
            }
        });
    }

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

    /**
     * Needs viewModel, which is assigned in onActivityCreated(Bundle). A call made before then finds viewModel
     * null.
     */
    public void setOriginalText(String text) {
        // LiveData requires setValue to run on the main thread; observers of the original text
        // then receive the new value.
        viewModel.getOriginalText().setValue(text);
    }

    @Override
    public void showText(String text) {
        // Nothing happens when getActivity() returns null. Otherwise the host must be a MainActivity, or the
        // cast throws.
        if (getActivity() !=  null) {
            ((MainActivity) getActivity()).setEditorText(text);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if(direction == ItemTouchHelper.RIGHT) {
            // Both branches read the item before adapter.notifyItemChanged(position) runs at the end.
            final String styleText = adapter.getItem(position).text;
            ShareHelper.handleAction(getActivity(), styleText, ShareHelper.SHARE);
        } else if (direction == ItemTouchHelper.LEFT) {
            final String styleText = adapter.getItem(position).text;
            ShareHelper.handleAction(getActivity(), styleText, ShareHelper.COPY);
        }
        // Nothing is removed from the list, so rebinding the position puts the swiped row back in
        // place.
        adapter.notifyItemChanged(position);
    }
}
