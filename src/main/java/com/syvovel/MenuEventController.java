/*
 * Static helpers for the slide-aside menu. open shifts the content layout right by the menu_width
 * dimension so the menu beneath it shows, and it hides the heading, reload button and ad. close
 * undoes each of those steps, and closeKeyboard hides the soft keyboard for a view's window.
 */
package com.syvovel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdView;

/**
 * The side menu lies under layoutToMove: opening it moves that layout aside by the menu's width.
 */
public class MenuEventController {

	public static void open(Context context, RelativeLayout layout, TextView heading,
			ImageButton reload, AdView adView) {
		// getDimensionPixelSize turns the dimension into whole pixels for the current density.
		layout.setTranslationX(context.getResources().getDimensionPixelSize(R.dimen.menu_width));
		heading.setVisibility(View.INVISIBLE);
		reload.setVisibility(View.INVISIBLE);
		// The ad is GONE and gives up its space, while the heading and reload button are only
		// INVISIBLE and keep their places.
		adView.setVisibility(View.GONE);
	}

	public static void close(Context context, RelativeLayout layout, TextView heading,
			ImageButton reload, AdView adView) {
		layout.setTranslationX(0);
		heading.setVisibility(View.VISIBLE);
		reload.setVisibility(View.VISIBLE);
		adView.setVisibility(View.VISIBLE);
	}

	public static void closeKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A view from the window that has the keyboard is needed, because the keyboard is hidden
		// by that window's token.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
