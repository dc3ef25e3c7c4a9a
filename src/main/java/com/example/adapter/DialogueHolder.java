/*
 * Caches the two texts, the time label and the two side layouts of one DialogueAdapter row, so
 * getView can reuse them through the row's tag.
 */
package com.example.adapter;

import android.view.View;
import android.widget.TextView;

class DialogueHolder {
	TextView leftText;
	TextView rightText;
	TextView timeText;

	View leftLayout;
	View rightLayout;

	final DialogueAdapter dialogueAdapter;

	DialogueHolder(DialogueAdapter dialogueAdapter) {
		this.dialogueAdapter = dialogueAdapter;
	}

}
