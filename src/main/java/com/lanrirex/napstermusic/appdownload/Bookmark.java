/*
 * Lists the saved bookmarks from bookmark.json, a JSON object whose keys are article URLs and
 * whose values are titles. onCreate reads the file, fills the parallel arrays article and heads in
 * key-iteration order, and shows the titles through CAdapter. Tapping row i opens Articles with
 * heads[i] as the title and article[i] as the URL. Pressing back shows the interstitial if it has
 * loaded, then finishes.
 */
package com.lanrirex.napstermusic.appdownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Bookmark extends Activity {
	/**
	 * The static lists are shared by all instances, so they are cleared before each rebuild.
	 */
	static List<String> listarticle = new ArrayList<String>();
	String[] article;
	static List<String> listheads = new ArrayList<String>();
	String[] heads;
	TextView txtTitle;
	JSONObject jObject = null;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_boomark);
		interstitialAd = new InterstitialAd(this);

		// Defined in res/values/strings.xml
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		txtTitle = (TextView) findViewById(R.id.title);
		txtTitle.setText("Bookmark");
		try {
			File logFile = new File(getFilesDir().getPath() + "/bookmark.json");
			FileInputStream stream = new FileInputStream(logFile);
			String jString;
			try {
				FileChannel fc = stream.getChannel();
				MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0,
						fc.size());
				jString = Charset.defaultCharset().decode(bb).toString();
			} finally {
				stream.close();
			}
			jObject = new JSONObject(jString);
		} catch (Exception e) {
			jObject = null;
		}
		Iterator<String> iter = jObject.keys();
		article = null;
		heads = null;
		listarticle.clear();
		listheads.clear();
		// Each key and its value are added in the same pass, so index i in both lists refers to
		// the same bookmark.
		while (iter.hasNext()) {
			String key = iter.next();
			listarticle.add(key);
			try {
				Object value = jObject.get(key);
				listheads.add(value.toString());
			} catch (JSONException e) {
			}
		}
		article = listarticle.toArray(new String[listarticle.size()]);
		heads = listheads.toArray(new String[listheads.size()]);

		ListView lv = (ListView) findViewById(R.id.mylist);
		if (heads != null) {
			CAdapter adapter = new CAdapter(this, R.layout.row, heads);
			lv.setAdapter(adapter);
		}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Bookmark.this, Articles.class);
				intent.putExtra("title", heads[position]);
				intent.putExtra("url", article[position]);
				startActivity(intent);
			}
		});
	}

	/**
	 * Rows are built from the outer heads array and the R.layout.row layout.
	 */
	public class CAdapter extends ArrayAdapter<String> {
		Context c;

		public CAdapter(Context context, int textViewResourceId,
				String[] objects) {
			super(context, R.layout.row, heads);
			this.c = context;
		}

		/**
		 * A new row is inflated on every call. Position 0 gets the rounded-top background and the
		 * last position gets the rounded-bottom one. For example, with three bookmarks, row 0 is
		 * top, row 2 is bottom and row 1 keeps the default. A single bookmark gets only the top
		 * shape.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = inflater.inflate(R.layout.row, parent, false);
			TextView tv = (TextView) row.findViewById(R.id.name);
			tv.setText(heads[position]);
			LinearLayout ll = (LinearLayout) row.findViewById(R.id.ll);

			if (position == 0) {
				ll.setBackgroundResource(R.drawable.ic_graphic_round_top);
			} else if (position == heads.length - 1) {
				ll.setBackgroundResource(R.drawable.ic_graphic_round_bottom);
			}

			return row;
		}
	}

	@Override
	public void onBackPressed() {
		// The activity finishes in both branches. The ad is shown only when it is already loaded.
		if (interstitialAd.isLoaded()) {

			interstitialAd.show();
			finish();
		} else {
			finish();
		}
	}
}
