package com.example.nurse1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.example.config.AppConfig;
import com.example.standin.StandInServer;
import com.example.view.XListView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Issue 9: my participation, the publishing rules, publishing an article and choosing its images. */
public class PublishTest extends AppTest {

	@Before
	public void aMountedCardWithRoom() {
		// The storage root is reported as a mounted card, so the app's checks for a usable card
		// pass.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The arguments are 100000 blocks in all, 50000 free and 50000 available, so any
		// free-space check sees half the card free.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory().getPath(), 100000, 50000, 50000);
		// The media scanner, which the system asks about the camera's file:// output (targetSdk 19).
		Robolectric.setupContentProvider(MediaScanner.class, "media");
		// The article published below is checked to carry userid "1", the user logged in here.
		loginAs("1");
	}

	/** Answers a scan with the file's own URI (where the camera then writes). */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Each scan is answered with a file URI built from the path passed in arg, which is where
		 * the camera then writes its output.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		/**
		 * The remaining operations do nothing: they return null or zero, and only call() carries
		 * an answer.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@After
	public void forgetSpeech() {
		// Clearing the property keeps a later test's voice button from receiving this test's text.
		System.clearProperty("speech.heard");
	}

	/** News, then "我要参与": the participation list with its first tab loaded. */
	static PartakerActivity participation() {
		NewsActivity news = NewsTest.news().get();
		news.findViewById(R.id.news_canyu).performClick();
		PartakerActivity partaker = follow(news, PartakerActivity.class);
		// The tab loads asynchronously, so the helper returns only once the first tab shows at
		// least one row.
		waitFor(() -> titles(partaker.listView).size() > 0);
		return partaker;
	}

	static List<String> titles(XListView list) {
		return NewsTest.rows(list, R.id.news_item_title);
	}

