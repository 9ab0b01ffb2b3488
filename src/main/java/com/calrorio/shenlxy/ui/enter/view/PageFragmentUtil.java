/*
 * Inflates one page of a paged sequence from the layout id in its arguments. Only the page whose
 * index equals count minus one wires its id_ok button, which opens MainActivity, stores an upgrade
 * flag through LoginUtil and finishes the hosting activity.
 */
package com.calrorio.shenlxy.ui.enter.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calrorio.shenlxy.R;
import com.calrorio.shenlxy.ui.enter.activity.MainActivity;
import com.calrorio.shenlxy.utils.net.LoginUtil;

public class PageFragmentUtil extends Fragment {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int index = args.getInt("index");
        int layoutId = args.getInt("layoutId");
        int count = args.getInt("count");
        rootView = inflater.inflate(layoutId, null);
        // With count 4, only index 3 looks up id_ok, so the layouts of earlier pages need not
        // contain that id.
        if (index == count - 1) {
            rootView.findViewById(R.id.id_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), MainActivity.class));
                    LoginUtil.setIsUpGrade(getActivity(),"升级");
                    getActivity().finish();
                }
            });
        }
        return rootView;
    }

}
