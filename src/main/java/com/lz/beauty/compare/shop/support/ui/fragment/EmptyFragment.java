/*
 * Adds nothing to Fragment, so its default onCreateView gives no view.
 */
package com.lz.beauty.compare.shop.support.ui.fragment;

import android.support.v4.app.Fragment;

public class EmptyFragment extends Fragment {
}
