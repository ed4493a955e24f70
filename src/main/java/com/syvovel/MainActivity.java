/*
 * Shows category news from RSS feeds in list views and the Facebook and Twitter pages in web
 * views, behind a slide-out menu. A menu click in onClick sets rssFeed, the heading, the current
 * listView and the visible view. The first pick of a category starts MyListTask, which reads the
 * feed on a background thread through rssReader (for the main news feed, after
 * rssReaderCopertina). rssReader builds siteList, and assignSite files it in that category's cache
 * and in tempsite. onPostExecute then binds siteList to listView and wires item clicks to open
 * NewsDetailActivity with data taken from tempsite. The fields si, sic, siteList, tempsite and the
 * caches are written on the background thread and read on the UI thread.
 */
package com.syvovel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * One onClick serves every menu entry, the reload button and the menu button, because the activity
 * registers itself as each view's listener in onCreate.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    /* FACEBOOK INITIATE */
	public static final String mAPP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Static, so a single instance is built when the class loads and is shared by every
	 * MainActivity instance.
	 */
	public static Facebook mFacebook = new Facebook(mAPP_ID);
	
    /* DEFAULT FEED */
	private String rssFeed = "http://www.sportnews.example/category/news/feed";
    
    /* AD VIEW */
	private AdView adView;
	
	/* RSS HANDLER OBJECT */
	NewsGetterSetters si, siteList[], sic, siteCopertina[], 
					tempsite[], siteEditoriale[], siteAllaLettera[], siteDalWeb[], siteGliAvversari[], 
					siteLePartite[], siteEsclusive[], siteSpaziogames[], siteMercato[],
					sitePrimavera[], siteInterismi[], siteWallPaper[], siteVideo[];
	
	
	List <NewsItem> arrayOfList;
	
	LinearLayout llFacebook, llTwitter, llCiochettiVideo, llCopertina,
	llEsclusive, llEditoriale, llDalWeb, llGliAvversari, llLePartite, 
	llMercato, llPrimavera, llInterismi, llGallery, llChannelNews, llChannelVideo, llEvents;
	WebView wv;
	WebView wvTwitter;
	/**
	 * listView is the list that MyListTask binds its result to. onClick reassigns it before
	 * starting a task, and lvCoper keeps the main news list so the cover entry can return to it.
	 */
	ListView listView, lvCoper, lvDalWeb, lvGliAvversari, lvEsclusive, 
							lvLePartite, lvMercato, lvSpaziogames, lvPrimavera, lvInterismi, lvAllaLettera,
							lvWallPaper, lvVideo, lvCopertina, lvEditoriale;
	
	/* RELATIVE LAYOUT for menu */
	private RelativeLayout layout;
	
	
	/* BUTTON AND TEXTVIEW */
	Button btn;
	ImageButton menuButton, ibReload;
	TextView tvBARHeading;
	
	Intent i;
	
	/* BOOLEAN VARIABLE FOR IMPLEMENTATION */
	private boolean open = false;
	/**
	 * Each category flag turns true as soon as that category's fetch starts, so later picks reuse
	 * its cached array instead of fetching again. isCopertina starts true because onCreate already
	 * loads the main feed. isWvF and isWvT mark web views whose page has been loaded once.
	 */
	boolean isWvF, isWvT, isAllaLettera, isDalWeb, isGliAvversari,
			isLePartite, isEsclusive, isSpaziogames, isMercato, isPrimavera,
			isInterismi, isWallPaper, isVideo, isCopertina = true, isEditoriale;
	
	
	ProgressDialog pDialog;
	
	/* OTHER GLOBAL VARIABLE */
	private final Context context = this;
	NewsRowAdapter objAdapter;
	/**
	 * Heading text shown in tvBARHeading, and also by loadWebView.
	 */
	String type = "News";
	
	
	/* LIST OF LISTVIEW */
	ListView []lvArray;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws when the
		// feature is requested.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		
		/*****************************************
		 * ID TAG
		 *****************************************/
		
		
		// LINEAR LAYOUT ID TAG
		llFacebook = (LinearLayout) findViewById(R.id.llFacebook);
		llTwitter = (LinearLayout) findViewById(R.id.llTwitter);
		llCiochettiVideo = (LinearLayout) findViewById(R.id.llCiochettiVideo);
		llCopertina = (LinearLayout) findViewById(R.id.llCopertina);
		llEditoriale = (LinearLayout) findViewById(R.id.llEditoriale);
		llGallery = (LinearLayout) findViewById(R.id.llGallery);
		
		// IMAGEBUTTON ID TAG
		menuButton = (ImageButton) findViewById(R.id.menuButton);
		
		// TEXTVIEW ID TAG
		tvBARHeading = (TextView) findViewById(R.id.tvBARHeading);
		
		// LAYOUT ID TAG
		layout = (RelativeLayout) findViewById(R.id.layoutToMove);
		
		// LISTVIEW NEWS ID TAG
		listView = (ListView) findViewById(R.id.listview);
		// Both fields now point at the same view, and lvArray[13] holds it as well once
		// initListView runs.
		lvCoper = listView;
		
		// RELOAD BUTTON ID TAG
		ibReload = (ImageButton) findViewById(R.id.ibReload);
		
		// WEB VIEW ID TAG
		wv = (WebView) findViewById(R.id.webView);
		wvTwitter = (WebView) findViewById(R.id.webViewTwitter);
		
		/*****************************************
		 * ON CLICK LISTENER
		 *****************************************/
		llFacebook.setOnClickListener(this);
		llTwitter.setOnClickListener(this);
		llCopertina.setOnClickListener(this);
		llCiochettiVideo.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		ibReload.setOnClickListener(this);
		
		/*****************************************
		 * MENU LINEAR LAYOUT ID TAG
		 *****************************************/
		llDalWeb = (LinearLayout) findViewById(R.id.llDalWeb);
		llGliAvversari = (LinearLayout) findViewById(R.id.llGliAvversari);
		llLePartite = (LinearLayout) findViewById(R.id.llLePartite);
		llEsclusive = (LinearLayout) findViewById(R.id.llEsclusive);
		llMercato = (LinearLayout) findViewById(R.id.llMercato);
	
		llPrimavera = (LinearLayout) findViewById(R.id.llPrimavera);
		llInterismi = (LinearLayout) findViewById(R.id.llInterismi);
		
		// ONCLICK LISTENER FOR MENU
		llDalWeb.setOnClickListener(this);
		llGliAvversari.setOnClickListener(this);
		llLePartite.setOnClickListener(this);
		llEsclusive.setOnClickListener(this);
		llMercato.setOnClickListener(this);
		llPrimavera.setOnClickListener(this);
		llInterismi.setOnClickListener(this);
		llEditoriale.setOnClickListener(this);
		llGallery.setOnClickListener(this);
		
		//INITIALIZE THE LISTVIEW
		initListView();
		
		
		
		// Create the adView
		adView = (AdView)findViewById(R.id.ad);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		

		// Load the default feed
		MyListTask ct = new MyListTask();
		// Because isCopertina already starts true, the first cover pick after this load reuses
		// siteCopertina rather than fetching again.
		ct.execute(rssFeed);
		
	}
	
	/**
	 * The ad view is destroyed before the activity's own teardown runs.
	 */
	@Override
	protected void onDestroy() {
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// While a web view is showing, rssFeed holds the Facebook or Twitter page URL, so the
		// visibility check keeps that page from being fed to the RSS parser. Otherwise the current
		// feed is fetched again into the current listView.
		case R.id.ibReload:
			
			// Reload only when a feed list is shown
			if (wv.getVisibility() == View.VISIBLE || wvTwitter.getVisibility() == View.VISIBLE) {
				
			} else {
				MyListTask mtt = new MyListTask();
				mtt.execute(rssFeed);
			}
			break;
			
		// Each category case follows the same steps: it sets the feed URL, closes the menu, shows
		// that category's list, sets the heading, and then either fetches or reuses the cache.
		case R.id.llCopertina:
			
			type = "SportNews";
			rssFeed = "http://www.sportnews.example/category/news/feed";
			openMenu();
			listView = lvCoper;
			listViewVisible(listView);
			tvBARHeading.setText(type);
			
			// The flag is set before the fetch finishes. If the fetch fails, MyListTask resets it
			// from the cache so the next pick retries.
			if (isCopertina == false) {
				isCopertina = true;
				MyListTask ct = new MyListTask();
				ct.execute(rssFeed);
			} else {
				// tempsite has to point at the cache of the list now shown, because the item-click
				// listener indexes tempsite by the row position.
				tempsite = siteCopertina;
			}
			break;
			
		// Same steps as the cover case, using the mercato list, URL and cache.
		case R.id.llMercato:
			
			type = "Mercato";
			rssFeed = "http://www.sportnews.example/category/mercato/feed";
			openMenu();
			listView = lvMercato;
			listViewVisible(listView);
			tvBARHeading.setText(type);
			
			if (isMercato == false) {
				isMercato = true;
				MyListTask ct = new MyListTask();
				ct.execute(rssFeed);
			} else {
				tempsite = siteMercato;
			}
			break;
			
		case R.id.llLePartite:
			
			type = "Le Partite";
			rssFeed = "http://www.sportnews.example/category/le-partite/feed";
			openMenu();
			listView = lvLePartite;
			listViewVisible(listView);
			tvBARHeading.setText(type);
			
			if (isLePartite == false) {
				isLePartite = true;
				MyListTask ct = new MyListTask();
				ct.execute(rssFeed);
			} else {
				tempsite = siteLePartite;
			}
			break;
			
		
		// listView is assigned before rssFeed here, unlike the other cases. The result is the same
		// because neither value is read until listViewVisible runs.
		case R.id.llEditoriale:
			
			type = "EDITORIALE";
			listView = lvEditoriale;
			rssFeed = "http://www.sportnews.example/category/editoriale/feed";
			openMenu();
			listViewVisible(listView);
			tvBARHeading.setText(type);
			
			if (isEditoriale == false) {
				isEditoriale = true;
				MyListTask ct = new MyListTask();
				ct.execute(rssFeed);
			} else {
				tempsite = siteEditoriale;
			}
			break;
			
		case R.id.llEsclusive:
			
			type = "Esclusive";
			rssFeed = "http://www.sportnews.example/category/esclusive/feed";
			openMenu();
			listView = lvEsclusive;
			listViewVisible(listView);
			tvBARHeading.setText(type);
			
			if (isEsclusive == false) {
				isEsclusive = true;
				MyListTask ct = new MyListTask();
				ct.execute(rssFeed);
			} else {
				tempsite = siteEsclusive;
			}
			
			break;
			
		case R.id.llInterismi:
			
			type = "Interismi";
			rssFeed = "http://www.sportnews.example/category/interismi/feed";
			openMenu();
			listView = lvInterismi;
			listViewVisible(listView);
			tvBARHeading.setText(type);
			
			if (isInterismi == false) {
				isInterismi = true;
				MyListTask ct = new MyListTask();
				ct.execute(rssFeed);
			} else {
				tempsite = siteInterismi;
			}
			
			
			break;
			
		case R.id.llPrimavera:
			
			type = "Primavera";
			rssFeed = "http://www.sportnews.example/category/primavera-2/feed";
			openMenu();
			listView = lvPrimavera;
			listViewVisible(listView);
			tvBARHeading.setText(type);
			
			if (isPrimavera == false) {
				isPrimavera = true;
				MyListTask ct = new MyListTask();
				ct.execute(rssFeed);
			} else {
				tempsite = sitePrimavera;
			}
			break;
			
		case R.id.llGliAvversari:
			
			type = "Gli Avversari";
			rssFeed = "http://www.sportnews.example/category/gli-avversari/feed";
			openMenu();
			listView = lvGliAvversari;
			listViewVisible(listView);
			tvBARHeading.setText(type);
			
			if (isGliAvversari == false) {
				isGliAvversari = true;
				MyListTask ct = new MyListTask();
				ct.execute(rssFeed);
			} else {
				tempsite = siteGliAvversari;
			}
			
			
			break;
			
			
		case R.id.llDalWeb:
			
			type = "Dal Web";
			rssFeed = "http://www.sportnews.example/category/dal-web/feed";
			openMenu();
			listView = lvDalWeb;
			listViewVisible(listView);
			tvBARHeading.setText(type);
			
			if (isDalWeb == false) {
				isDalWeb = true;
				MyListTask ct = new MyListTask();
				ct.execute(rssFeed);
			} else {
				tempsite = siteDalWeb;
			}
			
			
			break;
	
		// No list is fetched here. rssFeed takes the page URL, and webViewVisible shows wv and
		// hides wvTwitter and every list.
		case R.id.llFacebook:
			
			
			rssFeed = "https://www.facebook.com/SportNews";
			type = "Facebook";
			
			openMenu();
			webViewVisible(wv, wvTwitter);
			
			// The page loads only on the first pick. Later picks just show wv again with whatever
			// it already holds.
			if (isWvF == false) {
				loadWebView(rssFeed,wv);
				isWvF = true;
			}
			
			break;
			
		// Mirrors the Facebook case, using wvTwitter, its own flag and the Twitter page URL.
		case R.id.llTwitter:
			
			rssFeed = "https://twitter.com/SportNews";
			type = "Twitter";
			
			openMenu();
			webViewVisible(wvTwitter, wv);
			if (isWvT == false) {
				loadWebView(rssFeed,wvTwitter);
				isWvT = true;
			}
			
			break;
			
		// Starts another activity without calling openMenu, so the menu keeps its current open or
		// closed state.
		case R.id.llGallery:
			
			startActivity(new Intent(this, GalleryActivity.class));
			break;
		case R.id.llCiochettiVideo:
			
			startActivity(new Intent(this, YouTubeActivity2.class));
			break;
			
		// The menu button is looked up again by its id and handed over as the view whose keyboard
		// is closed when the menu opens.
		case R.id.menuButton:
			
			openCloseMenu(findViewById(R.id.menuButton));
			break;
			
		}
	}
	
	/**
	 * open records the menu state, so each call flips it. MenuEventController receives the moving
	 * layout, the heading, the reload button and the ad view for both directions.
	 */
	public void openCloseMenu(View view) { // Opens the menu
		if (!open) {
			this.open = true;
			MenuEventController.open(context,layout,tvBARHeading,ibReload,adView);
			MenuEventController.closeKeyboard(context, view);
		} else { // Closes the menu
			this.open = false;
			MenuEventController.close(context,layout,tvBARHeading,ibReload,adView);
		}
	}
	
	/**
	 * Called first by every category and social case, so picking an entry slides the menu shut. It
	 * does nothing while the menu is already closed.
	 */
	public void openMenu() { // Closes the menu if it is open
		if (open) {
			this.open = false;
			MenuEventController.close(context,layout,tvBARHeading,ibReload,adView);
		} 
	}
	
	/**
	 * Runs on MyListTask's background thread. It requests the URL, parses the response with
	 * NewsXMLHandler, turns each parsed item into its own NewsGetterSetters in siteList, and hands
	 * the array to assignSite.
	 */
	public void rssReader(String rss_feed) {
		
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost;

		// Passes the RSS URL
		httppost = new HttpPost(rss_feed);
		SAXParserFactory spf;
		SAXParser sp;
		XMLReader xr;
		HttpResponse response;
		// The list is taken only from a feed that was read and parsed whole
		si = null;
		try {
			// The request is sent as an HTTP POST to the feed URL.
			response = httpclient.execute(httppost);
			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				final InputStream instream = entity.getContent();
				// Builds a XML Parser
				spf = SAXParserFactory.newInstance();

				try {
					sp = spf.newSAXParser();
					xr = sp.getXMLReader();

					// The feed comes from the network: do not resolve external entities
					try {
						xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (SAXException e) {
						// the parser does not support these features
					}

					NewsXMLHandler myXMLHandler = new NewsXMLHandler();
					xr.setContentHandler(myXMLHandler);
					xr.parse(new InputSource(instream));
					// The handler exposes its result through the static sitesList, which is read
					// here right after parse returns.
					si = NewsXMLHandler.sitesList;
				} catch (ParserConfigurationException e) {

					e.printStackTrace();
				} catch (SAXException e) {

					e.printStackTrace();
				}

			}
		} catch (ClientProtocolException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			// The connection manager is shut down in finally, so connections are released on
			// success and on every caught failure.
			httpclient.getConnectionManager().shutdown();
		}

		// Nothing was read: siteList, tempsite and the caches keep what they had, and MyListTask
		// reports the failure.
		if (si == null) {
			return;
		}
		// The count comes from the title list. The pubDate and description lists are read with the
		// same index, so each must have at least that many entries.
		int length = si.getTitle().size();

		siteList = new NewsGetterSetters[length];
		
		int j;

		// The main news feed starts with the first three cover items
		if (rss_feed.equals("http://www.sportnews.example/category/news/feed")) {
			// The main feed array gets three extra leading slots for items 0 to 2 of sic, which
			// must therefore hold at least three items. For example, 10 news items give 13
			// entries: cover items at 0 to 2 and news at 3 to 12.
			siteList = new NewsGetterSetters[length +3];
			j = 0;
			for (int i = 0; i < 3; i++) {
				String temp = "";
				NewsGetterSetters so = new NewsGetterSetters();

				so.setTitle(sic.getTitle().get(i));
				so.setPubDate(sic.getPubDate().get(i));
				so.setDescription(sic.getDescription().get(i));

				// Takes the last .jpg/.png image source from the description
				String image = sic.getDescription().get(i);
				int start = image.lastIndexOf("src=\"http");
				if (start != -1) {
					int end = image.lastIndexOf(".jpg");
					if (end == -1 || end < start)
						end = image.lastIndexOf(".png");
					if (start < end) {
						temp = image.substring(start + 5, end + 4);
					}
				} else
					temp = "";

				// Cover items get only the small picture, while the news items below also get
				// setPictureBig.
				so.setPicture(temp);
				siteList[j] = so;

				j++;
			}
		} else {
			j = 0;
		}

		// j continues from 3 for the main feed and from 0 otherwise, so the news items fill the
		// array right after any cover items.
		for (int i = 0; i < length; i++) {

			String temp = "";
			NewsGetterSetters so = new NewsGetterSetters();
			// Adds the TITLE text node to the Arraylist
			so.setTitle(si.getTitle().get(i));
			so.setPubDate(si.getPubDate().get(i));
			so.setDescription(si.getDescription().get(i));

			String image = si.getDescription().get(i);
			int start = image.lastIndexOf("src=\"http");
			if (start != -1) {
				int end = image.lastIndexOf(".jpg");
				if (end == -1 || end < start)
					end = image.lastIndexOf(".png");
				if (start < end) {
					temp = image.substring(start + 5, end + 4);
				}
			} else
				temp = "";
			
			// The same extracted URL is stored as both the big and the small picture.
			so.setPictureBig(temp);
			so.setPicture(temp);
			siteList[j] = so;

			j++;
		}

		// Reached only after a successful parse, so the caches and tempsite change only when a
		// feed was actually read.
		assignSite(rss_feed);
	}

	/**
	 * Runs the same fetch and parse as rssReader but builds no array. The parsed cover items are
	 * left in sic for rssReader to copy.
	 */
	public void rssReaderCopertina(String rss_feed) {
		
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost;

		// Passes the RSS URL
		httppost = new HttpPost(rss_feed);
		SAXParserFactory spf;
		SAXParser sp;
		XMLReader xr;
		HttpResponse response;
		// Cleared first, so a failed read leaves null here, which doInBackground checks before
		// reading the main feed.
		sic = null;
		try {
			response = httpclient.execute(httppost);
			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				final InputStream instream = entity.getContent();
				// Builds a XML Parser
				spf = SAXParserFactory.newInstance();

				try {
					sp = spf.newSAXParser();
					xr = sp.getXMLReader();

					// The feed comes from the network: do not resolve external entities
					try {
						xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
						xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					} catch (SAXException e) {
						// the parser does not support these features
					}

					NewsXMLHandler myXMLHandler = new NewsXMLHandler();
					xr.setContentHandler(myXMLHandler);
					xr.parse(new InputSource(instream));
					sic = NewsXMLHandler.sitesList;
				} catch (ParserConfigurationException e) {

					e.printStackTrace();
				} catch (SAXException e) {

					e.printStackTrace();
				}

			}
		} catch (ClientProtocolException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}

		// The cover items stay in sic until the next call, which clears it first and sets it only
		// when the cover feed was read. rssReader reads them from there for the main news list.
	}

	/**
	 * Must run on the UI thread, because it touches views and shows a dialog.
	 */
	public void loadWebView(String rss_feed,WebView w) {
		tvBARHeading.setText(type);
		w.getSettings().setJavaScriptEnabled(true);
		// The web view sends a mobile browser user-agent string with every request.
		w.getSettings()
		.setUserAgentString(
				"Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
		w.loadUrl(rss_feed);
		w.setWebViewClient(new WebViewClient() {
			// The dialog is shown when this client object is built, which is during this call,
			// right after loadUrl starts the page.
			ProgressDialog progress = ProgressDialog.show(
					MainActivity.this, "",
					getString(R.string.pull_to_refresh_refreshing_label));

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the link in this same view keeps navigation inside
				// the WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// onPageFinished runs for every page this view finishes, including followed links.
				// The dialog is shown only once, so later calls skip dismiss.
				if (progress.isShowing()) {
					progress.dismiss();
				}

			}
		});
	}
	
	
	/**
	 * vis is shown and invisi hidden, and every list in lvArray is hidden, so only the chosen web
	 * view remains visible.
	 */
	public void webViewVisible(View vis,View invisi) {
    	invisi.setVisibility(View.GONE);
    	vis.setVisibility(View.VISIBLE);
    	
    	for (int i= 0; i < lvArray.length;i++) {
    		lvArray[i].setVisibility(View.GONE);
    	}
    }
	
	/**
	 * Hides both web views and all fourteen lists, then shows lv, which must not be null.
	 */
	public void listViewVisible(ListView lv) {
    	wv.setVisibility(View.GONE);
    	wvTwitter.setVisibility(View.GONE);
    	
    	for (int i= 0; i < lvArray.length;i++) {
    		lvArray[i].setVisibility(View.GONE);
    	}
    	
    	lv.setVisibility(View.VISIBLE);
    }
	
	/**
	 * Must run after setContentView and after listView is looked up, because the last slot stores
	 * listView itself.
	 */
	public void initListView() {
		
		// listview id tag
		lvAllaLettera = (ListView) findViewById(R.id.lvAllaLettera);
		lvDalWeb = (ListView) findViewById(R.id.lvDalWeb);
		lvGliAvversari = (ListView) findViewById(R.id.lvGliAvversari);
		lvLePartite = (ListView) findViewById(R.id.lvLePartite);
		lvEsclusive = (ListView) findViewById(R.id.lvEsclusive);
		lvSpaziogames = (ListView) findViewById(R.id.lvSpaziogames);
		lvMercato = (ListView) findViewById(R.id.lvMercato);
		lvPrimavera = (ListView) findViewById(R.id.lvPrimavera);
		lvInterismi = (ListView) findViewById(R.id.lvInterismi);
		lvWallPaper = (ListView) findViewById(R.id.lvWallPaper);
		lvVideo = (ListView) findViewById(R.id.lvVideo);
		lvCopertina = (ListView) findViewById(R.id.lvCopertina);
		lvEditoriale = (ListView) findViewById(R.id.lvEditoriale);
		
		// All fourteen slots must be filled with non-null views, since both visibility loops call
		// setVisibility on every entry. findViewById returns null for an id missing from the
		// layout.
		lvArray = new ListView[14];
		lvArray[0] = lvAllaLettera;
		lvArray[1] = lvDalWeb;
		lvArray[2] = lvGliAvversari;
		lvArray[3] = lvLePartite;
		lvArray[4] = lvEsclusive;
		lvArray[5] = lvSpaziogames;
		lvArray[6] = lvMercato;
		lvArray[7] = lvPrimavera;
		lvArray[8] = lvInterismi;
		lvArray[9] = lvWallPaper;
		lvArray[10] = lvVideo;
		lvArray[11] = lvCopertina;
		lvArray[12] = lvEditoriale;
		lvArray[13] = listView;
	}
	
	
	 /**
	  * Matches the feed URL to its cache field and points tempsite at the new array. The first ten
	  * comparisons trim the URL and the last four do not. A URL that matches no branch leaves
	  * every cache and tempsite unchanged.
	  */
	 public void assignSite(String rss_feed) {
		 
		if (rss_feed.trim().equals("http://www.sportnews.example/category/news/feed")) {

			// The cached main array includes the three cover items, so tempsite positions line up
			// with the CopertinaRowAdapter rows. For example, position 3 is the first news item.
			siteCopertina = siteList;
			tempsite = siteCopertina;
			Log.d("copertina length is", "" + tempsite.length);

		} else if (rss_feed.trim().equals("http://www.sportnews.example/category/editoriale/feed")) {

			siteEditoriale = siteList;
			tempsite = siteList;
			Log.d("Editorial length is", "" + siteEditoriale.length);

		} else if (rss_feed.trim().equals("http://www.othernews.example/category/alla-lettera/feed")) {

			siteAllaLettera = siteList;
			tempsite = siteAllaLettera;

		} else if (rss_feed.trim().equals("http://www.sportnews.example/category/dal-web/feed")) {

			siteDalWeb = siteList;
			tempsite = siteDalWeb;

		} else if (rss_feed.trim().equals("http://www.sportnews.example/category/gli-avversari/feed")) {

			siteGliAvversari = siteList;
			tempsite = siteGliAvversari;

		} else if (rss_feed.trim().equals("http://www.sportnews.example/category/le-partite/feed")) {

			siteLePartite = siteList;
			tempsite = siteLePartite;

		} else if (rss_feed.trim().equals("http://www.sportnews.example/category/esclusive/feed")) {

			siteEsclusive = siteList;
			tempsite = siteEsclusive;

		} else if (rss_feed.trim().equals("http://www.othernews.example/category/games/feed")) {

			siteSpaziogames = siteList;
			tempsite = siteSpaziogames;

		} else if (rss_feed.trim().equals("http://www.sportnews.example/category/mercato/feed")) {

			siteMercato = siteList;
			tempsite = siteMercato;

		} else if (rss_feed.equals("http://www.sportnews.example/category/primavera-2/feed")) {

			// Here tempsite takes siteList directly, which is the same array just stored in the
			// cache.
			sitePrimavera = siteList;
			tempsite = siteList;

		} else if (rss_feed.equals("http://www.sportnews.example/category/interismi/feed")) {

			siteInterismi = siteList;
			tempsite = siteList;

		} else if (rss_feed.equals("http://www.othernews.example/category/video-3/feed")) {

			siteVideo = siteList;
			tempsite = siteList;

		} else if (rss_feed.equals("http://www.othernews.example/category/wallpaper/feed")) {

			siteWallPaper = siteList;
			tempsite = siteList;
		
		} 
	}
	
	/**
	 * Fetches only the cover feed into sic on a background thread and does no UI work before or
	 * after.
	 */
	class CopertinaTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {

			rssReaderCopertina(params[0]);


			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

		}

	}
	
	/**
	 * The task takes one feed URL. It returns "copertina" for the main news feed, "" for any other
	 * feed, and null when the feed (or, for the main feed, the cover feed) could not be read.
	 */
	public class MyListTask extends AsyncTask<String, Void, String> {
		/**
		 * Created when the task is constructed, so the task must be built on the UI thread. The
		 * dialog is not cancelable, so it stays up until onPostExecute dismisses it.
		 */
		ProgressDialog pd = new ProgressDialog(MainActivity.this);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd.setMessage("Loading...");
			pd.setCancelable(false);
			pd.show();

		}

		/**
		 * A null return marks a failed read. The main feed reads the cover feed first and stops
		 * there if that read fails, so rssReader never reads a null sic.
		 */
		@Override
		protected String doInBackground(String... params) {
			String result = "";
			// The main news feed also needs the cover items
			if (params[0].equals("http://www.sportnews.example/category/news/feed")) {
				rssReaderCopertina("http://www.sportnews.example/category/copertina/feed");
				if (sic == null) {
					return null;
				}
				result = "copertina";
			}
			rssReader(params[0]);

			// si is null exactly when rssReader cleared it and the parse never produced a list.
			return si == null ? null : result;
		}

		/**
		 * Runs on the UI thread after doInBackground, and binds to whichever listView is current
		 * when the task finishes.
		 */
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			pd.dismiss();
			// The shown list and tempsite keep what they had. A category whose feed never loaded is
			// fetched again on its next pick.
			if (result == null) {
				Toast.makeText(MainActivity.this, R.string.feed_error, Toast.LENGTH_LONG).show();
				// Each category flag becomes true only when its cache exists. For example, if the
				// first Mercato fetch fails, siteMercato stays null and isMercato becomes false.
				isCopertina = siteCopertina != null;
				isMercato = siteMercato != null;
				isLePartite = siteLePartite != null;
				isEditoriale = siteEditoriale != null;
				isEsclusive = siteEsclusive != null;
				isInterismi = siteInterismi != null;
				isPrimavera = sitePrimavera != null;
				isGliAvversari = siteGliAvversari != null;
				isDalWeb = siteDalWeb != null;
				return;
			}
			if (result.equals("copertina")) {
				// The main feed uses the cover row layout and a local adapter, while the field
				// objAdapter holds only the plain news adapter. Both adapters receive the siteList
				// just built.
				CopertinaRowAdapter objAdapter = new CopertinaRowAdapter(MainActivity.this, R.layout.row_copertina, siteList);
				listView.setAdapter(objAdapter);
			} else {
				objAdapter = new NewsRowAdapter(MainActivity.this, R.layout.row, siteList);
				listView.setAdapter(objAdapter);
			}
			// A new listener replaces the previous one after each successful load. It reads
			// tempsite at click time, not at bind time.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Getting a handle to items in the list
					Intent i = new Intent(MainActivity.this,
							NewsDetailActivity.class);
					
					Log.d("temp site length is", "" + tempsite.length);
					
					// Position indexes tempsite, which the category cases in onClick and
					// assignSite keep aligned with the visible list. Each item holds a single
					// value per field, hence get(0).
					// NewsDetailActivity receives the extras under the keys title, date, imageurl
					// and content.
					i.putExtra("title", tempsite[position].getTitle().get(0));
					// The picture URL is the small one, which was set for both cover and news
					// items.
					i.putExtra("date", tempsite[position].getPubDate().get(0));
					i.putExtra("imageurl", tempsite[position].getPicture().get(0));
					i.putExtra("content", tempsite[position].getDescription().get(0));

					Log.d("Activity si goi", "");
					startActivity(i);

				}

			});

		}
	}
	
}
