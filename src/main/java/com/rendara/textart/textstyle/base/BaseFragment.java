package com.rendara.textart.textstyle.base;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment implements MessageView {

    protected ProgressBar progressBar;

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void setProgressVisible(boolean isVisible) {
        // progressBar must be assigned before this is called, or this throws NullPointerException.
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void showSnackbar(String msg) {
        // Any exception while building or showing the snackbar is only printed and never reaches
        // the caller.
        try {
            View view = getView();
            // Nothing is shown when getView() returns null.
            if (view != null) {
                final Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
                snackbar.setAction("HIDE", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
