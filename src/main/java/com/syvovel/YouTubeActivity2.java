/*
 * Lists the video feed's posts in NewsRowAdapter rows. A tap opens NewsDetailActivity with the
 * post's title, date, picture and HTML description as extras.
 */
package com.syvovel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The posts of the video feed; a tap opens the post, whose embedded video plays in its content.
 */
public class YouTubeActivity2 extends FeedActivity {

	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		setContentView(listView);
		loadFeed("http://www.othernews.example/category/video-3/feed");
	}

	@Override
	protected void showFeed(final NewsGetterSetters[] items) {
		listView.setAdapter(new NewsRowAdapter(this, R.layout.row, items));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The extra keys are the ones NewsDetailActivity reads, and content carries the
				// description HTML that its WebView renders.
				Intent i = new Intent(YouTubeActivity2.this, NewsDetailActivity.class);
				i.putExtra("title", items[position].getTitle().get(0));
				i.putExtra("date", items[position].getPubDate().get(0));
				i.putExtra("imageurl", items[position].getPicture().get(0));
				i.putExtra("content", items[position].getDescription().get(0));
				startActivity(i);
			}
		});
	}
}
