package com.rendara.textart.textstyle.ui.defaultstyle.stylish;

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
 * Lists grace styles. Picking one returns it as the activity result, with its label replaced by
 * its id.
 */
public class GraceFragment extends BaseFragment implements GraceSelectContract.GraceSelectView {

    private GraceAdapter adapter;

    private GraceDefaultViewModel viewModel;

    private GraceSelectContract.GraceClickListener presenter;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        presenter = new GracePresenter(this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout differs from the style tab's, but must also contain progressBar and rvStyle.
        View root = inflater.inflate(R.layout.fragment_style, container, false);
        progressBar = root.findViewById(R.id.progressBar);

        RecyclerView rvStyle = root.findViewById(R.id.rvStyle);
        adapter = new GraceAdapter(i());
        adapter.setClickListener(presenter);
        rvStyle.setLayoutManager(new LinearLayoutManager(i()));
        rvStyle.setItemAnimator(new al());
        rvStyle.setAdapter(adapter);

        return root;
    }

    @Override
    public void i(Bundle savedInstanceState) {
        super.i(savedInstanceState);
        viewModel = v.a(this).a(GraceDefaultViewModel.class);

        // The observer is registered before the original text is forwarded.
        observeGraces();

        if (f() != null) {
            String original = f().getString("original_text");
            // A missing key leaves the ViewModel's original text untouched.
            if (original != null) {
                applyOriginalText(original);
            }
        }
    }

    private void observeGraces() {
        viewModel.getStyles().a(this, listResource -> {
            if (listResource.status == Status.LOADING) {
                setProgressVisible(true);
            } else {
                setProgressVisible(false);
            }

            // Every status except LOADING replaces the list, including ERROR. data may then be
            // null, which the adapter counts as empty.
            if (listResource.status != Status.LOADING) {
                adapter.setItems(listResource.data);
                adapter.e();
            }

            if (listResource.status == Status.ERROR) {
                // The error is shown only when nothing can be listed. An error that still carries
                // data stays silent.
                if (listResource.data == null || listResource.data.size() == 0) {
                    showSnackbar("Network connection error");
                }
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
        presenter.detachView();
        super.b_();
    }

    public void applyOriginalText(String originalText) {
        viewModel.getOriginalText().b(originalText);
    }

    @Override
    public void onStyleSelected(StyleItem item) {
        Intent result = new Intent();
        // The caller reads the chosen item back under the "style" key.
        result.putExtra("style", item);
        i().setResult(Activity.RESULT_OK, result);
        // Finishing closes the tab host with this result.
        i().finish();
    }
}
