package com.syvovel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads a picture from its URL off the main thread into an image view. An empty URL shows no
 * picture.
 */
public class PictureTask extends AsyncTask<Void, Void, Bitmap> {

	private ImageView imageView;
	private String url;

	private PictureTask(ImageView imageView, String url) {
		this.imageView = imageView;
		this.url = url;
	}

	public static void show(ImageView imageView, String url) {
		// A recycled row may still wait for the picture of the item it showed before
		imageView.setTag(url);
		imageView.setImageDrawable(null);
		if (url.length() == 0) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			new PictureTask(imageView, url).execute();
		}
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (url.equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
