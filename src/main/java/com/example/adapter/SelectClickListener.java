/*
 * Makes the tapped cell of ImageAdapter's select mode the single default image. It stores that
 * position in AddImageActivity.defaultImage and redraws so only that cell shows the check icon.
 */
package com.example.adapter;

import android.view.View;

import com.example.nurse1.AddImageActivity;

class SelectClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    private final int position;

    SelectClickListener(ImageAdapter imageAdapter, int position) {
        this.adapter = imageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clears the flags for keys 0 to images.size()-1 first, so at most one stays true.
        for (int i = 0; i < adapter.images.size(); i++) {
            adapter.selected.put(i, false);
        }
        adapter.selected.put(position, true);
        AddImageActivity.defaultImage = position;
        adapter.notifyDataSetChanged();
    }
}
