/*
 * Shows a fixed list of Spanish TV channel websites and opens the tapped one in whatever app
 * handles its URL. onCreate starts the MobileCore ad SDK, copies the channel array into
 * arrayTVChannel, turns each channel into a map for a SimpleAdapter, and wires the list, the share
 * button and the more-apps button. A list row's position is used directly as an index into
 * arrayTVChannel, so the adapter data and that list must stay in the same order. The first back
 * press shows ads and a rating dialog instead of leaving, and back_pressed lets the next press
 * finish normally.
 */
package com.wordpress.cylalin.SpanishTV;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class SpanishTVActivity extends Activity {
    
	/**
	 * MAILSUBJECT reads this field when the instance is built, so it has to stay declared above
	 * MAILSUBJECT.
	 */
	private String APP_NAME = "Spanish TV";
	/**
	 * Store search term for the more-apps button; it is URL-encoded before use, so its space and
	 * colon reach the store query escaped.
	 */
	private final String PLAYSTORESEARCHSTRING = "pub:Sample Publisher";
	private String MAILSUBJECT = "Here is a great app - "+APP_NAME;
	/**
	 * Incomplete link: the share handler appends getPackageName() to form the full store address.
	 */
	private String MAILBODY = "Here is a link to a great app: https://play.google.com/store/apps/details?id=";
	
    /**
     * Filled from arrayChannels in onCreate; index i here is row i in the list view.
     */
    private ArrayList<TVChannel> arrayTVChannel = new ArrayList<TVChannel>();
    /**
     * Each entry is display name, subtitle, drawable id for the logo, and the page opened on tap;
     * the order here is the order on screen.
     */
    private TVChannel[] arrayChannels = {
    			new TVChannel(
						"La 1",
						"La 1 de TVE en directo",
						R.drawable.spanish,
						"http://www.rtve.es/directo/la-1"
    			),
    			new TVChannel(
						"La 2",
						"La 2 de TVE en directo",
						R.drawable.spanish,
						"http://www.rtve.es/directo/la-2"
    			),
    			new TVChannel(
						"A La Carta",
						"RTVE.es a la carta Televisiòn y Radio",
						R.drawable.spanish,
						"http://www.rtve.es/alacarta/"
    			),
    			new TVChannel(
						"Antena 3",
						"Series online, Noticias, Videos, Programas TV (España, UE)",
						R.drawable.spanish,
						"http://www.antena3.com"
    			),
    			new TVChannel(
						"Mitele",
						"TV en directo online - MITELE.ES",
						R.drawable.spanish,
						"http://www.mitele.es/"
    			),
    			new TVChannel(
						"Cuatro",
						"Cuatro en directo",
						R.drawable.spanish,
						"http://www.mitele.es/directo/cuatro/"
    			),
    			new TVChannel(
						"TeleCinco",
						"Televisión online - TELECINCO.ES",
						R.drawable.spanish,
						"http://www.telecinco.es/endirecto/"
    			),
    			new TVChannel(
						"Movistar+",
						"El lugar donde vas a querer estar",
						R.drawable.spanish,
						"http://www.plus.es"
    			),
    			new TVChannel(
						"EITB",
						"Euskal Irrati Telebista",
						R.drawable.spanish,
						"http://www.eitb.eus"
    			),
    			new TVChannel(
						"Canal Castello Principal",
						"Tù televisiòn Local",
						R.drawable.spanish,
						"http://www.canalcastello.com/"
    			),
    			new TVChannel(
						"CanalSur",
						"CanalSur Andalucía",
						R.drawable.spanish,
						"http://www.canalsur.es/"
    			),
    			new TVChannel(
						"3alacarta",
						"servei online de consum de vídeo sota demanda",
						R.drawable.spanish,
						"http://www.ccma.cat/tv3/alacarta/"
    			),
    			new TVChannel(
    					"Congreso TV",
    					"Congreso de los Diputados - TV",
    					R.drawable.spanish,
    	    			"http://www.congreso.es/portal/page/portal/Congreso/Congreso"
    	    			),
    	    			new TVChannel(
					"Canarias Noticias",
					"7odas las noticias de Canarias",
					R.drawable.spanish,
					"http://canariasnoticias.es"
    			),
    			new TVChannel(
						"TGD",
						"Noticias con vídeo sobre Guadalajara, España",
						R.drawable.spanish,
						"http://www.tvguadalajaradigital.es"
    			),
    			new TVChannel(
						"Miram TV",
						"Un nou concepte de Televisió",
						R.drawable.spanish,
						"http://www.miramtv.com"
    			),
    			new TVChannel(
						"RTV CE",
						"Radio televisión Ceuta",
						R.drawable.spanish,
						"http://www.rtvce.es"
    			),
    			new TVChannel(
						"Solidaria TV",
						"Solidaria TV",
						R.drawable.spanish,
						"http://www.solidariatv.com"
    			),
    			new TVChannel(
						"Rioja Sintonía",
						"La Televisión de la Rioja Baja y ribera Navarra en Internet",
						R.drawable.spanish,
						"http://www.stvrioja.com"
    			),
    			new TVChannel(
						"RTT",
						"Radio TeleTaxi",
						R.drawable.spanish,
						"http://www.teletaxitv.com"
    			),
    			new TVChannel(
						"TeleBahia TV",
						"Guía de salud y bienestar",
						R.drawable.spanish,
						"http://www.telebahia.tv/web/"
    			),
    			new TVChannel(
						"CRTVG",
						"Corporación Radio e Televisión de Galicia",
						R.drawable.spanish,
						"http://www.crtvg.es"
    			),
    			new TVChannel(
						"Tele Madrid",
						"Telemadrid TV",
						R.drawable.spanish,
						"http://www.telemadrid.es"
    			),
    			new TVChannel(
						"TV3 i Catalunya Ràdio",
						"Corporació Catalana de Mitjans Audiovisuals",
						R.drawable.spanish,
						"http://www.ccma.cat/"
    			),
    			new TVChannel(
						"TV Ferrol",
						"Televisión Ferrol",
						R.drawable.spanish,
						"http://www.tvferrol.es/es/"
    			)
    	};
    
	private Button b_moretests;
	private Button b_share;
	private ListView channelList;
	
	private LinearLayout linearLayout3;
	
	/**
	 * Becomes true on the first back press so that every later press takes the normal exit path.
	 */
	private boolean back_pressed = false;
	
	@Override
	public void onBackPressed() {
		
		// Second and later presses finish through the default handler; the first press only sets
		// the flag and falls through to the ads and dialog below.
		if (back_pressed) {
			super.onBackPressed();
			return;
			} else {
			back_pressed = true;
		}
		
		// The confirmation callback is left empty, so the result of the interstitial is ignored.
		MobileCore.showInterstitial(this, new CallbackResponse(){
			@Override
			public void onConfirmation(TYPE type) {
			}		    
	    });	
	    
	    MobileCore.showStickee(this);		  
	    
		
		// show() at the end does not block, so the activity stays open behind the dialog until the
		// user presses back again.
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		builder.setTitle("Rate this app"); 
		builder.setMessage("Do you like this app? Please, take a moment to give us 5 stars!");     
		
		builder.setPositiveButton("Rate now!",  
		    new DialogInterface.OnClickListener() {  
		        public void onClick(DialogInterface dialog, int id) {
		        	
		        	
				    // Tries the store app's market: scheme first; if no app handles it,
				    // startActivity throws ActivityNotFoundException and the same details page
				    // opens as a web URL. NO_HISTORY keeps the store screen out of the back stack
				    // once the user leaves it.
				    try {
				        Intent intentMarket1 = new Intent(Intent.ACTION_VIEW);
				        intentMarket1.setData(Uri.parse("market://details?id=" + getPackageName()));
				        intentMarket1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(intentMarket1);
				    } catch (ActivityNotFoundException e) {
				        Intent intentMarket1 = new Intent(Intent.ACTION_VIEW);
				        intentMarket1.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
				        intentMarket1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(intentMarket1);
				    }		        	
		        }   	                                                                     

		   });
		// Only dismisses the dialog; back_pressed is already true, so the next back press exits.
		builder.setNegativeButton("No thanks", new DialogInterface.OnClickListener() {  
		    public void onClick(DialogInterface dialog, int id) {  
		    }
		});
		builder.show();

	}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // Registers the ad SDK for the interstitial and stickee units that the showInterstitial
        // and showStickee calls in this class request.
        MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNITS.STICKEEZ);
        
		MobileCore.showInterstitial(this, new CallbackResponse(){
			@Override
			public void onConfirmation(TYPE type) {
			}		    
	    });	
	    
	    MobileCore.showStickee(this);		  

        
		channelList = findViewById(R.id.channelList);
		b_moretests = findViewById(R.id.b_moretests);
		b_share = findViewById(R.id.b_share);

		linearLayout3 = findViewById(R.id.linearLayout3);

        int i;
		
		// Copies the array in order, so arrayTVChannel index i is arrayChannels[i].
		for (i=0; i<arrayChannels.length; i++) 
		{
			arrayTVChannel.add(arrayChannels[i]);
		}
		
		
		
		//////////////////////////////////////////////////
		//
		// Setup Channel List
		//
		//////////////////////////////////////////////////
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        // Builds one map per channel; SimpleAdapter binds the int logo as an image resource on the
        // ImageView. The "url" entry is not listed in from, so it is never bound to a view, and
        // the click handler reads the URL from arrayTVChannel instead.
        for(i = 0; i < arrayTVChannel.size(); i++) {
            TVChannel p = arrayTVChannel.get(i);
            HashMap<String, Object> tvMap = new HashMap<String, Object>();
            tvMap.put("name", p.getName());
            tvMap.put("description", p.getDescription());
            tvMap.put("logo", p.getLogo());
            tvMap.put("url", p.getUrl());
            data.add(tvMap);
        }
        // from and to pair by index: "name" fills singletvname, "description" fills
        // singletvdescription, and "logo" fills singletvlogo.
        String[] from = { "name", "description", "logo"};
        int[] to = { R.id.singletvname, R.id.singletvdescription, R.id.singletvlogo};
        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), data, R.layout.singletvlist, from, to);
        channelList = findViewById(R.id.channelList);
        channelList.setAdapter(adapter);
        
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                int position, long id) {
            	// Relies on the adapter data being built in arrayTVChannel order; for example,
            	// tapping row 3 opens the Antena 3 entry, index 3.
            	TVChannel channel = arrayTVChannel.get(position);
            	String url = channel.getUrl();
            	
            	// Any exception from starting the viewer, including ActivityNotFoundException when
            	// nothing can open the URL, becomes a toast naming the channel. The stickee is
            	// shown only after startActivity returns without throwing.
            	try {
            		Intent intentChannel = new Intent(Intent.ACTION_VIEW); 
            		intentChannel.setData(Uri.parse(url)); 
            		intentChannel.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY); 
            		startActivity(intentChannel);
                    MobileCore.showStickee(SpanishTVActivity.this);      
            		}
            	catch (Exception e) {
            		Toast.makeText(getApplicationContext(), "Error opening channel: "+channel.getDescription(), Toast.LENGTH_LONG).show();
            		}
            	}
        });
        

        b_share.setOnClickListener(
       	    	   new View.OnClickListener() {
       	    	       @Override
			public void onClick(View v) {
       	       		
       		    

	           			   // Plain-text ACTION_SEND carrying the subject and the link completed
	           			   // with this app's package name.
	           			   Intent sendIntent = new Intent(Intent.ACTION_SEND);
	           			   sendIntent.setType("text/plain");
	           			   sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
	           			   sendIntent.putExtra(Intent.EXTRA_SUBJECT, MAILSUBJECT);
	           			   sendIntent.putExtra(Intent.EXTRA_TEXT, MAILBODY + getPackageName() );
		   
	           			   // Wrapping the intent in a chooser shows the app picker every time
	           			   // instead of reusing a default share target.
	           			   startActivity(Intent.createChooser(sendIntent, "Share with:"));
    
       	    	       }
       	    	   });
        
        b_moretests.setOnClickListener(
        	    new View.OnClickListener() {
        	       @Override
			public void onClick(View v) {
        	       	
			    // Same fallback pattern as the rating button: a market: search first, then a web
			    // search URL when no app handles market:.
			    try {
			        Intent intentMarket1 = new Intent(Intent.ACTION_VIEW);
			        intentMarket1.setData(Uri.parse("market://search?q=" + URLEncoder.encode(PLAYSTORESEARCHSTRING)));
			        intentMarket1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(intentMarket1);
			    } catch (ActivityNotFoundException e) {
			        Intent intentMarket1 = new Intent(Intent.ACTION_VIEW);
			        // Uses the same encoded search term as the market: query, so both paths search
			        // for the same publisher.
			        intentMarket1.setData(Uri.parse("http://market.android.com/search?q=" + URLEncoder.encode(PLAYSTORESEARCHSTRING)));
			        intentMarket1.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(intentMarket1);
			    }
        	    
        	       }
        	   });
        
        
    }

}
