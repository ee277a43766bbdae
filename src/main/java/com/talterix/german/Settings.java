/*
 * Language picker that lists 14 language names as a single-choice list and saves the tapped one as
 * the interface language. On creation it checks the row that matches the language of the current
 * default locale. A tap maps the row index to a two-letter code and applies it as the default
 * locale and resource configuration. It then stores the code under "language" in the "Preferences"
 * file and closes the screen. SecondActivity reads that key, and it reapplies the default locale
 * when it resumes.
 */
package com.talterix.german;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Locale;

public class Settings extends Activity {
	public static final String PREFS_NAME = "Preferences";
	
	protected static final String TAG = "izvrsavanje";
	/**
	 * Order must match both index mappings below; e.g. index 9 is "Русский", mapped from and to "ru".
	 */
	String[] languages = {"Deutsch","English","Español","Français","Italiano","Nederlands","Português","Svenska","Türkçe","Русский","العربية","中文","한국어","日本語"};
	/**
	 * Index of the row shown as checked; it starts at English, row 1.
	 */
	int odabrani_jezik = 1;
	
	/**
	 * Taken when the instance is built, before onCreate, from a default locale that SecondActivity
	 * may already have changed.
	 */
	String jezik_pri_ucitavanju = Locale.getDefault().getLanguage();
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Matches the language of the default locale against each row's code. Unlisted languages
		// fall back to English, row 1.
		if(jezik_pri_ucitavanju.startsWith("de"))
			odabrani_jezik = 0;
		else if(jezik_pri_ucitavanju.startsWith("en"))
			odabrani_jezik = 1;
		else if(jezik_pri_ucitavanju.startsWith("es"))
			odabrani_jezik = 2;
		else if(jezik_pri_ucitavanju.startsWith("fr"))
			odabrani_jezik = 3;
		else if(jezik_pri_ucitavanju.startsWith("it"))
			odabrani_jezik = 4;
		else if(jezik_pri_ucitavanju.startsWith("nl"))
			odabrani_jezik = 5;
		else if(jezik_pri_ucitavanju.startsWith("pt"))
			odabrani_jezik = 6;
		else if(jezik_pri_ucitavanju.startsWith("sv"))
			odabrani_jezik = 7;
		else if(jezik_pri_ucitavanju.startsWith("tr"))
			odabrani_jezik = 8;
		else if(jezik_pri_ucitavanju.startsWith("ru"))
			odabrani_jezik = 9;
		else if(jezik_pri_ucitavanju.startsWith("ar"))
			odabrani_jezik = 10;
		else if(jezik_pri_ucitavanju.startsWith("zh"))
			odabrani_jezik = 11;
		else if(jezik_pri_ucitavanju.startsWith("ko"))
			odabrani_jezik = 12;
		else if(jezik_pri_ucitavanju.startsWith("ja"))
			odabrani_jezik = 13;
		else
			odabrani_jezik = 1;

		
		Log.d(TAG, "Jezik pri ucitavanju "+ jezik_pri_ucitavanju);
		
		setContentView(R.layout.settings);
		
		
		// This is the app's default preference store, which is a different store from the
		// "Preferences" file written below.
		final SharedPreferences settings =
	    		PreferenceManager.getDefaultSharedPreferences(this); //Traženje preferencesa
		

		final ListView listview = (ListView) findViewById(R.id.listview);
	    ArrayAdapter<String> adapter =new ArrayAdapter<String>(this,android.R.layout.simple_list_item_single_choice, languages);
	    listview.setAdapter(adapter);
	    // Marks the current language in single-choice mode; it does not trigger the click
	    // listener.
	    listview.setItemChecked(odabrani_jezik, true);
	    listview.setOnItemClickListener(new OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	Log.d(TAG, "asdf: " + position);
	        	String locale_string;
	        	// position is the clicked row; with 14 rows, the final else is reached only for
	        	// out-of-range positions.
	        	if(position==0)
	        		locale_string = "de";
	        	else if(position==1)
	        		locale_string = "en";
	        	else if(position==2)
	        		locale_string = "es";
	        	else if(position==3)
	        		locale_string = "fr";
	        	else if(position==4)
	        		locale_string = "it";
	        	else if(position==5)
	        		locale_string = "nl";
	        	else if(position==6)
	        		locale_string = "pt";
	        	else if(position==7)
	        		locale_string = "sv";
	        	else if(position==8)
	        		locale_string = "tr";
	        	else if(position==9)
	        		locale_string = "ru";
	        	else if(position==10)
	        		locale_string = "ar";
	        	else if(position==11)
	        		locale_string = "zh";
	        	else if(position==12)
	        		locale_string = "ko";
	        	else if(position==13)
	        		locale_string = "ja";
	        	else
	        		locale_string = "en";
	        		
	        	Log.d(TAG, "Odabrani locale string: " + locale_string);
	        	// Saving must happen before finish so that SecondActivity sees the new value when
	        	// it resumes.
	        	promijeni_settings(locale_string);
	            finish();
	        }
	        
	                
	        
	        private void promijeni_settings(String locale_string) {

	            Configuration config = getBaseContext().getResources().getConfiguration();
	    		// The code comes from "language" in the default preference store, and the clicked
	    		// code is used only when that store holds no such key.
	    		String lang = settings.getString("language",locale_string);
	    		Locale locale =new Locale(lang);
	    		Locale.setDefault(locale);
	    		// This changes the shared configuration object in place and then pushes it to the
	    		// resources.
	    		config.locale = locale;
	    		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	    		Log.d(TAG, "Promijenjen jezik na "+lang);
	    		//Promjena vrijednosti stringa u settings language
	    		SharedPreferences settings = getSharedPreferences(PREFS_NAME, 
	    					  Context.MODE_PRIVATE);
	    					  SharedPreferences.Editor editor = settings.edit();
	    					 
	    		editor.putString("language",lang);
	    		// commit writes synchronously, so the value is stored before the screen closes.
	    		editor.commit();
	    		
	        }
	    });  
		
	}
	}
