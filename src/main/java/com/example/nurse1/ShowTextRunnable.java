/*
 * When run, sets the given text on a Toast taken from the owning activity and shows it.
 */
package com.example.nurse1;

class ShowTextRunnable implements Runnable {
    final GeiGuZhuShaoJuHua activity;
    private final String text;
    private final android.widget.Toast toast;

    ShowTextRunnable(GeiGuZhuShaoJuHua activity, String text) {
        this.activity = activity;
        this.text = text;
        this.toast = activity.toast;
    }

    /**
     * For NewsPinglunActivity only its toast is kept; activity stays null, and run never reads it.
     */
    ShowTextRunnable(NewsPinglunActivity owner, String text) {
        this.activity = null;
        this.text = text;
        this.toast = owner.toast;
    }

    @Override
    public void run() {
        // Reusing one toast replaces its text instead of stacking new toasts.
        toast.setText(text);
        toast.show();
    }
}
