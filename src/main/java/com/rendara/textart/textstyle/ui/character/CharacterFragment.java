/*
 * Hosts a grid of characters whose id range comes from the "from_id" and "to_id" arguments.
 * onCreateView builds the grid and sizes its columns from the screen width. onActivityCreated
 * creates a CharacterViewModel through a factory that carries the ids, then observes its LiveData,
 * which drives the progress bar and the adapter's list. Clicks go from the adapter to the
 * presenter, which calls back showMessage; the presenter holds this view only between onResume and
 * onPause.
 */
package com.rendara.textart.textstyle.ui.character;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.BaseFragment;
import com.rendara.textart.textstyle.repository.Status;
import com.rendara.textart.textstyle.ui.main.MainActivity;

public class CharacterFragment extends BaseFragment implements CharacterContract.CharacterView {
    /**
     * Created in onCreate, before onCreateView hands it to the adapter as its listener.
     */
    private CharacterContract.CharacterListener presenter;

    private CharacterAdapter adapter;
    private CharacterViewModel viewModel;
    private long fromId, toId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CharacterPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_character, container, false);
        // Asign view
        progressBar = view.findViewById(R.id.progressBar);
        RecyclerView recyclerView = view.findViewById(R.id.rvCharacter);

        int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.character_gab);
        int size = getActivity().getResources().getDimensionPixelSize(R.dimen.character_size);
        Display display =  getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        // Columns equal the screen width divided by the cell width plus both gaps, rounded down.
        // For example, 1080 px with a size of 100 and a gap of 10 gives 1080 / 120 = 9.
        int spanCount = outMetrics.widthPixels / ((padding * 2) + size);
        adapter = new CharacterAdapter(getActivity());
        adapter.setListener(presenter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, both ids keep their default of 0.
        if (getArguments() != null) {
            fromId = getArguments().getLong("from_id");
            toId = getArguments().getLong("to_id");
        }
        // A factory is needed because the model takes the id range in its constructor.
        // ViewModelProviders returns the same model for this fragment on later calls, so the
        // repository load is not requested again.
        viewModel = ViewModelProviders.of(this, new CharacterViewModelFactory(getActivity().getApplication(), fromId, toId)).get(CharacterViewModel.class);
        observeCharacters();
    }

    private void observeCharacters() {
        // Tying the observer to the view's lifecycle stops updates once the view is destroyed.
        viewModel.getCharacters().observe(getViewLifecycleOwner(), listResource -> {
            if (listResource.status == Status.LOADING) {
                setProgressVisible(true);
            } else {
                setProgressVisible(false);
            }
            // Any settled result replaces the list, errors included; null data leaves the grid
            // empty.
            if (listResource.status != Status.LOADING) {
                adapter.setCharacters(listResource.data);
                adapter.notifyDataSetChanged();
            }
            if (listResource.status == Status.ERROR) {
                // The snackbar shows only when an error leaves nothing to display; an error that
                // still carries data shows that data silently.
                if (listResource.data == null || listResource.data.size() == 0) {
                    showSnackbar("Network connection error");
                }
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // Skipped when getActivity() returns null. Otherwise the host must be a MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).insertAtCursor(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with detachView in onPause. The presenter ignores clicks while it has no view.
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        presenter.detachView();
        super.onPause();
    }

    /**
     * Carries the constructor arguments that the default factory cannot supply; the unchecked cast
     * holds as long as it is asked only for CharacterViewModel.
     */
    private class CharacterViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private Application application;
        private long fromId;
        private long toId;

        CharacterViewModelFactory(Application application, long fromId, long toId) {
            this.application = application;
            this.fromId = fromId;
            this.toId = toId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new CharacterViewModel(application, fromId, toId);
        }
    }
}
