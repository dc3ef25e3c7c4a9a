/*
 * Calls finish on the ClassFormFragment it holds whenever the attached view is clicked.
 */
package com.example.nurse1;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ClassFormFragment fragment;

    FinishClickListener(ClassFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
