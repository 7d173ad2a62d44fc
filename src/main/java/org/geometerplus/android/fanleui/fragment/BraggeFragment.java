/*
 * Fragment class with no code of its own; it only declares the listener a host implements to be
 * asked to open the full list.
 */
package org.geometerplus.android.fanleui.fragment;

import android.support.v4.app.Fragment;

/**
 * The barrage part of the reader's chat; its host is told when the user asks for the full list.
 */
public class BraggeFragment extends Fragment {

    public interface OnBraggeClickLisener {
        /** Opens the full barrage list of the chapter. */
        void skipBrageList();
    }
}
