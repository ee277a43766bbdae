/*
 * Activity that shows seven tappable layouts, each of which plays its own raw audio clip through
 * one shared MediaPlayer. Before it inflates the layout, onCreate reads a saved language code from
 * SharedPreferences and applies it as the default locale and the resource configuration. onResume
 * calls setLanguage, which inflates the layout again, so the views are looked up and their
 * listeners bound a second time. The player goes back to idle when a clip finishes, so the next
 * tap can load a new source, and it is released in onDestroy.
 */
package com.talterix.german;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.util.Locale;

public class Dictionary extends Activity  implements View.OnClickListener{
	
	// Declare Variables 
	private static final String TAG = "izvrsavanje";
	/**
	 * Learn uses the same preferences file name, so both activities read one stored "language"
	 * value.
	 */
	public static final String PREFS_NAME = "Preferences";
	private Locale locale = null;
	String jezik_pri_ucitavanju = Locale.getDefault().getLanguage(); // jezik uredjaja pri ucitavanju aktivnosti
	
	/**
	 * Passed as the default to getString, so when no language is saved the locale step in onCreate
	 * is skipped.
	 */
	String jezik_iz_preferences = null; // zadana vrijednost ako jezik nije spremljen u preferences
	
	RelativeLayout jabuka;
	RelativeLayout kruska;
	RelativeLayout banana;
	RelativeLayout pas;
	RelativeLayout macka;
	RelativeLayout mis;
	RelativeLayout kuca;
	
	String url;
	/**
	 * One player is created with the activity and reused for every clip until onDestroy releases
	 * it.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	Uri audio_url; 
	
	/*** onCreate ***/
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate() Called");	
		
		// Podesavanje jezika ako je korisnik promijenio u postavkama jezik
			
		Configuration config = getBaseContext().getResources().getConfiguration();

		// ucitavanje postavki iz SharedPreferences
				
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		String language = settings.getString("language",
						jezik_iz_preferences);
		Log.d(TAG, "Očitano iz preferences: " + language);
		
		// postavka jezika ako je postavljen u SharedPreferences
		
		if(language!= null) { // ako je u Preferences spremljen jezik
			// A bare code gives a locale with no country, e.g. "de" becomes a German locale.
			locale = new Locale(language);
			Locale.setDefault(locale);
			// This config is the live object from getConfiguration, changed in place and then
			// pushed back. This must happen before setContentView so the inflated text uses the
			// new locale.
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
		}
		
		setContentView(R.layout.dictionary);
			
		// Lookups must follow setContentView, because before it the views don't exist and
		// findViewById returns null.
		jabuka = (RelativeLayout) findViewById(R.id.jabuka);
		kruska = (RelativeLayout) findViewById(R.id.kruska);
		banana = (RelativeLayout) findViewById(R.id.banana);
		pas = (RelativeLayout) findViewById(R.id.pas);
		macka = (RelativeLayout) findViewById(R.id.macka);
		mis = (RelativeLayout) findViewById(R.id.mis);    
		kuca = (RelativeLayout) findViewById(R.id.kuca);
		
