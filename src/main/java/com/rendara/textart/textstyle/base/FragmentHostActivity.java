package com.rendara.textart.textstyle.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.novateam.textart.textstyle.R;

public class FragmentHostActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listen for back stack changes.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

    }

    /**
     * Reuses whatever getSupportFragmentManager().findFragmentByTag(tag) returns, and creates a new instance only when that is null.
     */
    protected <T extends Fragment> void showFragment(Class<T> fragmentClass,
                                             Bundle bundle, boolean addToBackStack, String tag) {

        // Reuse the fragment with this tag or create a new one
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // newInstance needs an accessible no-argument constructor. Reflection failures are
                // rethrown unchecked.
                fragment = fragmentClass.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException(
                        "New Fragment should have been created", e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(
                        "New Fragment should have been created", e);
            }
        }
        // This runs for reused fragments as well as new ones.
        fragment.setArguments(bundle);

        ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Put the fragment into the fragment_container
        ft.replace(R.id.fragment_container, fragment, tag);

        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        // Commit the transaction
        ft.commit();
    }

    // Shows the action bar's up button only while the back stack is not empty
    private void updateBackStack() {
        // When getSupportActionBar() returns null, nothing changes.
        if (getSupportActionBar() != null) {
            // The up button is hidden only when getSupportFragmentManager().getBackStackEntryCount() is 0.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public void onBackStackChanged() {
        updateBackStack();
    }
}