	static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
		// The started-for-result intent is taken, not peeked, so the next call sees the following
		// request; its target class must match type before the activity is built from it and taken
		// through setup.
		IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(type.getName(), next.intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, next.intent).setup();
	}

	/** Answers the intent the screen started last for a result, as the other app would. */
	static Intent answer(ActivityController<? extends Activity> c, int code, Intent data) {
		// The request is taken before answering, and the screen is paused and resumed around the
		// result, as it would be while another app is in front.
		IntentForResult asked = shadowOf(c.get()).getNextStartedActivityForResult();
		c.pause();
		shadowOf(c.get()).receiveResult(asked.intent, code, data);
		c.resume();
		return asked.intent;
	}

	/** A small JPEG where an intent's output URI points. */
	static void writeImage(Uri where) throws Exception {
		File file = new File(where.getPath());
		// The cache folder may not exist yet, so its parents are created before writing.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A 30 by 20 bitmap is compressed at quality 80, enough for the app to read it as an
			// image.
			Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
	}

	/** Gallery (form1) or camera (form2), then the crop into the cache folder. */
	static void addImage(ActivityController<AddImageActivity> add, int button) throws Exception {
		Thread.sleep(2); // AddImageActivity names each cached file by System.currentTimeMillis(): no two in one millisecond
		add.get().findViewById(button).performClick();
		// The request is only peeked here, so answer() can take it afterwards.
		IntentForResult asked = shadowOf(add.get()).peekNextStartedActivityForResult();
		if (button == R.id.addimg_form1) {
			assertEquals(3, asked.requestCode);
			answer(add, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		} else {
			assertEquals(1, asked.requestCode);
			// The camera's reply carries no data; the picture is written to the EXTRA_OUTPUT URI
			// the app gave it.
			writeImage((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
			answer(add, Activity.RESULT_OK, null);
		}
		IntentForResult crop = shadowOf(add.get()).peekNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop writes to its "output" extra; after the answer, the cropped file sits in the
		// cache folder.
		writeImage((Uri) crop.intent.getParcelableExtra("output"));
		answer(add, Activity.RESULT_OK, null);
	}

	/** No gallery, camera or crop (request codes 3, 1, 5) is waiting for an answer. */
	static boolean nothingAsked(Activity a) {
		IntentForResult last = shadowOf(a).peekNextStartedActivityForResult();
		// A start that recorded no positive request code is treated as nothing waiting.
		return last == null || last.requestCode <= 0;
	}

	static File[] cached() {
		File[] files = new File(AppConfig.storageDir + "cache/").listFiles();
		// listFiles gives null when the folder is missing, so that case counts as no cached files.
		return files != null ? files : new File[0];
	}

	@Test
	public void participationTabsListMyArticlesAndOpenThem() throws Exception {
		// Emptying article 2's description and counts checks that a reused row clears those fields
		// rather than keeping the last article's text.
		StandInServer.find("articles", "id", "2").put("description", "").put("click", "").put("pinglun", "");
		PartakerActivity partaker = participation();
		assertEquals(Collections.singletonList("居家护理服务的收费参考"), titles(partaker.listView));
		partaker.filterRadio2.performClick();
		waitFor(() -> titles(partaker.listView).equals(Collections.singletonList("月嫂上户前要准备的五件事")));
		// The row laid out again for an article without a description or counts shows none of the last one's.
		settle();
		View row = partaker.listView.getChildAt(partaker.listView.getHeaderViewsCount());
		assertEquals(Collections.singletonList("月嫂上户前要准备的五件事"), texts(row));
		partaker.filterRadio3.performClick();
		waitFor(() -> titles(partaker.listView).equals(Collections.singletonList("新生儿洗澡的正确步骤")));
		partaker.filterRadio1.performClick();
		assertEquals(Collections.singletonList("居家护理服务的收费参考"), titles(partaker.listView));

		NewsTest.tapRow(partaker.listView, 0);
		Intent read = shadowOf(partaker).getNextStartedActivity();
		assertEquals(NewsInfoActivity.class.getName(), read.getComponent().getClassName());
		// Tapping the first row opens that article by its id, 5, within the server's wenzhang
		// address.
		assertEquals(StandInServer.address() + "/api/wenzhang/?id=5", read.getStringExtra("url"));
	}

	@Test
	public void publishingRulesOpenTheXuzhiPage() {
		PartakerActivity partaker = participation();
		partaker.findViewById(R.id.partaker_publishnotice).performClick();
		PublishNotice notice = follow(partaker, PublishNotice.class);
		assertEquals("发表须知", ((TextView) notice.findViewById(R.id.title)).getText().toString());
		assertEquals(StandInServer.address() + "/api/bmuser/xuzhi/",
				shadowOf((WebView) notice.findViewById(R.id.wb)).getLastLoadedUrl());
	}

	@Test
	public void publishAnArticleWithAThumbnailAndTwoImages() throws Exception {
		PartakerActivity partaker = participation();
		// A leftover file in the cache folder must be gone once the publish form opens, as the
		// count of 0 below checks.
		writeImage(Uri.fromFile(new File(AppConfig.storageDir + "cache/old.jpg")));
		partaker.findViewById(R.id.partaker_publish).performClick();
		assertEquals(0, cached().length);
		ActivityController<PublishArticleActivity> pub = start(partaker, PublishArticleActivity.class);
		PublishArticleActivity form = pub.get();

		form.findViewById(R.id.publish_img).performClick();
		ActivityController<AddImageActivity> add = start(form, AddImageActivity.class);
		GridView defaults = (GridView) add.get().findViewById(R.id.addimg_gridview2);
		// The default image at position 2 becomes the thumbnail, which the stored article later
		// shows as pickey "2".
		defaults.getAdapter().getView(2, null, defaults).findViewById(R.id.image_item_iv).performClick();
		addImage(add, R.id.addimg_form1);
		addImage(add, R.id.addimg_form2);
		assertEquals(2, ((GridView) add.get().findViewById(R.id.addimg_gridview1)).getAdapter().getCount());
		add.get().titleRightText.performClick();
		assertEquals(1, shadowOf(add.get()).getResultCode());
		// The result code 1 and the intent from AddImageActivity are passed back to the form, as
		// if that screen had returned.
		answer(pub, 1, shadowOf(add.get()).getResultIntent());
		GridView grid = (GridView) form.findViewById(R.id.publish_gridview);
		// The form's grid now holds four cells, and the first is labelled as the thumbnail.
		assertEquals(4, grid.getAdapter().getCount());
		assertEquals("文章缩略图", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.image_item_bg)).getText().toString());

		System.setProperty("speech.heard", "居家护理心得");
		// The property was set just before, and the title field must then show the same text.
		form.findViewById(R.id.publish_yuyin1).performClick();
		waitFor(() -> form.titleEdit.getText().toString().equals("居家护理心得"));
		form.contentEdit.setText("每天记录老人的饮食和睡眠。");
		form.optionRadio2.performClick();
		form.optionRadio5.performClick();
		form.titleRightText.performClick();
		waitFor(() -> form.isFinishing());
		assertEquals(1, shadowOf(form).getResultCode());
		pub.pause().stop().destroy();
		// Destroying the form must clear its static instance.
		assertNull(PublishArticleActivity.instance);

		JSONObject article = StandInServer.find("articles", "title", "居家护理心得");
		assertEquals("每天记录老人的饮食和睡眠。", article.optString("content"));
		// The two radio choices are stored as leixing "2" and niming "1", next to the thumbnail
		// pick and the logged-in user.
		assertEquals(Arrays.asList("2", "1", "2", "1"), Arrays.asList(article.optString("leixing"),
				article.optString("niming"), article.optString("pickey"), article.optString("userid")));
		assertEquals(2, article.getJSONArray("images").length());

		// The participation screen gets the form's result as if the form had returned to it, and
		// then shows its confirmation dialog.
		shadowOf(partaker).receiveResult(pub.getIntent(), 1, shadowOf(form).getResultIntent());
		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(texts(done.getWindow().getDecorView()).contains("发表成功，等待审核"));
		done.findViewById(R.id.queding).performClick();
		assertFalse(done.isShowing());
		// A manual refresh must reload the list so that the new article appears in it.
		partaker.onRefresh();
		waitFor(() -> titles(partaker.listView).contains("居家护理心得"));
	}

	@Test
	public void emptyFieldsAndAFailedUploadAreReported() throws Exception {
		PartakerActivity partaker = participation();
		partaker.findViewById(R.id.partaker_publish).performClick();
		PublishArticleActivity form = start(partaker, PublishArticleActivity.class).get();
		// With the title and content both empty, the title is reported first; the content is
		// reported only once a title is present.
		form.titleRightText.performClick();
		assertEquals("请输入文章标题", ShadowToast.getTextOfLatestToast());
		form.titleEdit.setText("标题");
		form.titleRightText.performClick();
		assertEquals("请输入文章内容", ShadowToast.getTextOfLatestToast());

		form.contentEdit.setText("内容");
		int port = URI.create(StandInServer.address()).getPort();
		// With the server down the upload fails; it is restarted on the same port in finally, so
		// later tests can still reach it.
		StandInServer.stop();
		try {
			form.titleRightText.performClick();
			waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
			settle();
			Dialog loading = ShadowDialog.getLatestDialog();
			// After the failure, the loading dialog must be dismissed while the form stays open
			// for another try.
			assertFalse(loading.isShowing());
			assertFalse(form.isFinishing());
		} finally {
			StandInServer.start(port);
		}
		assertNull(StandInServer.find("articles", "title", "标题"));
	}

	@Test
	public void atMostThreeImagesACancelledShotAndDeleting() throws Exception {
		PartakerActivity partaker = participation();
		partaker.findViewById(R.id.partaker_publish).performClick();
		PublishArticleActivity form = start(partaker, PublishArticleActivity.class).get();
		form.findViewById(R.id.publish_img).performClick();
		ActivityController<AddImageActivity> add = start(form, AddImageActivity.class);

		add.get().findViewById(R.id.addimg_form2).performClick();
		// A cancelled camera shot must not go on to ask for a crop.
		answer(add, Activity.RESULT_CANCELED, null);
		assertTrue(nothingAsked(add.get()));

		for (int i = 0; i < 3; i++) {
			// With i equal to 1 the camera is used and otherwise the gallery, which adds three
			// images in all.
			addImage(add, i == 1 ? R.id.addimg_form2 : R.id.addimg_form1);
		}
		// A fourth image is refused with a toast, and no gallery request is started.
		add.get().findViewById(R.id.addimg_form1).performClick();
		assertEquals("最多只能上传3张内容图片", ShadowToast.getTextOfLatestToast());
		assertTrue(nothingAsked(add.get()));

		GridView images = (GridView) add.get().findViewById(R.id.addimg_gridview1);
		// Deleting the first image removes its cached file, taking three files down to two, and
		// its grid cell.
		images.getAdapter().getView(0, null, images).findViewById(R.id.image_item_delete).performClick();
		assertEquals(2, cached().length);
		assertEquals(2, images.getAdapter().getCount());
		// Below the limit again, the gallery button once more starts an ACTION_GET_CONTENT
		// request.
		add.get().findViewById(R.id.addimg_form1).performClick();
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(add.get()).getNextStartedActivityForResult().intent.getAction());
	}
}
