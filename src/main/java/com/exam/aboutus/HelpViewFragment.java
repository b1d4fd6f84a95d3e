/*
 * Inflates the help layout as the fragment's whole view, without attaching it to the container;
 * the fragment holds no state and loads no data.
 */
package com.exam.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.exam.spardhapariksha.R;

/**
 * The app's help text, in the font size of the hosting screen's theme.
 */
public class HelpViewFragment extends Fragment {

    /**
     * The system recreates fragments through a public constructor that takes no arguments, so this
     * one must stay public and empty.
     */
    public HelpViewFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }
}
