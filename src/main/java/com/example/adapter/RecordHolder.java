/*
 * Caches the three text views of one RecordAdapter row for reuse through the row's tag.
 */
package com.example.adapter;

import android.widget.TextView;

class RecordHolder {
	TextView timeText;
	TextView unitText;
	TextView contentText;
	final RecordAdapter adapter;

	RecordHolder(RecordAdapter recordAdapter) {
		this.adapter = recordAdapter;
	}

}
