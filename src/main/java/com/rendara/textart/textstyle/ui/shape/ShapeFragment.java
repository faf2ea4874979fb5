/*
 * Lists shapes on screen. The fragment creates the click handler in onCreate, builds the adapter
 * and two swipe helpers in onCreateView, and in onActivityCreated observes the ViewModel's
 * LiveData, feeding each non-loading result into the adapter. A tap goes from the adapter to the
 * handler and back to showText, which inserts the text through the host MainActivity. A right
 * swipe shares a row's content and a left swipe copies it through ShareHelper. The handler is
 * attached on resume and detached on pause.
 */
package com.rendara.textart.textstyle.ui.shape;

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

public class ShapeFragment extends BaseFragment implements ShapeSwipeCallback.ShapeSwipeListener,
        ShapeContract.ShapeView {

    private ShapeViewModel viewModel;

    private ShapeAdapter adapter;
    private ShapeContract.ShapeItemClickListener presenter;

    protected long fastDuration = 1;
    protected long slowDuration = 200;

    public ShapeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ShapeClickHandler(this);
        // Runs after the field initializers, so its values replace theirs: slowDuration goes from
        // 200 to 264, and a subclass that overrides setDurations decides both values.
        setDurations();
    }

    protected void setDurations() {
        fastDuration = 1;
        slowDuration = 264;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decorate, container, false);

        progressBar = view.findViewById(R.id.progressBar);

        RecyclerView recyclerView = view.findViewById(R.id.rvDecorate);

        // The adapter is created here, before observeShapes registers in onActivityCreated, so the
        // observer always finds it set.
        adapter = new ShapeAdapter(getActivity());
        adapter.setItemClickListener(presenter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // There is one helper per direction: each callback allows a single swipe direction and
        // uses it to choose which background to reveal.
        ItemTouchHelper.SimpleCallback itemTouchLeftCallback =
                new ShapeSwipeCallback(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchLeftCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        ItemTouchHelper.SimpleCallback itemTouchRightCallback =
                new ShapeSwipeCallback(0, ItemTouchHelper.RIGHT, this);
        itemTouchHelper = new ItemTouchHelper(itemTouchRightCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(ShapeViewModel.class);
        observeShapes();
    }

    private void observeShapes() {
        // getViewLifecycleOwner ties the observer to the fragment's view, so updates stop when the
        // view is destroyed and start again for a new view.
        viewModel.getShapes().observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == Status.LOADING) {
                setProgressVisible(true);
            } else {
                setProgressVisible(false);
            }
            // SUCCESS and ERROR both replace the list, even when data is null, which the adapter
            // counts as zero rows.
            if (resource.status != Status.LOADING) {
                adapter.setShapes(resource.data);
                adapter.notifyDataSetChanged();
            }
            // The snackbar appears only when an error leaves nothing to show. ERROR with 3 cached
            // shapes updates the list silently, while ERROR with null or empty data warns.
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

    @Override
    public void showText(String text) {
        // Does nothing when getActivity() returns null. Otherwise the host must be a MainActivity, or the
        // cast throws.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).insertAtCursor(text);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        if(direction == ItemTouchHelper.RIGHT) {
            // Both branches read the item before adapter.notifyItemChanged(position) runs at the end.
            final String shapeText = adapter.getItem(position).content;
            ShareHelper.handleAction(getActivity(), shapeText, ShareHelper.SHARE);
        } else if (direction == ItemTouchHelper.LEFT) {
            final String shapeText = adapter.getItem(position).content;
            ShareHelper.handleAction(getActivity(), shapeText, ShareHelper.COPY);
        }
        // ItemTouchHelper leaves a swiped row moved out of place, and nothing is removed here, so
        // rebinding the row brings it back.
        adapter.notifyItemChanged(position);
    }
}
