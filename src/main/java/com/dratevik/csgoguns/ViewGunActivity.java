/*
 * Runs one simulated gun screen: loadGun gives the gun named by the "type" and "gun" extras an
 * image, shot and reload clips, a magazine size and a fire delay. The player fires by touching the
 * gun, or by a quick tilt when shake is on, until bulletsLeft reaches zero, and taps the reload
 * text to refill. Every firing path shares bulletsLeft, maxBullets, fireDelay and the SoundPlayer
 * keys 1 (shot), 2 (reload) and 3 (empty click). Order matters: onResume rebuilds the sound pool,
 * rereads settings, takes the wake lock, registers the accelerometer and mutes if asked, and
 * onPause releases, unregisters, unmutes and stores the remaining bullets. Ad code loads an
 * interstitial for the back button and swaps a failed Millennial banner for an AdMob one.
 */
package com.dratevik.csgoguns;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.millennialmedia.android.MMAdView;

import java.util.Random;

public class ViewGunActivity extends BaseActivity implements SensorEventListener, View.OnClickListener, View.OnTouchListener, AdListener{

	/**
	 * Posts fireRunnable for automatic fire; it is created with the activity, so its callbacks run
	 * on the thread that also delivers touch events.
	 */
	private Handler handler = new Handler();
	private MediaPlayer mediaPlayer;
	/**
	 * Fetched in onResume only when vibration is enabled, which is why every use first checks
	 * vibrationEnabled.
	 */
	private Vibrator vibrator;

	/**
	 * sensorManager, accelerometer and display are set only when shake is enabled; onSensorChanged
	 * and the unregister call in onPause both rely on that.
	 */
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private Display display;
	private WindowManager windowManager;
	private SharedPreferences prefs;
	ImageButton gunButton;

	/**
	 * These flags are read from preferences on every onResume, and onPause tests the same fields,
	 * so what it undoes matches what onResume set up.
	 */
	private boolean soundEnabled;
	/**
	 * False until the first accelerometer reading after a resume, which only seeds lastAngle;
	 * resetting it on each resume keeps a tilt made while paused from counting as a shake.
	 */
	private boolean angleInitialized;
	private boolean vibrationEnabled;
	private boolean shakeEnabled;

	/**
	 * Full magazine size, copied from bulletsLeft just after the first loadGun in onCreate; reload
	 * refills to it and the counter text shows it as the second number.
	 */
	private int maxBullets;
	int bulletsLeft;
	/**
	 * Milliseconds between automatic shots while the gun is held down; a value of 0 or more
	 * repeats fire, -2 gives one shot per touch, and -1 makes each shot cost three bullets.
	 */
	int fireDelay;

	/**
	 * Previous reading along the screen's horizontal axis, compared with each new one to detect a
	 * shake.
	 */
	private float lastAngle;
	private String orientation;
	private SharedPreferences.Editor prefsEditor;

	/**
	 * Scales the shake threshold: a drop of 6 × 2 = 12 between two readings fires a shot.
	 */
	private final float sensitivity = 2f;

	/**
	 * Replaced on each loadGun call after the old one is released, so one sound pool is live at a
	 * time.
	 */
	SoundPlayer soundPlayer;
	TextView bulletsText; //text showing bullet count.
	TextView reloadText; //text used as reload button
	TextView gunNameText; //text showing the weapon name
	String type, gun; //intent extras
	
	public AdView adView;
	/*
	 * Sound Control
	 */
	private AudioManager am;

	/*
	 * Interstitial ad
	 */
	private InterstitialAd interstitial;
	/**
	 * Built once in onCreate and reused, so removeCallbacks in onTouch cancels the same instance
	 * that postDelayed queued.
	 */
	private Runnable fireRunnable;
	private PowerManager powerManager;
	/**
	 * Acquired in onResume and released in onPause, keeping the screen bright only while this
	 * screen is in front.
	 */
	private PowerManager.WakeLock wakeLock;
	/**
	 * Logs when the interstitial requested in onCreate arrives; this activity is that ad's
	 * listener.
	 */
	@Override
    public void onReceiveAd(Ad ad) {
        Log.d("OK", "Received ad");
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gun_layout);
		// AppBrain is started here so onBackPressed can ask it for an interstitial.
		AppBrain.init(this);
		// Requested at creation so the ad can be ready when onBackPressed calls show().
		interstitial = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
	    AdRequest adRequest = new AdRequest();
	    interstitial.loadAd(adRequest);
	    interstitial.setAdListener(this);
		// Listener for the Millennial banner; only the success and failure callbacks act, the rest
		// are empty.
		final class MillennialAdListener implements MMAdView.MMAdListener {

