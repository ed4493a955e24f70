package com.syvovel;

import java.util.ArrayList;
import java.util.List;

/**
 * One feed's fields, each a list of strings: a parsed document holds a value per item, a list
 * row holds one value per field.
 */
public class NewsGetterSetters {

	private List<String> title = new ArrayList<String>();
	private List<String> pubDate = new ArrayList<String>();
	private List<String> description = new ArrayList<String>();
	private List<String> picture = new ArrayList<String>();
	private List<String> pictureBig = new ArrayList<String>();

	public List<String> getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title.add(title);
	}

	public List<String> getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate.add(pubDate);
	}

	public List<String> getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description.add(description);
	}

	public List<String> getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture.add(picture);
	}

	public void setPictureBig(String pictureBig) {
		this.pictureBig.add(pictureBig);
	}
}
