/*
 * Deletes one cached image file when a delete button is tapped in ImageAdapter's delete mode, then
 * reloads the adapter's bitmaps from the same cache directory and redraws the grid.
 */
package com.example.adapter;

import android.view.View;

import java.io.File;

import com.example.config.AppConfig;

class DeleteImageClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    private final int position;

    DeleteImageClickListener(ImageAdapter imageAdapter, int position) {
        this.adapter = imageAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        File  dir = new File(AppConfig.storageDir + "cache/");
        File[] files = dir.listFiles();
        // loadImages keys its bitmaps by the same listFiles index, so position picks the file
        // behind the tapped cell as long as both listings come back in the same order.
        File file = new File(files[position].getAbsolutePath());
        file.delete();
        // Reloading renumbers keys from 0, so every cell after the deleted one moves down one
        // position.
        adapter.loadImages();
        adapter.notifyDataSetChanged();
    }
}
