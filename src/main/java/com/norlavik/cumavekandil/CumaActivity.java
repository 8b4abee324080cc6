/*
 * Shows the messages of a string array one at a time, using an index that forward and back buttons
 * step through and a share button that sends the current message as plain text. onCreate does all
 * the setup: it fills the text view, loads a banner and a slider ad, starts a raw sound, attaches
 * the listeners, loads four animations, sets a font and bounces the poster. When the bounce ends,
 * the activity fades the message in. The player is released in onDestroy.
 */
package com.norlavik.cumavekandil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;

public class CumaActivity extends Activity implements
		AnimationListener {
	TextView txtGhost;
	/**
	 * Index of the message on screen. Both button listeners read and change it, and they keep it
	 * between 0 and 39.
	 */
	int i;
	/**
	 * onCreate releases this player and replaces it with one made from the raw sound. onDestroy
	 * releases that one.
	 */
	MediaPlayer ara = new MediaPlayer();
	String[] cumam = new String[99];
	ImageView imgPoster;
	Animation animBounce, animFadein, animSlideUp, animFadeOut;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b);
		txtGhost = findViewById(R.id.ghostiki);
		// The listeners below need this array to hold at least 40 entries (indexes 0 through 39),
		// or setText fails.
		cumam=this.getResources().getStringArray(R.array.cuma);
		i = 0;
		txtGhost.setText(cumam[i]);

		adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(AD_UNIT_ID);
			LinearLayout layout = findViewById(R.id.reklam);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		StartAppAd.showSlider(this);
		
		final Button ileri = findViewById(R.id.button1);
		final Button geri = findViewById(R.id.button2);
		final Button paylas = findViewById(R.id.paylas);
		
		// Frees the player the field started with, before the field takes the player for the raw
		// sound.
		ara.release();
	    ara = MediaPlayer.create(CumaActivity.this,R.raw.zu);
		ara.start();
		
		// 39 is the index of the last cuma message
		ileri.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Stepping off index 0 shows back
				// again. At 39 the click only hides forward and does not advance.
				if (v == ileri) {
					if (i == 0)
						geri.setVisibility(View.VISIBLE);
					if (i == 39) {
						ileri.setVisibility(View.INVISIBLE);
					} else {
						i++;
						txtGhost.setText(cumam[i]);
						txtGhost.startAnimation(animFadein);
					}
				}
			}
		});
		geri.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (v == geri) {
					// Forward was hidden on reaching 39, so leaving 39 shows it again. Then i
					// drops, for example from 39 to 38.
					if (i == 39)
						ileri.setVisibility(View.VISIBLE);
					if (i == 0) {
						geri.setVisibility(View.INVISIBLE);
					} else {
						i--;
						txtGhost.setText(cumam[i]);
						txtGhost.startAnimation(animFadein);
					}
				}
			}
		});

		paylas.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Sends whatever the view shows, which is cumam[i].
				final String share = txtGhost.getText().toString();
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
			      sendIntent.putExtra(Intent.EXTRA_TEXT,share);
			      sendIntent.setType("text/plain");
			      startActivity(sendIntent);
			}
										
		});

		imgPoster = findViewById(R.id.imageView1);


		// The listeners above read animFadein only when clicked, which happens after onCreate
		// returns, so it is set by then.
		animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_in);
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce);
		animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_out);
		animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		// Every animation reports to this activity, but only the end of the bounce leads to
		// anything.
		animFadein.setAnimationListener(this);
		animBounce.setAnimationListener(this);
		animFadeOut.setAnimationListener(this);
		animSlideUp.setAnimationListener(this);
		String fontPath = "fonts/twilight New Moon.ttf";

		Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
		txtGhost.setTypeface(tf);
		imgPoster.setVisibility(View.VISIBLE);
		imgPoster.startAnimation(animBounce);
	}
	 
	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs the text fade-in after the poster bounce. The end of the fade-in also arrives here
		// and is ignored.
		if (animation == animBounce) {
			txtGhost.startAnimation(animFadein);
		}
		}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private AdView adView;
	@Override
	public boolean onKeyDown(int keycode,KeyEvent event){
		return super.onKeyDown(keycode, event);
	}
	@Override
	protected void onDestroy() {
		// Frees the player's resources when the activity is destroyed.
		ara.release();
		super.onDestroy();
	}
}
