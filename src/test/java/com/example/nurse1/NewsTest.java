/*
 * Drives the news screens under Robolectric against the records StandInServer holds. news() opens
 * NewsActivity from the home screen's tile and waits for its first page, so every test starts from
 * a loaded list. rows, loadMore and tapRow read and work an XListView through its two adapters:
 * the unwrapped one holds only the articles, and the wrapped one adds the header and footer. The
 * speech.heard system property supplies the dictated text, and forgetSpeech clears it after each
 * test.
 */
package com.example.nurse1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.entity.NewsEntity;
import com.example.helper.UserPrefs;
import com.example.standin.StandInServer;
import com.example.view.XListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the article list, the banner, reading, comments, joining in and the subscription page. */
public class NewsTest extends AppTest {

	@After
	public void forgetSpeech() {
		// System properties belong to the whole JVM. Without clearing it, text heard in one test
		// would still be set for the next.
		System.clearProperty("speech.heard");
	}

	/** The home screen's news tile opens the news list; its first page has arrived. */
	static ActivityController<NewsActivity> news() {
		MainActivity main = open(MainActivity.class, new Intent());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		main.findViewById(R.id.main_zixun).performClick();
		// The intent the tile fired is reused below, so NewsActivity is built with the same extras
		// the tile gave it.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<NewsActivity> news = Robolectric.buildActivity(NewsActivity.class, next).setup();
		// The list is empty until the first page loads, so tests must not read it before this wait
		// ends.
		waitFor(() -> rows(news.get().listView, R.id.news_item_title).size() > 0);
		return news;
	}

