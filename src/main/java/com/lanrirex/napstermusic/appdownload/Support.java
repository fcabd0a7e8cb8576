/*
 * Lets the user write a support email tagged as a problem, suggestion or question, and keeps the
 * draft between visits in the private "contact" preferences. onCreate starts loading an
 * interstitial ad, finds the radio buttons and text box, and restores the saved draft before the
 * send button is wired. Pressing back opens a dialog that either saves or resets the draft, then
 * calls back on AboutGroup.group.
 */
package com.lanrirex.napstermusic.appdownload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Support extends Activity {
	
	private InterstitialAd interstitialAd;
	
	RadioButton problem ;
	RadioButton suggestion ;
	RadioButton question ;
	EditText body ;
	Button send ;
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact);

		interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
		
		problem = (RadioButton)findViewById(R.id.problem);
		suggestion = (RadioButton)findViewById(R.id.suggestion);
		question = (RadioButton)findViewById(R.id.question);
		body = (EditText)findViewById(R.id.body);
		
		
		
		send = (Button)findViewById(R.id.send);
		

		// Must run after the views are found, because it writes into the radio buttons and body
		// field.
		LoadData();
		
		
		send.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("plain/text");
				String to[] = { "" };
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
				
				String sub = "";
				
				// The first checked button wins, and with none checked the subject is just the app
				// name. For example, problem checked with body "Crash" gives the subject "Problem
				// : Ebook Template App for Android" and the text "Crash" followed by two line
				// breaks and the signature.
				if(problem.isChecked())
				{
					sub = "Problem : ";
				}else if(suggestion.isChecked()){
					sub = "Suggestion : ";
				}else if(question.isChecked()){
					sub = "Question : ";
				}
				
				sub +="Ebook Template App for Android";
				
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
				
				String mesg = body.getText().toString() + "\n\n Sent from my Android";
				
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mesg);
				
				// The chooser lets the user pick a mail app, and any result comes back to this
				// activity tagged with request code 100.
				Support.this.startActivityForResult(Intent.createChooser(emailIntent, "Send email..."), 100);
				
				
				
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean flag;

		// Only the back key is taken over. Returning true keeps the system from handling it, so
		// the screen stays until a dialog button is chosen.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{

			// The dialog is built on the parent activity that hosts this screen.
			AlertDialog.Builder adb = new AlertDialog.Builder(this.getParent());
			adb.setIcon(android.R.drawable.ic_dialog_alert);
			adb.setTitle("Save Data");
			adb.setMessage("Do you want to keep data?");

			adb.setPositiveButton("Yes" , new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
										
					Toast.makeText(Support.this, "Info Saved", Toast.LENGTH_SHORT)
					.show();
					
					SaveData();

					AboutGroup.group.back();
				}

			});

			adb.setNegativeButton("No" , new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {

					Toast.makeText(Support.this, "Info Discarded", Toast.LENGTH_SHORT)
					.show();

					// Overwrites the draft instead of deleting it, so the next load checks the
					// problem button and shows an empty body.
					SaveDataEmpty();
					

					AboutGroup.group.back();
				}

			});

			adb.show();
			flag = true;

		}
		else
		{
			flag = super.onKeyDown(keyCode, event);
		}


		return flag;
	}

	public void SaveData()
	{
		// Stores the bare word, without the " : " and app name used in the email, because LoadData
		// compares against these exact words. With no button checked, an empty subject is stored.
		SharedPreferences pref = getSharedPreferences("contact", Context.MODE_PRIVATE);
		Editor edit = pref.edit();
		
		String sub = "";
		
		if(problem.isChecked())
		{
			sub = "Problem";
		}else if(suggestion.isChecked()){
			sub = "Suggestion";
		}else if(question.isChecked()){
			sub = "Question";
		}
		
		edit.putString("subject", sub);
		edit.putString("body", body.getText().toString());
		
		// commit writes synchronously, so the values are stored before the screen is left.
		edit.commit();
	}
	
	public void SaveDataEmpty()
	{
		SharedPreferences pref = getSharedPreferences("contact", Context.MODE_PRIVATE);
		Editor edit = pref.edit();
		
		edit.putString("subject", "Problem");
		edit.putString("body", "");
		
		edit.commit();
	}
	
	public void LoadData()
	{
		SharedPreferences pref = getSharedPreferences("contact", Context.MODE_PRIVATE);
				
		// An empty or unknown subject matches no branch, which leaves the buttons as the layout
		// set them.
		String sub = pref.getString("subject", "");
		
		if(sub.contentEquals("Problem"))
		{
			problem.setChecked(true);
		}else if(sub.contentEquals("Suggestion")){
			suggestion.setChecked(true);
		}else if(sub.contentEquals("Question")){
			question.setChecked(true);
		}
		
		body.setText(pref.getString("body", ""));
	}
	
	@Override
	public void onBackPressed() {

		// Finishes either way; the ad is shown only if it has already loaded.
		if (interstitialAd.isLoaded()) {

			interstitialAd.show();
			finish();

		} else {
			finish();
		}
	}

}
