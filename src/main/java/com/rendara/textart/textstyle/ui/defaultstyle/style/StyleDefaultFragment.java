package com.rendara.textart.textstyle.ui.defaultstyle.style;

import android.app.Activity;
import android.arch.lifecycle.v;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.al;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BaseFragment;
import com.rendara.textart.textstyle.repository.Status;
import com.rendara.textart.textstyle.ui.style.StyleItem;

/**
 * Lists the default styles. Picking one returns it to the caller as the activity result.
 */
public class StyleDefaultFragment extends BaseFragment implements StyleSelectContract.StyleSelectView {

    private StyleAdapter adapter;

    private StyleDefaultViewModel viewModel;

    private StyleSelectContract.StyleClickListener presenter;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Must exist before the adapter is built below. Otherwise the adapter gets a null listener
        // and clicks do nothing.
        presenter = new StyleDefaultPresenter(this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_default, container, false);
        // The layout must contain progressBar and rvStyle.
        progressBar = root.findViewById(R.id.progressBar);

        RecyclerView rvStyle = root.findViewById(R.id.rvStyle);
        adapter = new StyleAdapter(i());
        adapter.setClickListener(presenter);
        rvStyle.setLayoutManager(new LinearLayoutManager(i()));
        rvStyle.setItemAnimator(new al());
        rvStyle.setAdapter(adapter);

        return root;
    }

    @Override
    public void i(Bundle savedInstanceState) {
        super.i(savedInstanceState);
        viewModel = v.a(this).a(StyleDefaultViewModel.class);

        observeStyles();
    }

    private void observeStyles() {
        viewModel.getStyles().a(this, listResource -> {
            if (listResource.status == Status.LOADING) {
                setProgressVisible(true);
            } else {
                setProgressVisible(false);
            }

            // Only SUCCESS replaces the list. Other statuses leave the current items in place.
            if (listResource.status == Status.SUCCESS) {
                adapter.setItems(listResource.data);
                adapter.e();
            }
        });
    }

    @Override
    public void t() {
        super.t();
        presenter.attachView(this);
    }

    @Override
    public void b_() {
        // Detaches before the superclass teardown, pairing with attachView in t().
        presenter.detachView();
        super.b_();
    }

    @Override
    public void onStyleSelected(StyleItem item) {
        Intent result = new Intent();
        // putExtra accepts this only because StyleItem is Parcelable or Serializable. The caller
        // reads it back under "style".
        result.putExtra("style", item);
        i().setResult(Activity.RESULT_OK, result);
        // Finishing closes the whole tab host, not just this list.
        i().finish();
    }
}