	/** The texts of one view in each row of a list, as the rows show them. */
	static List<String> rows(XListView list, int id) {
		// XListView's adapter is a HeaderViewListAdapter. Unwrapping it leaves only the data rows,
		// so index 0 is the first article and the footer is not counted.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each index. The texts
			// therefore come from the adapter's data, whether or not that row is on screen.
			out.add(((TextView) rows.getView(i, null, list).findViewById(id)).getText().toString());
		}
		return out;
	}

	/** Taps the list's footer ("查看更多"). */
	static void loadMore(XListView list) {
		// This is the wrapped adapter, so its last position is the footer rather than an article.
		ListAdapter all = list.getAdapter();
		all.getView(all.getCount() - 1, null, list).performClick();
	}

	static void tapRow(XListView list, int row) {
		// Item positions count the header views, so data row 0 sits at getHeaderViewsCount().
		list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
	}

	@Test
	public void articleListKeepsEachTabAndPagesByTen() {
		NewsActivity news = news().get();
		XListView list = news.listView;
		List<String> titles = rows(list, R.id.news_item_title);
		// The first page holds ten rows. The footer tap below adds five more, for a total of 15.
		assertEquals(10, titles.size());
		assertEquals("新生儿洗澡的正确步骤", titles.get(0));
		assertEquals("42人阅读", rows(list, R.id.news_item_readers).get(0));

		loadMore(list);
		waitFor(() -> rows(list, R.id.news_item_title).size() == 15);

		news.tabRadio3.performClick();
		waitFor(() -> rows(list, R.id.news_item_title).equals(Arrays.asList(
				"早教游戏推荐：躲猫猫", "婴儿湿疹的日常护理", "如何给新生儿拍嗝", "宝宝辅食添加的顺序")));
		// Back on the first tab, all 15 rows show at once without a wait, so that tab's pages were
		// kept across the tab switch.
		news.tabRadio1.performClick();
		assertEquals(15, rows(list, R.id.news_item_title).size());

		news.onRefresh();
		// A refresh drops the extra rows and returns the list to its first ten.
		waitFor(() -> rows(list, R.id.news_item_title).size() == 10);

		tapRow(list, 0);
		Intent read = shadowOf(news).getNextStartedActivity();
		assertEquals(NewsInfoActivity.class.getName(), read.getComponent().getClassName());
		// The url is built from the article's id (3), and the extras below pass the comment count
		// and reader count as strings.
		assertEquals(StandInServer.address() + "/api/wenzhang/?id=3", read.getStringExtra("url"));
		assertEquals("3", read.getStringExtra("id"));
		assertEquals("0", read.getStringExtra("pinglun_num"));
		assertEquals("42", read.getStringExtra("readers"));
		assertEquals("新生儿洗澡的正确步骤", read.getStringExtra("title"));
	}

	@Test
	public void bannerShowsTheLunbotuMovesOnByItselfAndOpensTheArticle() {
		NewsActivity news = news().get();
		// The banner's pages arrive separately from the list, so this waits until the pager has at
		// least one child.
		waitFor(() -> news.headerPager.getChildCount() > 0);
		assertEquals("夏季防暑小常识", news.headerTitle.getText().toString());
		assertEquals("夏季防暑小常识", ((NewsEntity) new UserPrefs(news).loadBannerList(4).get(0)).getTitle());

		news.headerPager.getChildAt(0).performClick();
		Intent read = shadowOf(news).getNextStartedActivity();
		assertEquals(NewsInfoActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("15", read.getStringExtra("id"));

		// Nothing touches the pager before this point, so reaching item 1 shows that it advanced
		// by itself. Its title and dots then follow the new page.
		waitFor(() -> news.headerPager.getCurrentItem() == 1);
		assertEquals("老人跌倒后的正确处理", news.headerTitle.getText().toString());
		// The dot for the current page takes bmlandian, and the dot for the page just left goes
		// back to bmhuidian.
		assertEquals(R.drawable.bmlandian,
				shadowOf(news.findViewById(R.id.v_dot1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.bmhuidian,
				shadowOf(news.findViewById(R.id.v_dot0).getBackground()).getCreatedFromResId());
	}

	@Test
	public void readingShowsTheArticlePageAndLeadsToItsComments() {
		NewsActivity news = news().get();
		tapRow(news.listView, 0);
		NewsInfoActivity info = follow(news, NewsInfoActivity.class);
		String url = shadowOf((WebView) info.findViewById(R.id.newsinfo_web)).getLastLoadedUrl();
		assertEquals(StandInServer.address() + "/api/wenzhang/?id=3", url);

		info.findViewById(R.id.newsinfo_pinglun).performClick();
		NewsPinglunActivity comments = follow(info, NewsPinglunActivity.class);
		assertEquals("新生儿洗澡的正确步骤", ((TextView) comments.findViewById(R.id.pinglun_header)).getText().toString());
	}

	/**
	 * Opens the comment page the way the article page does, with the article's id, comment count,
	 * readers and title, and waits for its three stored comments.
	 */
	static ActivityController<NewsPinglunActivity> commentsOfArticle1() {
		Intent intent = new Intent().putExtra("id", "1").putExtra("pinglun_num", "3").putExtra("readers", "128")
				.putExtra("title", "卧床老人如何预防褥疮");
		ActivityController<NewsPinglunActivity> c = Robolectric.buildActivity(NewsPinglunActivity.class, intent).setup();
		waitFor(() -> rows(c.get().listView, android.R.id.text2).size() == 3);
		return c;
	}

	@Test
	public void commentsAskLoginThenPostDictatedAndTypedOnes() {
		NewsPinglunActivity page = commentsOfArticle1().get();
		assertTrue(texts(page.getWindow().getDecorView()).containsAll(Arrays.asList("卧床老人如何预防褥疮", "3", "128")));

		// When no one is logged in, the pinglun button leads to RegActivity instead of opening the
		// input.
		page.findViewById(R.id.newspinglun_pinglun).performClick();
		assertEquals(RegActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		// Logged in, the user comes back to the article's comments.
		loginAs("1");
		// This is a fresh page, because the first one was built before the login.
		NewsPinglunActivity in = commentsOfArticle1().get();
		in.findViewById(R.id.newspinglun_pinglun).performClick();
		assertEquals(View.VISIBLE, in.inputLayout.getVisibility());
		// The property has to be set before yuyin is tapped, since the heard text is what fills
		// contentEdit.
		System.setProperty("speech.heard", "护理时要注意手部卫生");
		in.findViewById(R.id.newspinglun_yuyin).performClick();
		waitFor(() -> in.contentEdit.getText().toString().equals("护理时要注意手部卫生"));
		in.findViewById(R.id.newspinglun_submit).performClick();
		waitFor(() -> rows(in.listView, android.R.id.text2).size() == 4);
		// A successful post adds the row and hides the input again.
		assertEquals(View.GONE, in.inputLayout.getVisibility());

		in.findViewById(R.id.newspinglun_pinglun).performClick();
		in.contentEdit.setText("翻身时动作要轻");
		// tabRadio2 marks the second comment as anonymous. The newest row (index 0) then starts
		// with 匿名用户, and the server stores niming as "1".
		in.tabRadio2.performClick();
		in.findViewById(R.id.newspinglun_submit).performClick();
		waitFor(() -> rows(in.listView, android.R.id.text2).size() == 5);
		List<String> contents = rows(in.listView, android.R.id.text2);
		assertTrue(contents.containsAll(Arrays.asList("护理时要注意手部卫生", "翻身时动作要轻")));
		assertTrue(rows(in.listView, android.R.id.text1).get(0).startsWith("匿名用户"));
		assertTrue(rows(in.listView, android.R.id.text1).get(1).startsWith("李秀英"));
		// Article 1's pinglun count goes from 3 to 5, one for each of the two posts.
		assertEquals(5, StandInServer.find("articles", "id", "1").optInt("pinglun"));
		assertEquals("1", StandInServer.find("pinglun", "content", "翻身时动作要轻").optString("niming"));
	}

	@Test
	public void emptyOrOverlongCommentsAreRefused() {
		loginAs("1");
		NewsPinglunActivity page = commentsOfArticle1().get();
		page.findViewById(R.id.newspinglun_pinglun).performClick();
		page.findViewById(R.id.newspinglun_submit).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		EditText edit = page.contentEdit;
		// The string is 81 characters long, one more than the 80 the message allows.
		edit.setText(new String(new char[81]).replace('\0', '好'));
		page.findViewById(R.id.newspinglun_submit).performClick();
		assertEquals("内容过长，请输入80字以内字符", ShadowToast.getTextOfLatestToast());
		// settle lets any pending work finish, so a request sent despite the refusals would
		// already show in the count.
		settle();
		assertEquals(4, StandInServer.section("pinglun").length());
	}

	@Test
	public void joiningInNeedsLogin() {
		ActivityController<NewsActivity> c = news();
		NewsActivity news = c.get();
		news.findViewById(R.id.news_canyu).performClick();
		assertEquals(RegActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
		loginAs("1");
		// The login happens while this screen stays open. Pausing and resuming the same activity
		// comes before canyu is tapped again.
		c.pause().resume();
		news.findViewById(R.id.news_canyu).performClick();
		assertEquals(PartakerActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void subscriptionLabelsFollowTheSwitchesAndTheSuggestionCanBeDictated() {
		NewsActivity news = news().get();
		assertEquals("订阅", news.titleRightText.getText().toString());
		news.titleRightText.performClick();
		OrderNews order = follow(news, OrderNews.class);
		// Tapping switch 3 changes only its own label to 关, while switch 4's label stays 开.
		order.findViewById(R.id.ordernew_switch3).performClick();
		assertEquals("关", ((TextView) order.findViewById(R.id.ordernew_switchstate3)).getText().toString());
		assertEquals("开", ((TextView) order.findViewById(R.id.ordernew_switchstate4)).getText().toString());

		System.setProperty("speech.heard", "希望多推送月嫂订单");
		order.findViewById(R.id.ordernews_yuyin).performClick();
		waitFor(() -> order.suggestionEdit.getText().toString().equals("希望多推送月嫂订单"));
	}
}
