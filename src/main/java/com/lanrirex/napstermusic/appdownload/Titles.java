/*
 * Shows five article entries, each with a native ad, and opens the chosen one in the Articles
 * activity with its title and URL as extras. onCreate starts an interstitial load, then initUI
 * makes this activity the click listener of the five rows and starts the five native ad loads.
 * Each row is tied to the same position in Constant.ARTICLE_TITLES and Constant.ARTICLE_URLS, so
 * both arrays need at least five entries. CAdapter renders the titles as list rows with rounded
 * first and last rows.
 */
package com.lanrirex.napstermusic.appdownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

@SuppressWarnings("deprecation")
public class Titles extends Activity implements View.OnClickListener {

    /**
     * Both fields refer to the shared Constant arrays, and CAdapter reads its titles from heads.
     */
    String[] article = Constant.ARTICLE_URLS;

    String[] heads = Constant.ARTICLE_TITLES;
	private InterstitialAd interstitialAd;
	LinearLayout linerTips1;
    LinearLayout linerTips2;
    LinearLayout linerTips3;
    LinearLayout linerTips4;
    LinearLayout linerTips5;
    AdRequest request1;
    AdRequest request2;
    AdRequest request3;
    AdRequest request4;
    AdRequest request5;
    
    /**
     * Each ad view gets its own request in initUI, so the five load independently.
     */
    NativeExpressAdView adView1, adView2, adView3, adView4, adView5;
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.list);

        interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
		
		initUI();
		
		
		

    }
    /**
     * Runs after setContentView, because every lookup here needs the list layout to be inflated.
     */
    private void initUI() {
    	linerTips1 = (LinearLayout) findViewById(R.id.linetTips1);
        linerTips2 = (LinearLayout) findViewById(R.id.linetTips2);
        linerTips3 = (LinearLayout) findViewById(R.id.linetTips3);
        linerTips4 = (LinearLayout) findViewById(R.id.linetTips4);
        linerTips5 = (LinearLayout) findViewById(R.id.linetTips5);

        linerTips1.setOnClickListener(this);
        linerTips2.setOnClickListener(this);
        linerTips3.setOnClickListener(this);
        linerTips4.setOnClickListener(this);
        linerTips5.setOnClickListener(this);
        
        adView1 = (NativeExpressAdView) findViewById(R.id.adView1);
        adView2 = (NativeExpressAdView) findViewById(R.id.adView2);
        adView3 = (NativeExpressAdView) findViewById(R.id.adView3);
        adView4 = (NativeExpressAdView) findViewById(R.id.adView4);
        adView5 = (NativeExpressAdView) findViewById(R.id.adView5);
        request1 = new AdRequest.Builder().build();
        adView1.loadAd(request1);
        
        request2 = new AdRequest.Builder().build();
        adView2.loadAd(request2);
        
        request3 = new AdRequest.Builder().build();
        adView3.loadAd(request3);
        
        request4 = new AdRequest.Builder().build();
        adView4.loadAd(request4);
        
        request5 = new AdRequest.Builder().build();
        adView5.loadAd(request5);
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, Articles.class);
        // Row N maps to index N-1 in both arrays; for example, tapping linetTips3 sends the title
        // and URL at index 2. Any other id falls to default and starts nothing.
        switch (v.getId()) {
            case R.id.linetTips1:
                intent.putExtra("title", Constant.ARTICLE_TITLES[0]);
                intent.putExtra("url", Constant.ARTICLE_URLS[0]);
                startActivity(intent);
                break;
            case R.id.linetTips2:
                intent.putExtra("title", Constant.ARTICLE_TITLES[1]);
                intent.putExtra("url", Constant.ARTICLE_URLS[1]);
                startActivity(intent);
                break;
            case R.id.linetTips3:
                intent.putExtra("title", Constant.ARTICLE_TITLES[2]);
                intent.putExtra("url", Constant.ARTICLE_URLS[2]);
                startActivity(intent);
                break;
            case R.id.linetTips4:
                intent.putExtra("title", Constant.ARTICLE_TITLES[3]);
                intent.putExtra("url", Constant.ARTICLE_URLS[3]);
                startActivity(intent);
                break;
            case R.id.linetTips5:
                intent.putExtra("title", Constant.ARTICLE_TITLES[4]);
                intent.putExtra("url", Constant.ARTICLE_URLS[4]);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public class CAdapter extends ArrayAdapter<String> {

        Context c;

        /**
         * The adapter is always backed by heads with R.layout.row, whatever array and resource id
         * are passed in.
         */
        public CAdapter(Context context, int textViewResourceId,
                        String[] objects) {
            super(context, R.layout.row, heads);
            c = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing convertView, so each row starts
            // from the layout's own background.
            LayoutInflater inflater = (LayoutInflater) c
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row = inflater.inflate(R.layout.row, parent, false);
            TextView tv = (TextView) row.findViewById(R.id.name);
            tv.setText(heads[position]);

            LinearLayout ll = (LinearLayout) row.findViewById(R.id.ll);

            // With five titles, position 0 gets the rounded top, position 4 the rounded bottom,
            // and positions 1 to 3 keep the layout default. A one-item list takes only the top
            // shape because the first branch wins.
            if (position == 0)
                ll.setBackgroundResource(R.drawable.ic_graphic_round_top);

            else if (position == heads.length - 1)
                ll.setBackgroundResource(R.drawable.ic_graphic_round_bottom);

            return row;
        }
    }
    
    @Override
	public void onBackPressed() {

		// Same exit as in Support: shows the interstitial if it is ready, then finishes
		// regardless.
		if (interstitialAd.isLoaded()) {

			interstitialAd.show();
			finish();

		} else {
			finish();
		}
	}

}
