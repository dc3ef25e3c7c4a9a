package com.example.nurse1;

/**
 * Shows a message through the activity's single shared toast.
 */
class ShowTextRunnable implements Runnable {
    final GeiGuZhuShaoJuHua activity;
    private final String text;

    ShowTextRunnable(GeiGuZhuShaoJuHua activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * Reusing one toast lets a new message replace the current one instead of queueing behind it.
     */
    @Override
    public void run() {
        activity.toast.setText(text);
        activity.toast.show();
    }
}
