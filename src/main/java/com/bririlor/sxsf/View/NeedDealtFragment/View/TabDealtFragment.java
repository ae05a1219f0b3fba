/*
 * Creates a FrameLayout in code as its view and places a HaveToDoFragment inside it as a child
 * fragment, passing on the three strings given to newInstance. The strings travel through the
 * arguments Bundle, which is kept when the fragment is recreated.
 */
package com.bririlor.sxsf.View.NeedDealtFragment.View;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows one to-do category through HaveToDoFragment.
 */
public class TabDealtFragment extends Fragment {
    private static final String ARG_UNO = "uno";
    private static final String ARG_DBFL = "dbfl";
    private static final String ARG_CLLX = "cllx";

    public static TabDealtFragment newInstance(String uno, String dbfl, String cllx) {
        TabDealtFragment fragment = new TabDealtFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UNO, uno);
        args.putString(ARG_DBFL, dbfl);
        args.putString(ARG_CLLX, cllx);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // replace needs a container id, and a freshly generated one keeps the frame from clashing
        // with any other view id.
        layout.setId(View.generateViewId());
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores the HaveToDoFragment itself, so
        // replacing again would throw away the restored instance.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), HaveToDoFragment.newInstance(args.getString(ARG_UNO),
                            args.getString(ARG_DBFL), args.getString(ARG_CLLX)))
                    .commit();
        }
    }
}
