/*
 * Shows the pictures of one feed in a two-column grid. onCreate builds the grid and starts the
 * load, and showFeed sets an adapter whose cells are image views filled by PictureTask.
 */
package com.syvovel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The pictures of the wallpaper feed, in a grid.
 */
public class GalleryActivity extends FeedActivity {

	GridView gridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gridView = new GridView(this);
		gridView.setNumColumns(2);
		setContentView(gridView);
		loadFeed("http://www.othernews.example/category/wallpaper/feed");
	}

	@Override
	protected void showFeed(NewsGetterSetters[] items) {
		// The layout id 0 is never used, because getView builds its own views and never inflates
		// one.
		gridView.setAdapter(new ArrayAdapter<NewsGetterSetters>(this, 0, items) {
			@Override
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = new ImageView(getContext());
					// Each cell is as wide as its column and 400 pixels high; CENTER_CROP fills
					// the cell without stretching the picture.
					view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 400));
					((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				// A recycled cell is retagged here with the new URL, so a late picture meant for
				// its earlier item is dropped.
				PictureTask.show((ImageView) view, getItem(position).getPicture().get(0));
				return view;
			}
		});
	}
}
