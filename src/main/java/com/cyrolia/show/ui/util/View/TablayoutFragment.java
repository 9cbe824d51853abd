package com.cyrolia.show.ui.util.View;

import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;

/**
 * A ranking page shown under a tab; its title names the period it ranks.
 */
public abstract class TablayoutFragment extends BaseFragment {

    public abstract String getFragmentTitle();
}
