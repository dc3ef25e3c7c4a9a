/*
 * Caches the image, delete button, check icon and label of one ImageAdapter grid cell, kept in the
 * cell's tag so getView can reuse them.
 */
package com.example.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageItemHolder {
    final ImageAdapter adapter;
    ImageView image;
    ImageView deleteButton;
    ImageView selectIcon;
    TextView backgroundLabel;

    public ImageItemHolder(ImageAdapter imageAdapter) {
        this.adapter = imageAdapter;
    }
}
