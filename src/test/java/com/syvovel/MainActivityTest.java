/*
 * Robolectric tests that drive MainActivity against a local server which serves sample feed files.
 * start brings that server up once, builds the activity and waits for its main list, and setUp
 * repeats this before each test. The tests tap menu entries, rows and buttons, then check which
 * lists and pages show and which activities the taps start. When a dialog is still the latest one
 * after a tap, no new fetch has begun; a new dialog marks a new load.
 */
package com.syvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import newssite.NewsSite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	ActivityController<MainActivity> controller;
	MainActivity activity;

	/* Idles the main looper until the condition holds: the feed tasks run on real threads */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Ten seconds at most, after which the assertion fails with "timed out".
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			// Idling runs the callbacks posted to the main thread, such as a finished task's
			// onPostExecute. The sleep then gives the background thread time to move on.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	static ActivityController<MainActivity> start() throws Exception {
		// Calls after the first return at once, so all tests share one server.
		NewsSite.start("stubs/site");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The first adapter on the main list marks the end of the initial feed load.
		waitFor(() -> controller.get().listView.getAdapter() != null);
		return controller;
	}

	@Before
	public void setUp() throws Exception {
		controller = start();
		activity = controller.get();
	}

	/**
	 * Joins the first title of each item, each followed by ";", so a whole list compares as one
	 * string; rows A and B give "A;B;".
	 */
	static String titles(Adapter adapter) {
		String s = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			s += ((NewsGetterSetters) adapter.getItem(i)).getTitle().get(0) + ";";
		}
		return s;
	}

	static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	/* The activity that the last tap started, created from its intent */
	static <T extends Activity> T started(Activity from, Class<T> expected) {
		// Takes the intent of the activity the tap asked for, checks its class, then builds that
		// activity from the intent so its extras are really shown.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	static String tapTitle(AdapterView<?> list, int position) {
		// A null view is enough to run the list's click listener, and the title read back is the
		// one the opened article shows.
		list.performItemClick(null, position, 0);
		return text(started((Activity) list.getContext(), NewsDetailActivity.class).findViewById(R.id.tvTitle));
	}

	@Test
	public void openShowsThreeCoverItemsThenTheNewsInCoverRows() {
		// The main screen has no action bar.
		assertNull(activity.getActionBar());
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading...", shadowOf(loading).getMessage().toString());
		// The loading dialog has closed by the time the list exists.
		assertFalse(loading.isShowing());
		// Three cover items come first, then the news items.
		assertEquals("Cover one;Cover two;Cover three;Derby won;New coach;Training;", titles(activity.listView.getAdapter()));
		View row = activity.listView.getAdapter().getView(0, null, activity.listView);
		// The picture height divided by the density gives dp, which must be 180.
		assertEquals(180, row.findViewById(R.id.ivImage).getLayoutParams().height / (int) activity.getResources().getDisplayMetrics().density);
		assertEquals("Cover one", text(row.findViewById(R.id.tvTitle)));
		assertEquals("Mon, 14 Dec 2026 08:00:00 +0000", text(row.findViewById(R.id.tvDate)));
		assertEquals(View.VISIBLE, row.findViewById(R.id.ivImage).getVisibility());
	}

	@Test
	public void picturesAreTheLastJpgOrElsePngOfTheDescription() {
		String pics = "";
		for (NewsGetterSetters item : activity.tempsite) {
			pics += item.getPicture().get(0) + ";";
		}
		String s = "http://www.sportnews.example/pics/";
		// Items whose descriptions hold no picture after `src="http` yield "".
		assertEquals(s + "a.jpg;;" + s + "b.png;" + s + "a.jpg;" + s + "b.png;;", pics);
	}

	@Test
	public void categoryShowsItsOwnListFetchedOnTheFirstPickOnly() throws Exception {
		click(R.id.llMercato);
		assertEquals("Mercato", text(activity.tvBARHeading));
		// The first pick of a category starts its fetch, and the wait covers that load.
		waitFor(() -> activity.lvMercato.getAdapter() != null);
		assertEquals(View.VISIBLE, activity.lvMercato.getVisibility());
		assertEquals(View.GONE, activity.lvCoper.getVisibility());
		assertEquals("A striker arrives;", titles(activity.lvMercato.getAdapter()));

		click(R.id.llCopertina);
		Dialog last = ShadowDialog.getLatestDialog();
		click(R.id.llMercato);
		// The same latest dialog after the second pick shows that no second fetch started.
		assertSame(last, ShadowDialog.getLatestDialog());
		assertEquals("A striker arrives", tapTitle(activity.lvMercato, 0));

		// a feed the site lacks shows no earlier list, says so, and is fetched again on the next pick
		click(R.id.llLePartite);
		// The failed fetch announces itself with a toast.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertNull(activity.lvLePartite.getAdapter());
		click(R.id.llLePartite);
		Dialog again = ShadowDialog.getLatestDialog();
		// A new dialog shows that the category is fetched again.
		assertNotSame(last, again);
		// The test waits for this load to end, so that no task is still running when the next test
		// starts.
		waitFor(() -> !again.isShowing());
	}

	@Test
	public void coverEntryShowsTheMainListAgainWithoutFetching() throws Exception {
		click(R.id.llMercato);
		waitFor(() -> activity.lvMercato.getAdapter() != null);
		Dialog last = ShadowDialog.getLatestDialog();
		click(R.id.llCopertina);
		// Returning to the cover list opens no dialog, so nothing is fetched.
		assertSame(last, ShadowDialog.getLatestDialog());
		assertEquals("SportNews", text(activity.tvBARHeading));
		assertEquals(View.VISIBLE, activity.lvCoper.getVisibility());
		assertEquals(View.GONE, activity.lvMercato.getVisibility());
		// Position 4 is the fifth row: three covers, "Derby won", then "New coach".
		assertEquals("New coach", tapTitle(activity.listView, 4));
	}

	@Test
	public void rowOpensItsArticle() {
		activity.listView.performItemClick(null, 4, 0);
		Activity detail = started(activity, NewsDetailActivity.class);
		assertEquals("New coach", text(detail.findViewById(R.id.tvTitle)));
		assertEquals("Tue, 15 Dec 2026 12:00:00 +0000", text(detail.findViewById(R.id.tvDate)));
		// PictureTask.show tags the image with its URL, so the URL can be checked without a
		// download.
		assertEquals("http://www.sportnews.example/pics/b.png", detail.findViewById(R.id.ivImage).getTag());
		assertTrue(shadowOf((WebView) detail.findViewById(R.id.wvContent)).getLastLoadDataWithBaseURL().data.contains("He signs."));
	}

	@Test
	public void reloadFetchesTheShownFeedAgainButNotWhileAPageShows() throws Exception {
		Adapter before = activity.listView.getAdapter();
		click(R.id.ibReload);
		// A reload puts in a new adapter object, which the identity check detects, and it holds
		// the same titles.
		waitFor(() -> activity.listView.getAdapter() != before);
		assertEquals(titles(before), titles(activity.listView.getAdapter()));

		click(R.id.llTwitter);
		Dialog last = ShadowDialog.getLatestDialog();
		click(R.id.ibReload);
		// Reload while a page shows opens no dialog.
		assertSame(last, ShadowDialog.getLatestDialog());
	}

	@Test
	public void pageShowsInItsWebViewLoadedOnTheFirstTapOnly() throws Exception {
		click(R.id.llFacebook);
		assertEquals(View.VISIBLE, activity.wv.getVisibility());
		assertEquals(View.GONE, activity.wvTwitter.getVisibility());
		assertEquals(View.GONE, activity.listView.getVisibility());
		assertEquals("https://www.facebook.com/SportNews", shadowOf(activity.wv).getLastLoadedUrl());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// The page load is finished by hand, and this closes the progress dialog.
		shadowOf(activity.wv).getWebViewClient().onPageFinished(activity.wv, "");
		assertFalse(progress.isShowing());

		click(R.id.llFacebook);
		// A second tap on the same entry neither reloads nor opens a dialog.
		assertSame(progress, ShadowDialog.getLatestDialog());
		// the app opened again loads the main feed, not the page last shown
		assertEquals(titles(activity.lvCoper.getAdapter()), titles(start().get().listView.getAdapter()));
	}

	@Test
	public void menuButtonSlidesTheContentAsideAndBack() {
		View layout = activity.findViewById(R.id.layoutToMove);
		click(R.id.menuButton);
		// Delta 0: the shift must equal the menu width exactly.
		assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.menu_width), layout.getTranslationX(), 0);
		assertEquals(View.INVISIBLE, activity.tvBARHeading.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ad).getVisibility());
		click(R.id.menuButton);
		assertEquals(0, layout.getTranslationX(), 0);
		assertEquals(View.VISIBLE, activity.ibReload.getVisibility());
		click(R.id.menuButton);
		click(R.id.llCopertina);
		// Picking an entry while the menu is open also slides the content back.
		assertEquals(0, layout.getTranslationX(), 0);
	}

	@Test
	public void galleryShowsTheWallpaperPictures() throws Exception {
		click(R.id.llGallery);
		GalleryActivity gallery = started(activity, GalleryActivity.class);
		waitFor(() -> gallery.gridView.getAdapter() != null);
		// The wallpaper feed holds two items.
		assertEquals(2, gallery.gridView.getAdapter().getCount());
		// The second cell's tag is the URL taken from its description.
		assertEquals("http://www.othernews.example/pics/b.png", gallery.gridView.getAdapter().getView(1, null, gallery.gridView).getTag());
	}

	@Test
	public void videosListTheVideoFeedAndOpenThePost() throws Exception {
		click(R.id.llCiochettiVideo);
		YouTubeActivity2 videos = started(activity, YouTubeActivity2.class);
		waitFor(() -> videos.listView.getAdapter() != null);
		// The video list's titles come from the video feed, in order.
		assertEquals("Goals of the week;Interview;", titles(videos.listView.getAdapter()));
		assertEquals("Interview", tapTitle(videos.listView, 1));
	}

	@Test
	public void adGetsARequestOnStartAndIsDestroyedOnExit() {
		TextView ad = activity.findViewById(R.id.ad);
		// The ad shows "Ad" once it has a request, and destroy during teardown clears it.
		assertEquals("Ad", text(ad));
		controller.pause().stop().destroy();
		assertEquals("", text(ad));
	}
}
