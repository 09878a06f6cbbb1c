/*
 * Empty support-library Fragment subclass shared as the base of fragments.
 */
package com.eltalin.common.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
