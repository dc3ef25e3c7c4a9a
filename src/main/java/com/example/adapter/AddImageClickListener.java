/*
 * Opens AddImageActivity when the add cell of an ImageAdapter grid is tapped, starting it for a
 * result with request code 0.
 */
package com.example.adapter;

import android.content.Intent;
import android.view.View;

import com.example.nurse1.AddImageActivity;
import com.example.nurse1.PublishArticleActivity;

class AddImageClickListener implements View.OnClickListener {
    final ImageAdapter adapter;

    AddImageClickListener(ImageAdapter imageAdapter) {
        this.adapter = imageAdapter;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter's context to be a PublishArticleActivity, which then
        // receives the result for request code 0.
        Intent intent = new Intent(adapter.context,AddImageActivity.class);
        ((PublishArticleActivity)adapter.context).startActivityForResult(intent,0);
    }
}
