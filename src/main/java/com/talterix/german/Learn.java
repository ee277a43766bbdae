package com.talterix.german;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.Locale;

/**
 * Plays one of four raw videos, chosen by the "segment" extra, and keeps the playback position
 * when the activity is recreated.
 */
public class Learn extends Activity{

	private static final String TAG = "izvrsavanje";
	public static final String PREFS_NAME = "Preferences";
	private Locale locale = null;
	String jezik_pri_ucitavanju = Locale.getDefault().getLanguage(); // jezik uredjaja pri ucitavanju aktivnosti
	
	String jezik_iz_preferences = null; // zadana vrijednost ako jezik nije spremljen u preferences
	
	VideoView videoView;
	
	/*** Setting Language on basis of User Selection from Settings ***/
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate() called");
		
//### Podesavanje jezika ako je korisnik promijenio u postavkama jezik #################################
		
		Configuration config = getBaseContext().getResources().getConfiguration();

		// ucitavanje postavki iz SharedPreferences
				
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// With no saved "language" the default is null, and the device locale is left as it is.
		String language = settings.getString("language",
						jezik_iz_preferences);
		Log.d(TAG, "Očitano iz preferences: " + language);
		
		// postavka jezika ako je postavljen u SharedPreferences
		
		if(language!= null) { // ako je u Preferences spremljen jezik
			locale = new Locale(language);
			Locale.setDefault(locale);
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		}
		
//##########################################################################################

		setContentView(R.layout.player);
		Uri uri = null;
		
		// ovdje uzimam na koji je video kliknuo korisnik

		String koji_video = null;                              //ako video nije proslijedjen
        // getExtras is null when the activity starts without extras, and koji_video stays null.
        Bundle extras  = getIntent().getExtras();  
        if(extras != null)  
        {  
        	koji_video  = extras.getString("segment");  

        }
		
        // The constant comes first, so equals also works when koji_video is null; a missing or
        // unknown segment falls through to instrumental.
        if("usvajanje".equals(koji_video)) {
        	uri =  Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.usvajanje);
        }
        else if("ponavljanje".equals(koji_video)) {
        	uri =  Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ponavljanje);
        }
        else if("pjesmica".equals(koji_video)) {
        	uri =  Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.pjesmica);
        }
        else {
        	uri =  Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.instrumental);
        }
        
		videoView = (VideoView)findViewById(R.id.videoView);
		videoView.setVideoURI(uri);
		videoView.setMediaController(new MediaController(this));
		videoView.requestFocus();
		int pos = 0; // pozicija spremljena prije ponovnog stvaranja aktivnosti
		if(savedInstanceState != null) {
			// The position is in milliseconds, and getInt gives 0 when "pos" was not saved.
			pos = savedInstanceState.getInt("pos");
		}
		// Seeks before start, so a saved 15000 resumes at 15 seconds.
		videoView.seekTo(pos);
		videoView.start();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The position is stored only while playing, so a paused video starts again from 0 after
		// recreation.
		if(videoView.isPlaying()) {
			savedInstanceState.putInt("pos", videoView.getCurrentPosition());
		}
	}
}
