/*
 * A base for the city-info fragments with one place to build an explicit Intent for a target
 * screen and one to start it. Subclasses either take the Intent to add extras or call gotoActivity
 * when no extras are needed.
 */
package com.eltalin.easyinfo.fragment;

import android.content.Intent;

import com.eltalin.common.base.BaseFragment;

/**
 * Base of the city-info pages: builds and starts intents for the screens they open.
 */
public class EasyInfoBaseFragment extends BaseFragment {

    /**
     * Helper so subclasses can add extras before starting the target screen.
     */
    protected Intent getStartIntent(Class<?> classname) {
        // Uses getContext(), which is only set while the fragment is attached, so call this only
        // in that state.
        return new Intent(getContext(), classname);
    }

    /**
     * Opens the given screen with no extras.
     */
    protected void gotoActivity(Class<?> classname) {
        // Starting goes through the fragment, so results of screens started this way are delivered
        // to this fragment.
        startActivity(getStartIntent(classname));
    }
}
