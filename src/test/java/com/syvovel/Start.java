package com.syvovel;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric on the sample feeds of the stand-in news site and prints what its
 * main screen shows. Not a test: run it with mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity activity = MainActivityTest.start().get();
		ListView list = activity.listView;
		System.out.println("heading: " + activity.tvBARHeading.getText());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("row " + i + ": " + ((TextView) row.findViewById(R.id.tvTitle)).getText()
					+ " | " + ((TextView) row.findViewById(R.id.tvDate)).getText()
					+ " | picture: " + row.findViewById(R.id.ivImage).getTag());
		}
	}
}
