package com.syvovel;

/**
 * The element type of MainActivity.arrayOfList, which nothing fills.
 */
public class NewsItem {
}
