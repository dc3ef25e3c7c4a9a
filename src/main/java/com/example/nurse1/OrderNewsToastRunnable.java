/*
 * Shows the given text on the toast that OrderNews shares, reusing that one Toast object for every
 * message.
 */
package com.example.nurse1;

class OrderNewsToastRunnable implements Runnable {
    OrderNewsToastRunnable(OrderNews news, String text) {
        this.news = news;
        this.text = text;
    }

    @Override
    public void run() {
        news.toast.setText(text);
        news.toast.show();
    }

    final OrderNews news;
    private final String text;
}
