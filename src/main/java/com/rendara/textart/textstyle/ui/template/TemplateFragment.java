/*
 * Lists saved templates, fed by the view model's LiveData, and lets the user act on them. A right
 * swipe removes the row at once and shows an undo snackbar; the presenter deletes the template
 * only if the snackbar closes without UNDO. A left swipe copies the text and restores the row. Row
 * clicks go to the presenter, which calls showMessage to insert the text into MainActivity. The
 * presenter is created in onCreate and is attached only between onResume and onPause.
 */
package com.rendara.textart.textstyle.ui.template;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BaseFragment;
import com.rendara.textart.textstyle.repository.Status;
import com.rendara.textart.textstyle.db.model.Template;
import com.rendara.textart.textstyle.ui.main.MainActivity;
import com.rendara.textart.textstyle.util.ShareHelper;

public class TemplateFragment extends BaseFragment implements TemplateContracts.TemplateView,
        SwipeCallback.SwipeListener {

    private TemplateContracts.ItemActionListener presenter;
    private TemplateViewModel viewModel;
    private TemplateAdapter adapter;

    private TextView emptyView;
    private RelativeLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before onCreateView so that setItemListener receives a non-null presenter.
        presenter = new TemplatePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template, container, false);
        // progressBar is not declared in this class, so it is a field of BaseFragment.
        progressBar = view.findViewById(R.id.progressBar);
        emptyView = view.findViewById(R.id.tvNoItem);
        this.container = view.findViewById(R.id.template_container);
        RecyclerView recyclerView = view.findViewById(R.id.rvTemplate);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TemplateAdapter(getActivity());
        adapter.setItemListener(presenter);
        recyclerView.setAdapter(adapter);

        // One helper per direction, so each callback can tell from its own flag which background
        // to show; both are attached to the same list.
        SwipeCallback callbackLeft = new SwipeCallback(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callbackLeft);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        SwipeCallback callbackRight = new SwipeCallback(0, ItemTouchHelper.RIGHT, this);
        ItemTouchHelper itemTouchHelperRight = new ItemTouchHelper(callbackRight);
        itemTouchHelperRight.attachToRecyclerView(recyclerView);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same ViewModel and LiveData are kept across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(TemplateViewModel.class);
        observeViewModel();
    }

    private void observeViewModel() {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not add a second one.
        viewModel.getTemplates().observe(getViewLifecycleOwner(), resources -> {

            // LOADING shows progress and hides the empty text; every other status hides progress.
            if (resources.status == Status.LOADING)  {
                setEmptyVisible(false);
                setProgressVisible(true);
            } else {
                setProgressVisible(false);
            }

            // Only SUCCESS replaces the rows, so any other status leaves the current list on
            // screen.
            if (resources.status == Status.SUCCESS) {
                if (resources.data == null || resources.data.size() == 0) {
                    setEmptyVisible(true);
                } else {
                    setEmptyVisible(false);
                }
                // The adapter keeps this same list, so swipe removals and undo inserts edit the
                // list held in the resource.
                adapter.setTemplates(resources.data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter ignores clicks while detached, so it is attached here and detached in
        // onPause.
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        presenter.detachView();
        super.onPause();
    }

    @Override
    public void showMessage(String message) {
        // getActivity is null once the fragment is detached; the cast requires the host to be
        // MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).insertAtCursor(message);
        }
    }

    private void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, final int position) {
        // right swipe removes the template (with undo), left swipe passes its text on
        if (direction == ItemTouchHelper.RIGHT) {
            if (viewHolder instanceof TemplateAdapter.TemplateViewHolder) {
                // Read before removal so that UNDO and the final delete both have the template
                // object.
                final Template deletingTemplate = adapter.getItem(position);
                adapter.removeItem(position);
                Snackbar snackbar = Snackbar.make(container, "Template is removed!", Snackbar.LENGTH_LONG);
                snackbar.setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adapter.insertItem(deletingTemplate, position);
                        if (adapter != null
                                && adapter.getItemCount() > 0)
                            setEmptyVisible(false);
                    }
                });
                snackbar.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar transientBottomBar, int event) {
                        super.onDismissed(transientBottomBar, event);
                        // the template is only deleted for good if the user did not tap UNDO
                        if (event != DISMISS_EVENT_ACTION) {
                            presenter.deleteTemplate(deletingTemplate);
                            // Shows the empty text when this deletion left no rows.
                            if (adapter == null
                                    || adapter.getItemCount() == 0) {
                                setEmptyVisible(true);
                            }
                        }
                    }
                });

                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();
            }

        } else if (direction == ItemTouchHelper.LEFT) {
            // A left swipe keeps the item in the list and copies the template text.
            String text = adapter.getItem(position).content;
            // Copies the text using the ShareHelper COPY action.
            ShareHelper.handleAction(getActivity(), text, ShareHelper.COPY);
            // Rebinding the row brings the swiped-out foreground back, because clearView resets it
            // when the holder is bound again.
            adapter.notifyItemChanged(position);
        }
    }
}
