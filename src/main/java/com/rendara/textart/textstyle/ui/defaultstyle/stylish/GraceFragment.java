/*
 * Lists Grace styles from GraceViewModel and hands the tapped one back to the calling activity as
 * its result. Taps go from GraceAdapter to GracePresenter, which calls onStyleSelected here. The
 * presenter is built in onCreate, given to the adapter in onCreateView, and attached only between
 * onResume and onPause. An "original_text" argument, when present, is pushed into the view model's
 * source text after observation starts.
 */
package com.rendara.textart.textstyle.ui.defaultstyle.stylish;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BaseFragment;
import com.rendara.textart.textstyle.repository.Status;
import com.rendara.textart.textstyle.ui.grace.GraceViewModel;
import com.rendara.textart.textstyle.ui.style.StyleItem;

public class GraceFragment extends BaseFragment implements GraceSelectContract.GraceSelectView {

    private GraceAdapter adapter;

    private GraceViewModel viewModel;

    private GraceSelectContract.GraceClickListener presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before onCreateView, which registers it with the adapter.
        presenter = new GracePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_style, container, false);
        progressBar = root.findViewById(R.id.progressBar);

        RecyclerView rvStyle = root.findViewById(R.id.rvStyle);
        adapter = new GraceAdapter(getActivity());
        adapter.setClickListener(presenter);
        rvStyle.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStyle.setItemAnimator(new DefaultItemAnimator());
        rvStyle.setAdapter(adapter);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is created before the argument is applied because applyOriginalText
        // writes into it.
        viewModel = ViewModelProviders.of(this).get(GraceViewModel.class);

        observeGraces();

        // A missing bundle or key skips the call, but an empty string, such as the one
        // SelectDefaultActivity passes, is still applied.
        if (getArguments() != null) {
            String original = getArguments().getString("original_text");
            if (original != null) {
                applyOriginalText(original);
            }
        }
    }

    /**
     * Unlike the default style list, any finished status replaces the rows. An error that carries
     * cached data still shows it, and one without data clears the list to zero rows.
     */
    private void observeGraces() {
        viewModel.getStyles().observe(getViewLifecycleOwner(), listResource -> {
            if (listResource.status == Status.LOADING) {
                setProgressVisible(true);
            } else {
                setProgressVisible(false);
            }

            if (listResource.status != Status.LOADING) {
                adapter.setItems(listResource.data);
                adapter.notifyDataSetChanged();
            }

            // The snackbar appears only when the error leaves nothing to show, that is, when data
            // is null or the list is empty.
            if (listResource.status == Status.ERROR) {
                if (listResource.data == null || listResource.data.size() == 0) {
                    showSnackbar("Network connection error");
                }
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
     * LiveData setValue must run on the main thread, and the view model must already be obtained,
     * so this works only after onActivityCreated.
     */
    public void applyOriginalText(String originalText) {
        viewModel.getSourceText().setValue(originalText);
    }

    @Override
    public void onStyleSelected(StyleItem item) {
        // The chosen item is returned under "style", and the host activity finishes at once.
        Intent result = new Intent();
        result.putExtra("style", item);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }
}
