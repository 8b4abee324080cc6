/*
 * Shows the kandil messages one at a time, with forward and back buttons that move an index
 * through a string array and a share button that sends the shown text as plain text. onCreate sets
 * the first message, loads a banner and a slider ad, starts a raw sound, wires the three buttons,
 * loads four animations, applies a font and bounces the poster image. The end of the bounce,
 * reported back to this activity, fades the message in. onDestroy releases the player.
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

public class KandilActivity extends Activity implements
		AnimationListener {
	TextView txtGhost;
	/**
	 * Current message index. Both button listeners read and change it, and they keep it within 0
	 * to 52.
	 */
	int i;
	/**
	 * onCreate releases this player and points the field at one created for the raw sound.
	 * onDestroy releases that one.
	 */
	MediaPlayer ara = new MediaPlayer();
	String[] kandilm = new String[99];
	ImageView imgPoster;
	Animation animBounce, animFadein, animSlideUp, animFadeOut;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a);
		txtGhost = findViewById(R.id.ghost);
		// The listeners need at least 53 entries here (indexes 0 through 52), or setText throws.
		kandilm=this.getResources().getStringArray(R.array.kandil);
		i = 0;
		txtGhost.setText(kandilm[i]);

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
		
		// Releases the field's first player before it is replaced by the sound player.
		ara.release();
		ara = MediaPlayer.create(KandilActivity.this,R.raw.zu);
		ara.start();
		
		// 52 is the index of the last kandil message
		ileri.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving index 0 shows the back button
				// again. At 52 the click only hides this button, and the index stays put.
				if (v == ileri) {
					if (i == 0)
						geri.setVisibility(View.VISIBLE);
					if (i == 52) {
						ileri.setVisibility(View.INVISIBLE);
					} else {
						i++;
						txtGhost.setText(kandilm[i]);
						txtGhost.startAnimation(animFadein);
					}
				}
			}
		});
		geri.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v == geri) {
					// Reaching 52 hid forward, so stepping back from 52 makes it visible, then i
					// goes to 51.
					if (i == 52)
						ileri.setVisibility(View.VISIBLE);
					if (i == 0) {
						geri.setVisibility(View.INVISIBLE);
					} else {
						i--;
						txtGhost.setText(kandilm[i]);
						txtGhost.startAnimation(animFadein);
					}
				}
			}
		});

		paylas.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// The shared text is the displayed message, kandilm[i].
				final String share = txtGhost.getText().toString();
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
			      sendIntent.putExtra(Intent.EXTRA_TEXT,share);
			      sendIntent.setType("text/plain");
			      startActivity(sendIntent);
			}
										
		});

		imgPoster = findViewById(R.id.imageView1);


		// The click listeners use animFadein only when clicked, after onCreate ends, so loading it
		// here, after they are attached, still works.
		animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_in);
		animBounce = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce);
		animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_out);
		animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		// All four animations notify this activity. onAnimationEnd acts on the bounce only.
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
		// Starts the message fade-in once the poster bounce finishes. The end of the fade-in
		// itself also lands here and does nothing.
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
		// Frees the player's resources when the activity ends.
		ara.release();
		super.onDestroy();
	}
}