			@Override
			public final void MMAdRequestIsCaching(MMAdView adView) { }
			@Override
			public final void MMAdOverlayLaunched(MMAdView adView) { }
			@Override
			public final void MMAdClickedToOverlay(MMAdView adView) { }
			@Override
			public final void MMAdReturned(MMAdView adView) {
				Log.i("success", "Millennial Ad View ("+ adView.getId() +") Loaded");
			}
			@Override
			public final void MMAdFailed(MMAdView adView) {
				//fall back to an AdMob banner
				Log.i("failure", "Millennial Ad View ("+ adView.getId() +") Failed");
				// Inside this method the plain name adView is the parameter, the failed Millennial
				// view, while ViewGunActivity.this.adView is the field; the failed view is taken
				// out of adLayout and a new AdMob banner put in its place, which onDestroy later
				// destroys.
				LinearLayout adLayout=(LinearLayout) findViewById(R.id.adLayout);
				ViewGunActivity.this.adView = new AdView(ViewGunActivity.this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
				adLayout.removeView(adView);
				adLayout.addView(ViewGunActivity.this.adView);
				AdRequest adRequest = new AdRequest();
			    ViewGunActivity.this.adView.loadAd(adRequest);
			}
			@Override
			public final void MMAdCachingCompleted(MMAdView adView, boolean success) { }
		}
		MillennialAdListener millennialAdListener = new MillennialAdListener();
		MMAdView millennialAdView = (MMAdView) findViewById(R.id.mmadview);
		millennialAdView.setListener(millennialAdListener);

		//shared preferences
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();  

		/*
		 * show up toast to instruct game settings by Menu button.
		 */
		int showedMsg = prefs.getInt("SettingsMsg", 0);
		// The counter starts at 0 and rises after each showing, so the hint appears on the first
		// four openings (counts 0 to 3) and never after.
		if(showedMsg <= 3){
			Toast.makeText(this, "Press the 'Menu' button for settings.", Toast.LENGTH_SHORT).show();
			prefsEditor.putInt("SettingsMsg", ++showedMsg); 
			prefsEditor.commit();
		}

		gunButton = (ImageButton) findViewById(R.id.gun);
		// Touch, not click, drives firing, so press and release can start and stop automatic fire.
		gunButton.setOnTouchListener(this);

		/*
		 * Keep screen awake.
		 */
		powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
		// Created once here but held only between onResume and onPause.
		wakeLock = powerManager.newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this.getClass().getName()); 

		// The starting intent must carry extras with both "type" and "gun"; loadGun calls methods
		// on both strings.
		Bundle bundle = getIntent().getExtras();
		type = bundle.getString("type");
		gun	= bundle.getString("gun");
		bulletsText = (TextView) findViewById(R.id.bullets);
		reloadText = (TextView) findViewById(R.id.reload);

		Typeface font = Typeface.createFromAsset(getAssets(),"dirtybag.ttf");
		reloadText.setTypeface(font);
		bulletsText.setTypeface(font);

