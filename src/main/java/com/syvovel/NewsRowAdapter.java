/*
 * Builds list rows for items that each hold one title, date and picture, from whatever layout the
 * caller passes. That layout must contain tvTitle, tvDate and ivImage.
 */
package com.syvovel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row shows the item's title, date and picture, in the layout it is given.
 */
public class NewsRowAdapter extends ArrayAdapter<NewsGetterSetters> {

	/**
	 * Kept so that getView can inflate the same layout that was given to the superclass.
	 */
	private int layout;

	public NewsRowAdapter(Context context, int layout, NewsGetterSetters[] items) {
		super(context, layout, items);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Rows are inflated only when none is recycled. Passing the parent without attaching
			// gives the row the list's layout params.
			view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		// Each row's item holds one value per field, so index 0 is the only value read.
		NewsGetterSetters item = getItem(position);
		((TextView) view.findViewById(R.id.tvTitle)).setText(item.getTitle().get(0));
		((TextView) view.findViewById(R.id.tvDate)).setText(item.getPubDate().get(0));
		PictureTask.show((ImageView) view.findViewById(R.id.ivImage), item.getPicture().get(0));
		return view;
	}
}