		jabuka.setOnClickListener(this); 
		kruska.setOnClickListener(this); 	
		banana.setOnClickListener(this);
		pas.setOnClickListener(this);
		macka.setOnClickListener(this); 
		mis.setOnClickListener(this);
		kuca.setOnClickListener(this);

	}
		
	/*** On Resume ***/
	
	@Override
	protected void onResume () {
		super.onResume();
		Log.d(TAG, "onResume() Called");	
		
		// Podesavanje jezika ako je korisnik promijenio u postavkama jezik
		setLanguage();
			
		// setLanguage has just called setContentView, which replaced the view tree. The references
		// and listeners from onCreate belong to discarded views, so they are fetched and bound
		// again.
		jabuka = (RelativeLayout) findViewById(R.id.jabuka);
		kruska = (RelativeLayout) findViewById(R.id.kruska);
		banana = (RelativeLayout) findViewById(R.id.banana);
		pas = (RelativeLayout) findViewById(R.id.pas);
		macka = (RelativeLayout) findViewById(R.id.macka);
		mis = (RelativeLayout) findViewById(R.id.mis);    
		kuca = (RelativeLayout) findViewById(R.id.kuca);
		
		jabuka.setOnClickListener(this); 
		kruska.setOnClickListener(this); 	
		banana.setOnClickListener(this);
		pas.setOnClickListener(this);
		macka.setOnClickListener(this); 
		mis.setOnClickListener(this);
		kuca.setOnClickListener(this);
	}
	
	/*** On Destroy ***/
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After release the player can't be used again, which is why this happens only at the end
		// of the activity's life.
		mediaPlayer.release();
	}
	
	/*** On Click ***/
	
    @Override
    public void onClick(View v) {
    	
    	// Clicks on ids outside these seven cases fall through the switch and do nothing.
    	switch (v.getId()) {
    	
    	case R.id.jabuka:
			audio_url = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.nj_stojeto_odr_clan_jabuka);
    		
	    	playAudio(audio_url);

    		break;
    		
    	case R.id.kruska:
    		audio_url = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.nj_stojeto_odr_clan_kruska);
    		
	    	playAudio(audio_url);
    		break;
    		
    	case R.id.banana:   		
    		audio_url = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.nj_stojeto_odr_clan_banana);
    		
	    	playAudio(audio_url);
    		break;

    	case R.id.pas:
    		audio_url = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.nj_stojeto_odr_clan_pas);
    		
	    	playAudio(audio_url);
    		break;
    		
    	case R.id.macka:
			audio_url = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.nj_stojeto_odr_clan_macka);
    		
	    	playAudio(audio_url);

    		break;
    		
    	case R.id.mis:
    		audio_url = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.nj_stojeto_odr_clan_mis);
    		
	    	playAudio(audio_url);
    		break;
    		
    	case R.id.kuca:
			audio_url = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.nj_stojeto_odr_clan_kuca);
    		
	    	playAudio(audio_url);
    		break;
    	}
    }
    /*** AUDIO METODE ***/
    
    public MediaPlayer.OnCompletionListener reset() {
		
    	    // Returns null instead of a listener. Its only effect is the toast and putting the
    	    // player back to idle.
    	    Toast.makeText(this, "Audio završio!", Toast.LENGTH_SHORT).show();
    	    mediaPlayer.reset();
    	    return null;
    	}
    
    public void playAudio(Uri audio_url) {
    	 try {
    	            // setDataSource is accepted only in the idle state. The player is idle after
    	            // construction and after the completion listener resets it.
    	            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    	            mediaPlayer.setDataSource(getApplicationContext(), audio_url);
    	            // prepare is synchronous and blocks the UI thread until the clip is ready to
    	            // play.
    	            mediaPlayer.prepare();
    	            mediaPlayer.start();
    	            // nakon reprodukcije player se resetira da bi primio novi izvor
    	            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						
						@Override
						public void onCompletion(MediaPlayer mediaPlayer) {

							 // The parameter shadows the field but is the same player. Resetting
							 // it makes the next playAudio call's setDataSource valid.
							 mediaPlayer.reset();
						}
					});
    	        } catch (IllegalStateException e) {
    	            // Thrown, for example, when a tap arrives while a clip is still playing, so
    	            // the player isn't idle. The error is only printed, and that tap plays
    	            // nothing.
    	            e.printStackTrace();
    	        } catch (IOException e) {
    	            e.printStackTrace();
    	        }        
    }

    /*** Set Language ***/
    
    public void setLanguage() {      
    	// Takes the current default, which onCreate may already have set from preferences, so this
    	// reapplies that language rather than reading preferences again.
    	String setlang = Locale.getDefault().getLanguage();  // trenutni defaultni jezik
    	Locale locale = new Locale(setlang);
    	Locale.setDefault(locale);  // postavlja jezik da bude defaultni jezik za aplikaciju    	
    	Log.d(TAG, "Jezik podešen na " + locale + " koji je sada defaultni jezik za aplikaciju!");
    	
    	// Copies the configuration instead of mutating the live one as onCreate does.
    	Configuration config = new Configuration(getBaseContext().getResources().getConfiguration());  // nova konfiguracija s odabranim jezikom
    	config.locale = locale;
    	
    	getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    	// Inflates the layout again so the new locale's resources take effect. This is why
    	// onResume has to rebind the views.
    	setContentView(R.layout.dictionary);
    }	
	
}
