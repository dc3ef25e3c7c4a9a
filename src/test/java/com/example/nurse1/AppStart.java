package com.example.nurse1;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, kept out of the normal test run (README): starts the stand-in server with the
 * shipped records, launches the launcher activity as its host would, lets the home screen load,
 * prints its visible texts and writes a screenshot to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		MainActivity home = open(MainActivity.class, null);
		waitFor(() -> home.newsText.getText().length() > 0);
		View screen = home.getWindow().getDecorView();
		System.out.println("Home screen: " + texts(screen));
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// The first frame starts the notice strip sliding in; the one a second later shows it in place.
		screen.draw(new Canvas(shot));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		screen.draw(new Canvas(shot));
		FileOutputStream out = new FileOutputStream("target/home.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/home.png");
	}
}
