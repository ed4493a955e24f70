package com.syvovel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One article: the extras title, date, imageurl and content of the row that was tapped. The
 * content is the item's HTML description.
 */
public class NewsDetailActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);

		Intent i = getIntent();
		((TextView) findViewById(R.id.tvTitle)).setText(i.getStringExtra("title"));
		((TextView) findViewById(R.id.tvDate)).setText(i.getStringExtra("date"));
		PictureTask.show((ImageView) findViewById(R.id.ivImage), i.getStringExtra("imageurl"));

		// Embedded videos need JavaScript
		WebView wv = (WebView) findViewById(R.id.wvContent);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.loadDataWithBaseURL(null, i.getStringExtra("content"), "text/html", "UTF-8", null);
	}
}
