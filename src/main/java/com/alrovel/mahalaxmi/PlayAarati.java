/*
 * Plays one of five audio tracks, chosen by the "track" int extra of the launching intent, over a
 * matching background image, and shows an interstitial ad and a banner ad. onCreate picks the
 * track and starts playback. The Play and Stop buttons swap visibility and then create or release
 * the player, and a phone-state listener pauses playback while the phone rings and resumes it when
 * the line is idle. The player and the track number are static, so each path that replaces the
 * player stops and releases the old one first. onDestroy unregisters the listener and releases the
 * player.
 */
package com.alrovel.mahalaxmi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("NewApi")
public class PlayAarati extends Activity {

	/**
	 * Track number 1 to 5, set from the intent extra; any other value leaves the background
	 * unchanged and starts no audio.
	 */
	public static int track;
	/**
	 * Static, so a player started by an earlier instance of this activity can still be released
	 * when a new instance starts; null when nothing is loaded.
	 */
	public static MediaPlayer player;
	/**
	 * Assigned near the end of onCreate; the Play handler reads it only when clicked, after
	 * onCreate has returned.
	 */
	Context context;
	FrameLayout flBackGround;
	private InterstitialAd interstitial;	
	AdView adView1;
	AdView adView2;
	AdView adView3;
	PhoneStateListener phoneStateListener;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The window flags and the no-title feature are set before setContentView, since window
		// features must be requested before content is added.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);	
		
		setContentView(R.layout.activity_play_aarati);

		final ImageView ivPlay = findViewById(R.id.ivPlay);
		final ImageView ivStop = findViewById(R.id.ivStop);
		flBackGround = findViewById(R.id.flBackGround);
		
		
		// Loading starts as soon as the screen is created, and the listener below shows the ad the
		// moment it finishes loading.
		interstitial = new InterstitialAd(PlayAarati.this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);		
		interstitial.setAdListener(new AdListener(){
			@Override
			public void onAdLoaded() {
	            if(interstitial.isLoaded()) {
	                interstitial.show();
	            }
	        }
			@Override
		    public void onAdFailedToLoad(int errorCode) {
		        // For example, a network error code becomes "onAdFailedToLoad (Network Error)"; an
		        // unmatched code leaves the parentheses empty.
		        String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
		        Toast.makeText(PlayAarati.this, message, Toast.LENGTH_SHORT).show();  
		    }			
		});	
		
		String pubid1 = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID";
	    // The banner is built in code and added into the GoogleAd1 frame instead of being declared
	    // in the layout.
	    adView1 = new AdView(this);
	    adView1.setAdUnitId(pubid1);
	    adView1.setAdSize(AdSize.BANNER);
	    FrameLayout GoogleAd1 = findViewById(R.id.GoogleAd1);
	    GoogleAd1.addView(adView1);
	    AdRequest adRequest1 = new AdRequest.Builder().build();
	    adView1.loadAd(adRequest1);
	    

		ivPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivPlay.setVisibility(View.GONE);
				ivStop.setVisibility(View.VISIBLE);
				// Stop and release the old player before dropping the reference, or its audio keeps
				// playing alongside the new track.
				if (player != null) {
					player.stop();
					player.release();
					player = null;
				}
				// Uses the same track mapping as onCreate: tracks 3 to 5 loop and tracks 1 and 2
				// play once. After Stop, this restarts the track from the beginning, because Stop
				// released the old player.
				if (track == 1) {
					player = MediaPlayer.create(context, R.raw.aarati);
					player.start();					
				} else if (track == 2) {
					player = MediaPlayer.create(context, R.raw.strotam);
					player.start();
				} else if (track == 3) {
					player = MediaPlayer.create(context, R.raw.beej_mantra);
					player.start();
					player.setLooping(true);
				} else if (track == 4) {
					player = MediaPlayer.create(context, R.raw.shree_mantra_yantra);
					player.start();
					player.setLooping(true);
				} else if (track == 5) {
					player = MediaPlayer.create(context, R.raw.kubermantra);
					player.start();
					player.setLooping(true);
				}
			}
		});
		ivStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivStop.setVisibility(View.GONE);
				ivPlay.setVisibility(View.VISIBLE);
				if (player != null) {
					player.stop();
					player.release();
					player = null;
				}
			}
		});
		
		// Pause playback while the phone rings and resume it once the line is idle
		phoneStateListener = new PhoneStateListener() {
			// Ringing pauses playback and shows the play button; idle resumes the player unless
			// Stop has released it.
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				// The idle branch checks for null, so after Stop has released the player, idle
				// leaves the buttons and audio as they are.
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					ivStop.setVisibility(View.GONE);
					ivPlay.setVisibility(View.VISIBLE);
					if (player != null) {
						player.pause();
					}
				} else if (state == TelephonyManager.CALL_STATE_IDLE && player != null) {
					ivStop.setVisibility(View.VISIBLE);
					ivPlay.setVisibility(View.GONE);
					player.start();
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};
		// The listener is registered before the track is read and playback starts later in this
		// method.
		TelephonyManager mgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
		context = this;
		track = getIntent().getExtras().getInt("track");
		if (track == 1) {
			flBackGround.setBackgroundResource(R.drawable.l3);
			// Releases a player left by an earlier instance, since the static field outlives that
			// instance.
			if (player != null) {
				player.stop();
				player.release();
			}
			player = MediaPlayer.create(context, R.raw.aarati);
			player.start();
		} else if (track == 2) {
			flBackGround.setBackgroundResource(R.drawable.l15);
			if (player != null) {
				player.stop();
				player.release();
			}
			player = MediaPlayer.create(context, R.raw.strotam);
			player.start();
		} else if (track == 3) {
			flBackGround.setBackgroundResource(R.drawable.l14);
			if (player != null) {
				player.stop();
				player.release();
			}
			player = MediaPlayer.create(context, R.raw.beej_mantra);
			player.start();
			player.setLooping(true);
		} else if (track == 4) {
			flBackGround.setBackgroundResource(R.drawable.yantra);
			if (player != null) {
				player.stop();
				player.release();
			}
			player = MediaPlayer.create(context, R.raw.shree_mantra_yantra);
			player.start();
			player.setLooping(true);
		} else if (track == 5) {
			flBackGround.setBackgroundResource(R.drawable.l12);
			if (player != null) {
				player.stop();
				player.release();
			}
			player = MediaPlayer.create(context, R.raw.kubermantra);
			player.start();
			player.setLooping(true);
		}
	}
	@Override
	protected void onDestroy() {
		// Passing LISTEN_NONE unregisters the listener, so call-state changes no longer touch this
		// activity's views after it is destroyed.
		TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		// Setting the field to null lets a later instance see that no player is held.
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}
	private String getErrorReason(int errorCode) {
	    // Any code not matched below returns this empty string.
	    String errorReason = "";
	    switch(errorCode) {
	    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	        errorReason = "Internal error";
	        break;
	    case AdRequest.ERROR_CODE_INVALID_REQUEST:
	        errorReason = "Invalid request";
	        break;
	    case AdRequest.ERROR_CODE_NETWORK_ERROR:
	        errorReason = "Network Error";
	        break;
	    case AdRequest.ERROR_CODE_NO_FILL:
	        errorReason = "No fill";
	        break;
	    }
	    return errorReason;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.play_aarati, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any further action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
