/*
 * Hosts two tabs for picking a default style and swaps the fragment shown below them when a tab is
 * chosen. Each tab carries an integer tag, 0 or 1, which onTabSelected switches on to pick
 * GraceFragment or StyleDefaultFragment. The Grace list is shown first on creation.
 */
package com.rendara.textart.textstyle.ui.defaultstyle;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.novateam.textart.textstyle.R;
import com.rendara.textart.textstyle.base.FragmentHostActivity;
import com.rendara.textart.textstyle.ui.defaultstyle.style.StyleDefaultFragment;
import com.rendara.textart.textstyle.ui.defaultstyle.stylish.GraceFragment;

public class SelectDefaultActivity extends FragmentHostActivity implements TabLayout.OnTabSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_default);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tags are boxed Integers so onTabSelected can unbox them with its (int) cast; the switch
        // depends on these two values staying 0 and 1.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.grace).setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.style).setTag(1));
        tabLayout.addOnTabSelectedListener(this);

        // The original text is empty but not null, so GraceFragment still forwards it to its view
        // model.
        Bundle args = new Bundle();
        args.putString("original_text", "");
        showFragment(GraceFragment.class, args, false, "default_grace");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch ((int) tab.getTag()) {
            case 0: {
                Bundle args = new Bundle();
                args.putString("original_text", "");
                showFragment(GraceFragment.class, args, false, "default_grace");
                break;
            }
            case 1: {
                showFragment(StyleDefaultFragment.class, null, false, "default_style");
                break;
            }
        }
    }

    /**
     * Required by the listener interface; reselecting a tab does not reload its fragment.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
