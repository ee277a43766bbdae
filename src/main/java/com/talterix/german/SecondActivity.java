/*
 * Main menu screen that applies the saved interface language and opens either the settings screen
 * or a learning screen. onCreate reads the "language" code from the "Preferences" file, which
 * Settings writes. If a code is stored, it sets the default locale and the resource configuration
 * before the layout is inflated. onResume calls setLanguage, which reapplies the current default
 * language and inflates the layout again. That way a language picked in Settings shows up after
 * returning here. A tapped image button is turned into a segment name and passed to Learn as the
 * "segment" extra.
 */
package com.talterix.german;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

import java.util.Locale;

public class SecondActivity extends Activity implements OnClickListener {
	private static final String TAG = "izvrsavanje";
	public static final String PREFS_NAME = "Preferences";
	ImageButton usvajanje;
	ImageButton ponavljanje;
	ImageButton pjesmica;
	ImageButton instrumental;
	private Locale locale = null;
	
	String jezik_pri_ucitavanju = Locale.getDefault().getLanguage();
	/**
	 * Stays null, so getString returns null when no language has been saved yet.
	 */
	String jezik_iz_preferences = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Log.d(TAG, "onCreate() called");
		
		 //Proba za postaviti locale
		Configuration config = getBaseContext().getResources().getConfiguration();
	    SharedPreferences settings = getSharedPreferences(PREFS_NAME,
				MODE_PRIVATE);
	
		// The key and the file name must match what Settings writes, or the saved choice is never
		// seen here.
		String lang = settings.getString("language",jezik_iz_preferences);
		Log.d(TAG, "Očitano iz preferences: "+lang);
		// With no saved code, the device locale is left unchanged.
		if (lang!=null) {
		locale =new Locale(lang);
		Locale.setDefault(locale);
		config.locale = locale;
		// Updating before setContentView makes the first inflation pick up the strings for the
		// saved language.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}
		
		setContentView(R.layout.activity_second);
		
		usvajanje = (ImageButton) findViewById(R.id.usvajanje);
		ponavljanje = (ImageButton) findViewById(R.id.ponavljanje);
		pjesmica = (ImageButton) findViewById(R.id.pjesmica);
		instrumental = (ImageButton) findViewById(R.id.instrumental);


	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		Log.d(TAG, "onResume() Called");
		
		// Runs on every return to this screen, including after Settings calls finish, so the new
		// default locale is applied without recreating the activity.
		setLanguage();
			
	}
	
	
	
	//Ovaj dio je za izbornik.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Log.d(TAG, "Stvoren meni");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_main, menu);
        return true;
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
      super.onPrepareOptionsMenu(menu);

      // Clears and re-inflates on every showing, so the menu items are rebuilt from resources
      // under the current locale.
      menu.clear();
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.activity_main, menu);
      return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue=true;
        switch(item.getItemId()){
        case R.id.menu_settings:
            Log.d(TAG, "U meniju odabran settings" );
            settings();
            break;
        default:
          // Ids other than the settings item go to the framework default handling.
          returnValue=super.onOptionsItemSelected(item);
          break;
        }
        return returnValue;
    }

	private void settings() {
		/**
		 * Metoda pokreće prozor za postavke. Sama metoda se poziva u menuitem selectedu.
		 */
		
		 Intent settings = new Intent(this, Settings.class);
            startActivity(settings);
		
	}
	
	
	@Override
	public void onClick(View v) {
		
	      int id = v.getId();
	      // For any other view id segment stays null, and Learn receives it as null.
	      String segment = null;
	      switch (id) {
	      case R.id.usvajanje: 
	    	  segment = "usvajanje";
	    	  break;
	      case R.id.ponavljanje:
	    	  segment = "ponavljanje";
	    	  break;
	      case R.id.pjesmica:
	    	  segment = "pjesmica";
	    	  break;
	      case R.id.instrumental:
	    	  segment = "instrumental";
	    	  break;
	      }
	      Intent learn = new Intent(this,Learn.class);
	      // The Learn screen tells the four sections apart only by this string.
	      learn.putExtra("segment", segment);
	      startActivity(learn);
	}
	
	public void setLanguage() {
		
		// Keeps only the language part of the default locale, so a default such as pt_BR becomes
		// plain pt.
		Locale lang = new Locale(Locale.getDefault().getLanguage());
		Locale.setDefault(lang);
		Log.d(TAG, "Jezik podešen na " + lang+" koji je sada defaultni jezik za aplikaciju!");

		// Works on a copy of the configuration and then pushes it back with updateConfiguration.
		Configuration config = new Configuration(getBaseContext().getResources().getConfiguration());
		config.locale = lang;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		
		// Inflates the layout again so that views already on screen show text in the new language.
		setContentView(R.layout.activity_second);
		
	}

}
