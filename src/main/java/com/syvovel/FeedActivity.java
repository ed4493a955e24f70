/*
 * Fetches one RSS feed on a background thread and hands its items to a subclass through showFeed.
 * loadFeed starts a FeedTask, which posts to the feed URL and runs NewsXMLHandler over the
 * response. It then copies the handler's static sitesList into one NewsGetterSetters per item,
 * each holding a single title, date and description plus a picture URL that picture cuts out of
 * the description. onPostExecute closes the loading dialog, then either calls showFeed or shows
 * the feed_error toast.
 */
package com.syvovel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * A screen that shows one feed: it is fetched and parsed as MainActivity does, and each item
 * gets its picture URL from its description as rssReader takes it.
 */
public abstract class FeedActivity extends Activity {

	protected abstract void showFeed(NewsGetterSetters[] items);

	public void loadFeed(String rss_feed) {
		new FeedTask().execute(rss_feed);
	}

	public static String picture(String description) {
		int start = description.lastIndexOf("src=\"http");
		if (start != -1) {
			int end = description.lastIndexOf(".jpg");
			if (end == -1 || end < start)
				end = description.lastIndexOf(".png");
			if (start < end) {
				return description.substring(start + 5, end + 4);
			}
		}
		return "";
	}

	/**
	 * Each load makes its own task and, with it, its own dialog.
	 */
	class FeedTask extends AsyncTask<String, Void, NewsGetterSetters[]> {
		ProgressDialog pd = new ProgressDialog(FeedActivity.this);

		@Override
		protected void onPreExecute() {
			pd.setMessage("Loading...");
			// The user can't dismiss it; only onPostExecute closes it, whether the load worked or
			// not.
			pd.setCancelable(false);
			pd.show();
		}

		@Override
		protected NewsGetterSetters[] doInBackground(String... params) {
			DefaultHttpClient httpclient = new DefaultHttpClient();
			try {
				HttpEntity entity = httpclient.execute(new HttpPost(params[0])).getEntity();
				InputStream instream = entity.getContent();
				XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
				// External general and parameter entities are turned off, so the parser won't load
				// entity text from outside the document.
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				xr.setContentHandler(new NewsXMLHandler());
				xr.parse(new InputSource(instream));
			} catch (Exception e) {
				e.printStackTrace();
				// A null result tells onPostExecute to show the error toast instead of a list.
				return null;
			} finally {
				// This runs after parse has read the whole stream, so the connection can be shut
				// down here.
				httpclient.getConnectionManager().shutdown();
			}

			// The handler leaves its result in a static field, replaced at each startDocument, so
			// it is read right after parse returns. The loop sizes the array by the titles and
			// takes the date and description at the same index, so the three lists must line up
			// item by item.
			NewsGetterSetters si = NewsXMLHandler.sitesList;
			NewsGetterSetters[] items = new NewsGetterSetters[si.getTitle().size()];
			for (int i = 0; i < items.length; i++) {
				items[i] = new NewsGetterSetters();
				items[i].setTitle(si.getTitle().get(i));
				items[i].setPubDate(si.getPubDate().get(i));
				items[i].setDescription(si.getDescription().get(i));
				items[i].setPicture(picture(si.getDescription().get(i)));
			}
			return items;
		}

		@Override
		protected void onPostExecute(NewsGetterSetters[] items) {
			pd.dismiss();
			if (items == null) {
				Toast.makeText(FeedActivity.this, R.string.feed_error, Toast.LENGTH_LONG).show();
			} else {
				showFeed(items);
			}
		}
	}
}
