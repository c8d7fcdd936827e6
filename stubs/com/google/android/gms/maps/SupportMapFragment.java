// Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps): an androidx Fragment (usable from
// a layout's <fragment android:name=...>) whose view is an empty frame standing for the map. getMapAsync hands over
// its GoogleMap on the main looper once the fragment is created.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        map = new GoogleMap();
        deliver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) {
            throw new NullPointerException("callback must not be null.");
        }
        waiting.add(callback);
        if (map != null) {
            deliver();
        }
    }

    private void deliver() {
        for (final OnMapReadyCallback callback : waiting) {
            final GoogleMap ready = map;
            mainHandler.post(() -> {
                if (isAdded()) {
                    callback.onMapReady(ready);
                }
            });
        }
        waiting.clear();
    }
}