		/*
		 * Reload button on screen.
		 */
		Typeface nameFont = Typeface.createFromAsset(getAssets(),"Age.otf");
		reloadText.setOnClickListener(this);
		// Only in portrait is the name view looked up, so gunNameText stays null in landscape.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			gunNameText = (TextView) findViewById(R.id.txtGunName);
			gunNameText.setTypeface(nameFont);
			gunNameText.setText(gun);
		}
		

		// Each run fires one shot and reposts itself after fireDelay ms; once the magazine is
		// empty it plays the empty click and stops. Example: AK-47 (100 ms, 30 rounds) held down
		// fires on touch (30 → 29), then 29 more shots at 100 to 2900 ms, and clicks empty at 3000
		// ms.
		fireRunnable = new Runnable(){
			@Override
			public void run() {
				if(bulletsLeft > 0){
					soundPlayer.play(1);
					bulletsLeft--;
					bulletsText.setText("Bullets:"+String.valueOf(bulletsLeft)+"/"+String.valueOf(maxBullets));
					if(vibrationEnabled) vibrator.vibrate(50);
					handler.postDelayed(this, fireDelay);
				}else{
					soundPlayer.play(3);
					handler.removeCallbacks(this);
				}
			}

		};
		// loadGun sets bulletsLeft to the full magazine, so maxBullets copied next equals the
		// gun's capacity; onResume calls loadGun again right after, replacing this sound pool.
		loadGun();
		this.maxBullets = bulletsLeft;
		bulletsText.setText("Bullets:"+String.valueOf(bulletsLeft)+"/"+String.valueOf(maxBullets));
	}

	/**
	 * Fires one shot on press and, for guns whose fireDelay is 0 or more, schedules fireRunnable
	 * to keep firing until release or cancel removes it. Returning true for these actions consumes
	 * them.
	 */
	@Override	
	public boolean onTouch(View v, MotionEvent event) {  
		boolean handled = false;
		switch (event.getAction()) {  
		case MotionEvent.ACTION_DOWN: 
			if(bulletsLeft > 0){
				soundPlayer.play(1);
				if(vibrationEnabled) vibrator.vibrate(50);
				// With fireDelay -1 a shot takes three bullets: 30 becomes 27.
				if(fireDelay == -1) {bulletsLeft--;bulletsLeft--;}
				bulletsLeft--;
				bulletsText.setText("Bullets:"+String.valueOf(bulletsLeft)+"/"+String.valueOf(maxBullets));
				// The -2 of single-shot guns skips this, so holding them fires once per press.
				if(fireDelay >= 0) handler.postDelayed(fireRunnable, fireDelay);
			}else{
				soundPlayer.play(3);
			}
			handled = true;
			break;  
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:  
			handled = true;
			// Stops automatic fire on release, or when the touch is cancelled; the case then drops
			// into default, which only breaks.
			handler.removeCallbacks(fireRunnable);
		default:  
			break;  
		}  
		return handled;  
	}

	/**
	 * Reload refills to maxBullets whatever is left and plays key 2.
	 */
	@Override
	public void onClick(View v){
		if (v.getId() == R.id.reload) {
			soundPlayer.play(2);
			bulletsLeft = maxBullets;
			bulletsText.setText("Bullets:"+String.valueOf(bulletsLeft)+"/"+String.valueOf(maxBullets));
		}
	}	

	@Override
	public void onPause(){
		super.onPause(); 
		if(mediaPlayer != null)mediaPlayer.release();

		// Frees the sound pool; onResume builds a new one through loadGun.
		soundPlayer.release();

		// Pairs with the acquire in onResume.
		wakeLock.release();

		if(shakeEnabled)sensorManager.unregisterListener(this);//we don't need accelerometer input while paused

		// am is set only in onResume's sound-off branch, the same condition as here, so it is
		// non-null when used.
		if(soundEnabled == false) am.setStreamMute(AudioManager.STREAM_MUSIC, false);//unmute while paused
		/*
		 * Save remaining bullets
		 */
		if(isFinishing() == false){
			// Kept while only paused, so onResume can restore a partly used magazine.
			prefsEditor.putInt("curBullets", bulletsLeft);
		}else{
			// Cleared when the screen is closing, so the next gun opened starts full.
			prefsEditor.remove("curBullets");
		}
		prefsEditor.commit();  
	}
	@Override
	public void onResume(){
		super.onResume();

		//check the preferences and set the values
		loadGun();		
		wakeLock.acquire();

		// Vibration, shake and sound default to on and orientation to "auto" when the settings
		// screen has never saved them.
		vibrationEnabled = prefs.getBoolean("vib", true);
		shakeEnabled = prefs.getBoolean("shake", true);
		soundEnabled = prefs.getBoolean("sound", true);
		orientation = prefs.getString("orien", "auto");

		if(vibrationEnabled){
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		}

		if(shakeEnabled){
			// Reset so the first reading after resume only seeds lastAngle.
			angleInitialized = false;
			sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE); //set up accelerometer
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);

			// display is read in onSensorChanged to match the axes to the screen's rotation.
			windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
			display = windowManager.getDefaultDisplay();
		}

		//mute the music stream if the player disabled sound
		if(soundEnabled){
			//volume keys control the music stream
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}else{
			// Mutes the music stream, the one SoundPlayer plays on, so shots are silent; onPause
			// unmutes it so the mute does not outlast this screen.
			am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			am.setStreamMute(AudioManager.STREAM_MUSIC , true);
		}
		
		// Any other stored value leaves the requested orientation as it was.
		if(orientation.equals("auto"))setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		else if(orientation.equals("hori")) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if(orientation.equals("vert")) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// loadGun just reset bulletsLeft to a full magazine; a smaller saved count replaces it,
		// while a missing key returns bulletsLeft itself and changes nothing. Example: a saved 12
		// on a 30-round gun shows Bullets:12/30.
		if(prefs.getInt("curBullets", bulletsLeft) < bulletsLeft) bulletsLeft = prefs.getInt("curBullets", bulletsLeft);
		bulletsText.setText("Bullets:"+String.valueOf(bulletsLeft)+"/"+String.valueOf(maxBullets));
	}
	@Override
	public void onDestroy() {
      // adView is set only after the Millennial fallback has created it.
      if (adView != null) {
          adView.destroy();
      }
      super.onDestroy();
    }


	/**
	 * Sets the gun's image, shot (key 1) and reload (key 2) sounds, fireDelay and full magazine
	 * from type and gun. type must equal "ter" ignoring case or contain "cou"; gun names match
	 * ignoring case. A name with no branch loads only the empty click, so play(1) and play(2) do
	 * nothing and bulletsLeft and fireDelay keep their old values, 0 on the first call.
	 */
	private void loadGun(){
		// Releasing first means the two calls on start-up (onCreate, then onResume) leave just one
		// pool open.
		if(soundPlayer != null) soundPlayer.release();
		soundPlayer = new SoundPlayer();
		soundPlayer.init(this.getBaseContext());
		if(type.equalsIgnoreCase("ter")){
			if(gun.equalsIgnoreCase("GLOCK-18")){
				gunButton.setImageResource(R.drawable.glock18);
				soundPlayer.loadSound(1,R.raw.bfj227);
				soundPlayer.loadSound(2,R.raw.vh88);
				// -2 marks a gun that fires once per touch; 20 is the full magazine, later copied
				// to maxBullets.
				this.fireDelay = -2;
				this.bulletsLeft = 20;
			}else if(gun.equalsIgnoreCase("P250")){
				gunButton.setImageResource(R.drawable.p250);
				soundPlayer.loadSound(1,R.raw.mnbvc23);
				soundPlayer.loadSound(2,R.raw.erwq12);
				// This gun fires automatically while held, one shot every 100 ms.
				this.fireDelay = 100;
				this.bulletsLeft = 13;
			}else if(gun.equalsIgnoreCase("FIVE-SEVEN")){
				gunButton.setImageResource(R.drawable.five);
				soundPlayer.loadSound(1,R.raw.dfqwq19);
				soundPlayer.loadSound(2,R.raw.vdfgl4);
				this.fireDelay = -2;
				this.bulletsLeft = 20;
			}else if(gun.equalsIgnoreCase("DESERT EAGLE")){
				gunButton.setImageResource(R.drawable.deserteagle);
				soundPlayer.loadSound(1,R.raw.mbvdfg64);
				soundPlayer.loadSound(2,R.raw.vgfdfg44);
				this.fireDelay = -2;
				this.bulletsLeft = 7;
			}else if(gun.equalsIgnoreCase("DUAL 9MM BERETTAS")){
				gunButton.setImageResource(R.drawable.dual9mm);
				soundPlayer.loadSound(1,R.raw.vdfgdfg45);
				soundPlayer.loadSound(2,R.raw.dfbvg11);
				this.fireDelay = -2;
				this.bulletsLeft = 60;
			}else if(gun.equalsIgnoreCase("TEC-9")){
				gunButton.setImageResource(R.drawable.tec9);
				soundPlayer.loadSound(1,R.raw.poliwq88);
				soundPlayer.loadSound(2,R.raw.murd3);
				this.fireDelay = -2;
				this.bulletsLeft = 32;
			}else if(gun.equalsIgnoreCase("NOVA")){
				gunButton.setImageResource(R.drawable.nova);
				soundPlayer.loadSound(1,R.raw.bgy4);
				soundPlayer.loadSound(2,R.raw.nmuf4);
				this.fireDelay = -2;
				this.bulletsLeft = 8;
			}else if(gun.equalsIgnoreCase("XM1014")){
				gunButton.setImageResource(R.drawable.xm1014);
				soundPlayer.loadSound(1,R.raw.weee98);
				soundPlayer.loadSound(2,R.raw.lkjhgfd6);
				this.fireDelay = -2;
				this.bulletsLeft = 7;
			}else if(gun.equalsIgnoreCase("SAWED-OFF SHOTGUN")){
				gunButton.setImageResource(R.drawable.sawedoff);
				soundPlayer.loadSound(1,R.raw.hjgu77);
				soundPlayer.loadSound(2,R.raw.retw88);
				this.fireDelay = -2;
				this.bulletsLeft = 7;
			}else if(gun.equalsIgnoreCase("MAC-10")){
				gunButton.setImageResource(R.drawable.mac);
				soundPlayer.loadSound(1,R.raw.vdl00);
				soundPlayer.loadSound(2,R.raw.plmko3);
				// 70 ms between shots: 30 rounds held down last 29 × 70 = 2030 ms after the first
				// shot.
				this.fireDelay = 70;
				this.bulletsLeft = 30;
			}else if(gun.equalsIgnoreCase("MP7")){
				gunButton.setImageResource(R.drawable.mp7);
				soundPlayer.loadSound(1,R.raw.jhd33);
				soundPlayer.loadSound(2,R.raw.mr3d);
				this.fireDelay = 73;
				this.bulletsLeft = 30;
			}else if(gun.equalsIgnoreCase("UMP-45")){
				gunButton.setImageResource(R.drawable.ump45);
				soundPlayer.loadSound(1,R.raw.nump33);
				soundPlayer.loadSound(2,R.raw.qwed96);
				this.fireDelay = 100;
				this.bulletsLeft = 25;
			}else if(gun.equalsIgnoreCase("PP-BIZON")){
				gunButton.setImageResource(R.drawable.ppbizon);
				soundPlayer.loadSound(1,R.raw.tryh66);
				soundPlayer.loadSound(2,R.raw.kloip66);
				this.fireDelay = 86;
				this.bulletsLeft = 64;
			}else if(gun.equalsIgnoreCase("P90")){
				gunButton.setImageResource(R.drawable.p90);
				soundPlayer.loadSound(1,R.raw.mnbt3);
				soundPlayer.loadSound(2,R.raw.mot33);
				this.fireDelay = 66;
				this.bulletsLeft = 50;
			}else if(gun.equalsIgnoreCase("GALIL AR")){
				gunButton.setImageResource(R.drawable.galilar);
				soundPlayer.loadSound(1,R.raw.bdg22);
				soundPlayer.loadSound(2,R.raw.cgfp76);
				this.fireDelay = 84;
				this.bulletsLeft = 35;
			}else if(gun.equalsIgnoreCase("AK-47")){
				gunButton.setImageResource(R.drawable.ak47);
				soundPlayer.loadSound(1,R.raw.sdfsgr44);
				soundPlayer.loadSound(2,R.raw.pogya2);
				this.fireDelay = 100;
				this.bulletsLeft = 30;
			}else if(gun.equalsIgnoreCase("SSG 08")){
				gunButton.setImageResource(R.drawable.ssg08);
				soundPlayer.loadSound(1,R.raw.nhyy6);
				soundPlayer.loadSound(2,R.raw.erutio99);
				this.fireDelay = -2;
				this.bulletsLeft = 10;
			}else if(gun.equalsIgnoreCase("SG 553")){
				gunButton.setImageResource(R.drawable.sg553);
				soundPlayer.loadSound(1,R.raw.uyi88);
				soundPlayer.loadSound(2,R.raw.tryne44);
				this.fireDelay = 86;
				this.bulletsLeft = 30;
			}else if(gun.equalsIgnoreCase("AWP")){
				gunButton.setImageResource(R.drawable.awp);
				soundPlayer.loadSound(1,R.raw.fdgdfg4);
				soundPlayer.loadSound(2,R.raw.bvtjd90);
				this.fireDelay = -2;
				this.bulletsLeft = 10;
			}else if(gun.equalsIgnoreCase("G3 SG/1")){
				gunButton.setImageResource(R.drawable.g3sg1);
				soundPlayer.loadSound(1,R.raw.cskju2);
				soundPlayer.loadSound(2,R.raw.hyuj8);
				this.fireDelay = -2;
				this.bulletsLeft = 20;
			}else if(gun.equalsIgnoreCase("M249")){
				gunButton.setImageResource(R.drawable.m249saw);
				soundPlayer.loadSound(1,R.raw.hjr5);
				soundPlayer.loadSound(2,R.raw.csdfj7);
				this.fireDelay = 100;
				this.bulletsLeft = 100;
			}else if(gun.equalsIgnoreCase("NEGEV")){
				gunButton.setImageResource(R.drawable.negev);
				soundPlayer.loadSound(1,R.raw.jumik5);
				soundPlayer.loadSound(2,R.raw.vjru7);
				this.fireDelay = 66;
				this.bulletsLeft = 150;
			}else if(gun.equalsIgnoreCase("KNIFE")){
				gunButton.setImageResource(R.drawable.knife);
				soundPlayer.loadSound(1,R.raw.gf4);
				soundPlayer.loadSound(2,R.raw.vde43);
				this.fireDelay = -2;
				this.bulletsLeft = 3;
			}else if(gun.equalsIgnoreCase("ZEUS X27")){
				gunButton.setImageResource(R.drawable.tazer);
				soundPlayer.loadSound(1,R.raw.wertyu73);
				soundPlayer.loadSound(2,R.raw.wertyu73);
				this.fireDelay = -2;
				this.bulletsLeft = 1;
			}
		}else if(type.contains("cou")){
			if(gun.equalsIgnoreCase("GLOCK-18")){
				gunButton.setImageResource(R.drawable.glock18);
				soundPlayer.loadSound(1,R.raw.bfj227);
				soundPlayer.loadSound(2,R.raw.vh88);
				this.fireDelay = -2;
				this.bulletsLeft = 20;
			}else if(gun.equalsIgnoreCase("P250")){
				gunButton.setImageResource(R.drawable.p250);
				soundPlayer.loadSound(1,R.raw.mnbvc23);
				soundPlayer.loadSound(2,R.raw.erwq12);
				this.fireDelay = 100;
				this.bulletsLeft = 13;
			}else if(gun.equalsIgnoreCase("FIVE-SEVEN")){
				gunButton.setImageResource(R.drawable.five);
				soundPlayer.loadSound(1,R.raw.dfqwq19);
				soundPlayer.loadSound(2,R.raw.vdfgl4);
				this.fireDelay = -2;
				this.bulletsLeft = 20;
			}else if(gun.equalsIgnoreCase("DESERT EAGLE")){
				gunButton.setImageResource(R.drawable.deserteagle);
				soundPlayer.loadSound(1,R.raw.mbvdfg64);
				soundPlayer.loadSound(2,R.raw.vgfdfg44);
				this.fireDelay = -2;
				this.bulletsLeft = 7;
			}else if(gun.equalsIgnoreCase("DUAL 9MM BERETTAS")){
				gunButton.setImageResource(R.drawable.dual9mm);
				soundPlayer.loadSound(1,R.raw.vdfgdfg45);
				soundPlayer.loadSound(2,R.raw.dfbvg11);
				this.fireDelay = -2;
				this.bulletsLeft = 60;
			}else if(gun.equalsIgnoreCase("P2000")){
				gunButton.setImageResource(R.drawable.p2000);
				soundPlayer.loadSound(1,R.raw.xdgs);
				soundPlayer.loadSound(2,R.raw.vyrw2);
				this.fireDelay = -2;
				this.bulletsLeft = 13;
			}else if(gun.equalsIgnoreCase("NOVA")){
				gunButton.setImageResource(R.drawable.nova);
				soundPlayer.loadSound(1,R.raw.bgy4);
				soundPlayer.loadSound(2,R.raw.nmuf4);
				this.fireDelay = -2;
				this.bulletsLeft = 8;
			}else if(gun.equalsIgnoreCase("XM1014")){
				gunButton.setImageResource(R.drawable.xm1014);
				soundPlayer.loadSound(1,R.raw.weee98);
				soundPlayer.loadSound(2,R.raw.lkjhgfd6);
				this.fireDelay = -2;
				this.bulletsLeft = 7;
			}else if(gun.equalsIgnoreCase("MAG-7")){
				gunButton.setImageResource(R.drawable.mag7);
				soundPlayer.loadSound(1,R.raw.ryh33);
				soundPlayer.loadSound(2,R.raw.uyte2);
				this.fireDelay = -2;
				this.bulletsLeft = 5;
			}else if(gun.equalsIgnoreCase("MP9")){
				gunButton.setImageResource(R.drawable.mp9);
				soundPlayer.loadSound(1,R.raw.qawesd3);
				soundPlayer.loadSound(2,R.raw.ng6);
				this.fireDelay = 67;
				this.bulletsLeft = 30;
			}else if(gun.equalsIgnoreCase("MP7")){
				gunButton.setImageResource(R.drawable.mp7);
				soundPlayer.loadSound(1,R.raw.jhd33);
				soundPlayer.loadSound(2,R.raw.mr3d);
				this.fireDelay = 73;
				this.bulletsLeft = 30;
			}else if(gun.equalsIgnoreCase("UMP-45")){
				gunButton.setImageResource(R.drawable.ump45);
				soundPlayer.loadSound(1,R.raw.nump33);
				soundPlayer.loadSound(2,R.raw.qwed96);
				this.fireDelay = 100;
				this.bulletsLeft = 25;
			}else if(gun.equalsIgnoreCase("PP-BIZON")){
				gunButton.setImageResource(R.drawable.ppbizon);
				soundPlayer.loadSound(1,R.raw.tryh66);
				soundPlayer.loadSound(2,R.raw.kloip66);
				this.fireDelay = 86;
				this.bulletsLeft = 64;
			}else if(gun.equalsIgnoreCase("P90")){
				gunButton.setImageResource(R.drawable.p90);
				soundPlayer.loadSound(1,R.raw.mnbt3);
				soundPlayer.loadSound(2,R.raw.mot33);
				this.fireDelay = 66;
				this.bulletsLeft = 50;
			}else if(gun.equalsIgnoreCase("FAMAS")){
				gunButton.setImageResource(R.drawable.famas);
				soundPlayer.loadSound(1,R.raw.vdfgl2);
				soundPlayer.loadSound(2,R.raw.plmko3);
				this.fireDelay = 55;
				this.bulletsLeft = 25;
			}else if(gun.equalsIgnoreCase("M4A4")){
				gunButton.setImageResource(R.drawable.m4a4);
				soundPlayer.loadSound(1,R.raw.yuio45);
				soundPlayer.loadSound(2,R.raw.vks5);
				this.fireDelay = 87;
				this.bulletsLeft = 30;
			}else if(gun.equalsIgnoreCase("SSG 08")){
				gunButton.setImageResource(R.drawable.ssg08);
				soundPlayer.loadSound(1,R.raw.nhyy6);
				soundPlayer.loadSound(2,R.raw.erutio99);
				this.fireDelay = -2;
				this.bulletsLeft = 10;
			}else if(gun.equalsIgnoreCase("SG 553")){
				gunButton.setImageResource(R.drawable.sg553);
				soundPlayer.loadSound(1,R.raw.uyi88);
				soundPlayer.loadSound(2,R.raw.tryne44);
				this.fireDelay = 86;
				this.bulletsLeft = 30;
			}else if(gun.equalsIgnoreCase("AUG")){
				gunButton.setImageResource(R.drawable.aug);
				soundPlayer.loadSound(1,R.raw.xcverg27);
				soundPlayer.loadSound(2,R.raw.dfgfd56);
				this.fireDelay = 83;
				this.bulletsLeft = 30;
			}else if(gun.equalsIgnoreCase("AWP")){
				gunButton.setImageResource(R.drawable.awp);
				soundPlayer.loadSound(1,R.raw.fdgdfg4);
				soundPlayer.loadSound(2,R.raw.bvtjd90);
				this.fireDelay = -2;
				this.bulletsLeft = 10;
			}else if(gun.equalsIgnoreCase("SCAR-20")){
				gunButton.setImageResource(R.drawable.scar20);
				soundPlayer.loadSound(1,R.raw.nbgj66);
				soundPlayer.loadSound(2,R.raw.mgit23);
				this.fireDelay = -2;
				this.bulletsLeft = 20;
			}else if(gun.equalsIgnoreCase("M249")){
				gunButton.setImageResource(R.drawable.m249saw);
				soundPlayer.loadSound(1,R.raw.hjr5);
				soundPlayer.loadSound(2,R.raw.csdfj7);
				this.fireDelay = 100;
				this.bulletsLeft = 100;
			}else if(gun.equalsIgnoreCase("NEGEV")){
				gunButton.setImageResource(R.drawable.negev);
				soundPlayer.loadSound(1,R.raw.jumik5);
				soundPlayer.loadSound(2,R.raw.vjru7);
				this.fireDelay = 66;
				this.bulletsLeft = 150;
			}else if(gun.equalsIgnoreCase("KNIFE")){
				gunButton.setImageResource(R.drawable.knife);
				soundPlayer.loadSound(1,R.raw.gf4);
				soundPlayer.loadSound(2,R.raw.vde43);
				this.fireDelay = -2;
				this.bulletsLeft = 3;
			}else if(gun.equalsIgnoreCase("ZEUS X27")){
				gunButton.setImageResource(R.drawable.tazer);
				soundPlayer.loadSound(1,R.raw.wertyu73);
				soundPlayer.loadSound(2,R.raw.wertyu73);
				this.fireDelay = -2;
				this.bulletsLeft = 1;
			}
		}
		// Loaded after every branch, so the empty click exists even for an unmatched gun.
		soundPlayer.loadSound(3,R.raw.gun_empty);
	}

	@Override
	public void onBackPressed() {
		Random rand = new Random();
		// nextInt(4) returns 0 to 3, so the AdMob interstitial shows on about one back press in
		// four and AppBrain's on the rest; finish() runs on both paths.
		if(rand.nextInt(4) == 1){
			interstitial.show();
		}else{
			AppBrain.getAds().maybeShowInterstitial(this);
		}
		// The finishing state set here makes onPause drop the saved bullet count.
		finish();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) { }

	@Override
	public void onSensorChanged(SensorEvent event) {
		if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
			float currentAngle = 0f;
			// Maps the reading to the screen's horizontal axis for each rotation, flipping signs
			// so the same tilt on screen gives the same sign.
			switch(display.getRotation()){ //respect screen orientation
			case Surface.ROTATION_0: currentAngle = event.values[0]; break;
			case Surface.ROTATION_90: currentAngle = -event.values[1]; break;
			case Surface.ROTATION_180: currentAngle = -event.values[0]; break;
			case Surface.ROTATION_270: currentAngle = event.values[1]; break;
			default: break;
			}

			if(!angleInitialized){ //after activity starts, make sure change of angle doesn't come out weirdly
				lastAngle = currentAngle;
				angleInitialized = true;
				return;			
			}

			/*
			 * Fire only when the change of angle exceeds the threshold.
			 */
			float changeOfAngle = lastAngle - currentAngle;
			// lastAngle is updated on every reading, so each change is between two consecutive
			// readings.
			lastAngle=currentAngle;
			// Only a drop fires: from 4 to -9 the change is 13 ≥ 12 and shoots, while -9 back to 4
			// gives -13 and does not.
			if(changeOfAngle >= (6*sensitivity)) {
				// Shake fires single shots only; it never starts fireRunnable, even for automatic
				// guns.
				if(bulletsLeft > 0){
					soundPlayer.play(1);
					if(vibrationEnabled) vibrator.vibrate(50);
					if(fireDelay == -1) {bulletsLeft--;bulletsLeft--;}
					bulletsLeft--;
					bulletsText.setText("Bullets:"+String.valueOf(bulletsLeft)+"/"+String.valueOf(maxBullets));
				}else{
					soundPlayer.play(3);
				}
			} 
		}  
	}


	/**
	 * Inflates the menu holding the settings item that the start-up toast points to.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu){  
		MenuInflater inflater = getMenuInflater();  
		inflater.inflate(R.menu.gun_menu, menu); 
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		boolean handled = true;
		switch (item.getItemId()){  
		case R.id.settings:
			// New settings take effect when this screen resumes, since onResume rereads every
			// preference.
			startActivity(new Intent(this, SettingsActivity.class));//user wants to configure settings
			break;  
		default:  
			handled = super.onOptionsItemSelected(item);  
		}  

		return handled;  
	}

	/*
	 * AdMob listener
	 */
	@Override
	public void onDismissScreen(Ad arg0) {
		
	}
	/**
	 * These AdMob callbacks take no action; only onReceiveAd logs.
	 */
	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
		
	}
	@Override
	public void onLeaveApplication(Ad arg0) {
		
	}
	@Override
	public void onPresentScreen(Ad arg0) {
		
	}
}
