package com.rendara.textart.textstyle.base;

import android.os.Bundle;
import android.support.v4.a.h;
import android.support.v4.a.m;
import android.support.v4.a.r;
import android.support.v7.app.e;

import com.novateam.textart.textstyle.R;

public class FragmentHostActivity extends e implements m.b_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listen for back stack changes.
        f().a(this);

    }

    /**
     * Reuses whatever f().a(tag) returns, and creates a new instance only when that is null.
     */
    protected <T extends h> void addFragment(Class<T> fragmentClass,
                                             Bundle bundle, boolean addToBackStack, String tag) {

        // Reuse the fragment with this tag or create a new one
        r ft = f().a();
        h fragment = f().a(tag);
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
        fragment.d(bundle);

        ft.a(R.anim.slide_in_right, R.anim.slide_out_left,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Put the fragment into the fragment_container
        ft.a(R.id.fragment_container, fragment, tag);

        if (addToBackStack) {
            ft.a(null);
        }
        // Commit the transaction
        ft.b();
    }

    // Shows the action bar's up button only while the back stack is not empty
    private void updateBackStack() {
        // When g() returns null, nothing changes.
        if (g() != null) {
            // The up button is hidden only when f().c() is 0.
            if (f().c() == 0) {
                g().a(false);
            } else {
                g().a(true);
            }
        }
    }

    @Override
    public void e_() {
        updateBackStack();
    }
}
