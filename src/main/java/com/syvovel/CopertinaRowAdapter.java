package com.syvovel;

import android.content.Context;

/**
 * The rows of the main list, in the cover row layout: the picture large above the title.
 */
public class CopertinaRowAdapter extends NewsRowAdapter {

	public CopertinaRowAdapter(Context context, int layout, NewsGetterSetters[] items) {
		super(context, layout, items);
	}
}
