/*
 * Shows a video-unavailable screen whose back control sends a simulated back key to the host
 * activity. The activity handles it the same way as the system back button.
 */
package com.velsalin.fireworklibrary.views;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velsalin.fireworklibrary.R;

import java.util.Objects;

public final class VideoNotAvailableFragment extends Fragment {

    // Sends a back key press and release to the hosting activity
    private static final void dispatchBackPress(VideoNotAvailableFragment fragment, View view) {
        // A full press is sent, down then up, as a real key would produce. getActivity is null
        // once the fragment is detached, and requireNonNull then throws NullPointerException.
        Objects.requireNonNull(fragment.getActivity()).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Objects.requireNonNull(fragment.getActivity()).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        View view = inflater.inflate(R.layout.fw_fragment_video_not_available, container, false);
        view.findViewById(R.id.back).setOnClickListener(clicked -> dispatchBackPress(this, clicked));
        return view;
    }
}
