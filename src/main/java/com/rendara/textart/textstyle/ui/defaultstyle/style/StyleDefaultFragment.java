/*
 * Shows the default style list loaded through StyleDefaultViewModel and returns the tapped style
 * to the calling activity. Taps go from the adapter to StyleDefaultPresenter and then to
 * onStyleSelected here, which sets RESULT_OK with the item and finishes the host activity. The
 * presenter is created in onCreate, handed to the adapter in onCreateView, and attached and
 * detached in onResume and onPause.
 */
package com.rendara.textart.textstyle.ui.defaultstyle.style;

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
import com.rendara.textart.textstyle.ui.style.StyleItem;

public class StyleDefaultFragment extends BaseFragment implements StyleSelectContract.StyleSelectView {

    private StyleAdapter adapter;

    private StyleDefaultViewModel viewModel;

    private StyleSelectContract.StyleClickListener presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before onCreateView so the adapter can receive it as its click listener.
        presenter = new StyleDefaultPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_default, container, false);
        // Assigns the progress bar field inherited from BaseFragment.
        progressBar = root.findViewById(R.id.progressBar);

        RecyclerView rvStyle = root.findViewById(R.id.rvStyle);
        adapter = new StyleAdapter(getActivity());
        adapter.setClickListener(presenter);
        rvStyle.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStyle.setItemAnimator(new DefaultItemAnimator());
        rvStyle.setAdapter(adapter);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model and its loaded list survive
        // configuration changes. It is obtained here, after the view exists, because observing
        // uses the view lifecycle owner.
        viewModel = ViewModelProviders.of(this).get(StyleDefaultViewModel.class);

        observeStyles();
    }

    /**
     * Observes with the view lifecycle so updates stop when the view is destroyed. The progress
     * bar follows LOADING only, and the list is replaced only on SUCCESS, so other statuses keep
     * whatever is already shown.
     */
    private void observeStyles() {
        viewModel.getStyles().observe(getViewLifecycleOwner(), listResource -> {
            if (listResource.status == Status.LOADING) {
                setProgressVisible(true);
            } else {
                setProgressVisible(false);
            }

            if (listResource.status == Status.SUCCESS) {
                adapter.setItems(listResource.data);
                adapter.notifyDataSetChanged();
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
        // Detaches before the superclass teardown, pairing with attachView in onResume().
        presenter.detachView();
        super.onPause();
    }

    @Override
    public void onStyleSelected(StyleItem item) {
        // The picked item goes back under the "style" extra, and finishing right after means the
        // host activity closes as soon as a style is chosen.
        Intent result = new Intent();
        result.putExtra("style", item);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }
}
