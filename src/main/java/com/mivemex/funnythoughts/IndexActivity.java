/*
 * Lists 69 numbered titles that a search box narrows as the user types, and opens CurlActivity for
 * the tapped one. A banner ad loads once, and a single interstitial is kept loaded by reloading it
 * each time it closes. Item taps and the back key both show the interstitial when it is ready.
 * Each then installs an AdListener that carries on its own action after the ad closes, so the
 * listener set last decides what the next close does.
 */
package com.mivemex.funnythoughts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import fi.harism.curl.CurlActivity;

import java.util.ArrayList;

/**
 * Shows a filterable list of 69 titles. A tap opens CurlActivity with the tapped title's place in
 * the full list as the "index" extra. The interstitial ad is shown first when one is loaded.
 */
public class IndexActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
   
    ListView listView;
    
   EditText et;
   ArrayAdapter<String> arrayAdapter;
   /**
    * Holds every title in a fixed order. A title's place here, 0 to 68, is the "index" value sent
    * to CurlActivity.
    */
   ArrayList<String> arrayList;
   
   
   /**
    * One interstitial is reused for every show. It has to be reloaded after each close before
    * isLoaded() is true again.
    */
   InterstitialAd mInterstitialAd; 
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.indexactivity);
        
       
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// This first listener only reloads. onItemClick and onBackPressed replace it with
		// listeners that also carry on their own action.
		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		
		// Starts loading now so an ad may be ready by the first tap or back press. Until it has
		// loaded, those paths skip the ad.
		requestNewInterstitial();
        
        // The banner is loaded once here and is not reloaded anywhere else in this class.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        
        
        et = findViewById(R.id.searchlist);
        et.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

				// Filtering changes positions, so onItemClick looks the tapped title up in arrayList.
				// arrayAdapter is assigned later in onCreate, before any typing can happen.
				arrayAdapter.getFilter().filter(charSequence);
			}
			
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			
			}
			
			public void afterTextChanged(Editable editable) {
			}
		});
        
        
        listView = findViewById(R.id.list);
        
        
        arrayList = new ArrayList<String>();
        // Each title is "Funny Thought n " with a trailing space and sits at place n - 1. The
        // titles are therefore unique, so indexOf in onItemClick finds exactly one match.
        arrayList.add("Funny Thought "+1+" ");
        arrayList.add("Funny Thought "+2+" ");
        arrayList.add("Funny Thought "+3+" ");
        arrayList.add("Funny Thought "+4+" ");
        arrayList.add("Funny Thought "+5+" ");
        arrayList.add("Funny Thought "+6+" ");
        arrayList.add("Funny Thought "+7+" ");
        arrayList.add("Funny Thought "+8+" ");
        arrayList.add("Funny Thought "+9+" ");
        arrayList.add("Funny Thought "+10+" ");
        arrayList.add("Funny Thought "+11+" ");
        arrayList.add("Funny Thought "+12+" ");
        arrayList.add("Funny Thought "+13+" ");
        arrayList.add("Funny Thought "+14+" ");
        arrayList.add("Funny Thought "+15+" ");
        arrayList.add("Funny Thought "+16+" ");
        arrayList.add("Funny Thought "+17+" ");
        
        arrayList.add("Funny Thought "+18+" ");
        arrayList.add("Funny Thought "+19+" ");
        arrayList.add("Funny Thought "+20+" ");
        arrayList.add("Funny Thought "+21+" ");
        arrayList.add("Funny Thought "+22+" ");
        arrayList.add("Funny Thought "+23+" ");
        arrayList.add("Funny Thought "+24+" ");
        arrayList.add("Funny Thought "+25+" ");
        arrayList.add("Funny Thought "+26+" ");
        arrayList.add("Funny Thought "+27+" ");
        arrayList.add("Funny Thought "+28+" ");
        arrayList.add("Funny Thought "+29+" ");
        arrayList.add("Funny Thought "+30+" ");
        arrayList.add("Funny Thought "+31+" ");
        arrayList.add("Funny Thought "+32+" ");
        arrayList.add("Funny Thought "+33+" ");
        arrayList.add("Funny Thought "+34+" ");
        arrayList.add("Funny Thought "+35+" ");
        arrayList.add("Funny Thought "+36+" ");
        arrayList.add("Funny Thought "+37+" ");
        arrayList.add("Funny Thought "+38+" ");
        arrayList.add("Funny Thought "+39+" ");
        arrayList.add("Funny Thought "+40+" ");
        arrayList.add("Funny Thought "+41+" ");
        arrayList.add("Funny Thought "+42+" ");
        arrayList.add("Funny Thought "+43+" ");
        arrayList.add("Funny Thought "+44+" ");
        
        arrayList.add("Funny Thought "+45+" ");
        arrayList.add("Funny Thought "+46+" ");
        arrayList.add("Funny Thought "+47+" ");
        arrayList.add("Funny Thought "+48+" ");
        arrayList.add("Funny Thought "+49+" ");
        arrayList.add("Funny Thought "+50+" ");
        arrayList.add("Funny Thought "+51+" ");
        arrayList.add("Funny Thought "+52+" ");
        arrayList.add("Funny Thought "+53+" ");
        arrayList.add("Funny Thought "+54+" ");
        arrayList.add("Funny Thought "+55+" ");
        arrayList.add("Funny Thought "+56+" ");
        arrayList.add("Funny Thought "+57+" ");
        arrayList.add("Funny Thought "+58+" ");
        arrayList.add("Funny Thought "+59+" ");
        arrayList.add("Funny Thought "+60+" ");
        arrayList.add("Funny Thought "+61+" ");
        
        arrayList.add("Funny Thought "+62+" ");
        arrayList.add("Funny Thought "+63+" ");
        arrayList.add("Funny Thought "+64+" ");
        arrayList.add("Funny Thought "+65+" ");
        arrayList.add("Funny Thought "+66+" ");
        arrayList.add("Funny Thought "+67+" ");
        arrayList.add("Funny Thought "+68+" ");
        arrayList.add("Funny Thought "+69+" ");
        

        
        
        // simple_list_item_1 shows each title as a single text row.
        arrayAdapter =   new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_list_item_1,arrayList);
			
        listView.setAdapter(arrayAdapter);
            
            listView.setOnItemClickListener(this);
            
           
    }


	public void onClick(View v) {
		
	}

	/**
	 * index is final so the ad-closed callback below can capture it.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition reads the filtered rows, so position alone would point at the wrong
		// title. For example, if filtering leaves "Funny Thought 10 " at position 1, indexOf
		// returns 9, and 9 is what CurlActivity receives.
		final int index = arrayList.indexOf(parent.getItemAtPosition(position));
		
		// When an ad is shown, CurlActivity is not started here; the listener installed below
		// starts it after the ad closes. With no ad loaded, the item opens at once.
		if(mInterstitialAd.isLoaded()){
			mInterstitialAd.show();
		}else{
		
		// "index" is the key the opened activity receives the title's place in arrayList under.
		Intent in = new Intent(this,CurlActivity.class);
                in.putExtra("index", index);
                startActivity(in);
		}
		// Open the selected item once the interstitial is dismissed
		mInterstitialAd.setAdListener(new AdListener() {

			// Runs on the next close of the ad. It reloads first so that an ad can be ready for
			// the following tap.
			public void onAdClosed() {
			    requestNewInterstitial();
				
				final Intent in1 = new Intent(getApplicationContext(),CurlActivity.class);
	            in1.putExtra("index", index);
	            startActivity(in1);
			}
		});
	}
	
	/**
	 * super is not called, so pressing back never leaves directly. It shows the ad or the dialog,
	 * and only the dialog's Exit button finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		
		if(mInterstitialAd.isLoaded()){
			mInterstitialAd.show();
		}else{

		openAlert();
		}
		// This is installed right after show(), so it is in place before the ad can close. It
		// replaces any listener left by onItemClick.
		mInterstitialAd.setAdListener(new AdListener() {

			public void onAdClosed() {
			    requestNewInterstitial();
				
				openAlert();
			}
		});
	}
	
	
	/**
	 * Builds and shows a three-button dialog. Rate opens this app's store page, More Apps opens a
	 * store search, and Exit finishes the activity.
	 */
	private void openAlert(){
		
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		
		alertDialogBuilder.setTitle(getTitle()+" decision");
		alertDialogBuilder 
			.setMessage("Are you sure?")
			.setPositiveButton("Rate",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
	
					// The market: URI is tried first. If no app handles it, the
					// ActivityNotFoundException branch opens the same page over http.
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent  goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					// NO_HISTORY means the store screen is not kept in the back stack once the
					// user leaves it.
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
					    startActivity(goToMarket);
					} catch (android.content.ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
					}
				}
			  })
			.setNegativeButton("More Apps",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					
					alertDialogBuilder.setTitle("More Apps");
					try{
						// Uses the same fallback as Rate: a store app search first, then the web
						// developer page if no app handles market: links.
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=ExampleDev")));
						}catch( android.content.ActivityNotFoundException anfe ){
							startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=ExampleDev")));
				        }
					// Closes only the dialog; the activity stays open.
					dialog.cancel();
				}
			})
		       .setNeutralButton("Exit", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// This is the only place in this class that finishes the activity.
					finish();
				}
			});
	
				AlertDialog alertDialog = alertDialogBuilder.create();
	
				alertDialog.show();
	}
	
	/**
	 * Builds a fresh request on each call. It is called at start and from every onAdClosed, so the
	 * single interstitial is reloaded after each show.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

	
		mInterstitialAd.loadAd(adRequest); 
	}
}
