/*
 * Base activity that gives its subclasses a language-wrapped context, preference access and an
 * adaptive banner ad; subclasses supply the banner container through getBannerContainer. onCreate
 * loads the AppSettings instance that later calls read, so getPreferenceManager returns null
 * before it runs. On each resume, unless ads are removed, a banner is sized for the container and
 * loaded into it. showInterstitialIfNeeded shows the interstitial held in InterstitialAdHolder
 * when one is loaded.
 */
package app.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import app.ads2.InterstitialAdHolder;
import app.settings.AppSettings;
import b.l.a.AppStatics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.minovan.sticky.R;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public abstract class BaseAdActivity extends AppCompatActivity implements CoroutineScope {
	public abstract FrameLayout getBannerContainer();
	
	public AppSettings preferenceManager;
	public final AppSettings getPreferenceManager() {
		return this.preferenceManager;
	}
	
	@Override
	public CoroutineContext getCoroutineContext() {
		return Dispatchers.getDefault();
	}
	
	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		if (overrideConfiguration != null) {
			// Keeps only the requested uiMode and takes everything else from the base context's
			// current configuration, so the override changes nothing but uiMode.
			int uiMode = overrideConfiguration.uiMode;
			overrideConfiguration.setTo(this.getBaseContext().getResources().getConfiguration());
			overrideConfiguration.uiMode = uiMode;
		}
		super.applyOverrideConfiguration(overrideConfiguration);
	}
	
	@Override
	public void attachBaseContext(Context newBase) {
		// A null base is passed to the superclass unchanged.
		Context wrapped = newBase != null ? AppStatics.wrapWithLanguage(newBase) : null;
		super.attachBaseContext(wrapped);
	}
	
	public final void showInterstitialIfNeeded() {
		if (this.getPreferenceManager().isAdsRemoved()) return;
		if (InterstitialAdHolder.showCount % 1 == 0) {
			if (InterstitialAdHolder.interstitialAd != null) {
				// Show ad
				InterstitialAdHolder.interstitialAd.show(this);
			} else {
				// No ad available; keep the counter unchanged
				InterstitialAdHolder.showCount--;
			}
		}
		InterstitialAdHolder.showCount++;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before anything calls getPreferenceManager, including onResume and
		// showInterstitialIfNeeded.
		this.preferenceManager = AppSettings.getInstance(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (this.getPreferenceManager().isAdsRemoved()) {
			return;
		}
		AdRequest.Builder builder = new AdRequest.Builder();
		AdRequest adRequest = new AdRequest(builder);
		
		// Each resume creates a new banner view, which takes the place of the last one in the
		// container.
		AdView adView = new AdView(this);
		adView.setAdSize(this.getAdSize());
		if (this.getAdSize() != null) {
			adView.setAdUnitId(this.getString(R.string.banner));
			adView.loadAd(adRequest);
			FrameLayout container = this.getBannerContainer();
			if (container != null) {
				container.removeAllViews();
				container.addView(adView);
			}
		}
		adView.setAdListener(new BannerAdListener(adView));
	}
	
	public final AdSize getAdSize() {
		FrameLayout frameLayout = this.getBannerContainer();
		// No container means no size, and onResume then skips the banner.
		if (frameLayout == null) {
			return null;
		} else {
			Display display = this.getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);
			float density = outMetrics.density;
			float adWidthPixels = frameLayout.getWidth();
			// Before layout the container width is still 0, so the full screen width is used.
			if (adWidthPixels == 0.0F) {
				adWidthPixels = outMetrics.widthPixels;
			}
			// Converts pixels to dp: a 1080 px width at density 2.75 gives 392.
			int adWidth = (int)(adWidthPixels / density);
			AdSize adSize = AdSize.BANNER;
			Context appContext = this.getApplicationContext();
			if (appContext == null) {
				appContext = this;
			}
			Resources resources = appContext.getResources();
			int screenHeight;
			if (resources != null) {
				DisplayMetrics displayMetrics = resources.getDisplayMetrics();
				if (displayMetrics != null) {
					Configuration configuration = resources.getConfiguration();
					if (configuration != null) {
						int orientation = configuration.orientation;
						if (orientation == orientation) {
							screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
						} else {
							screenHeight = Math.round(displayMetrics.widthPixels / displayMetrics.density);
						}
					} else {
						screenHeight = -1;
					}
				} else {
					screenHeight = -1;
				}
			} else {
				screenHeight = -1;
			}
			// -1 means resources, metrics or configuration were unavailable.
			if (screenHeight == -1) {
				adSize = AdSize.INVALID;
			} else {
				// Banner height is capped at 15% of the screen height, at most 90 and at least 50
				int maxHeight = Math.min(90, Math.round(0.15F * screenHeight));
				int height = 50;
				int adHeight;
				// For adWidth 392 the last branch applies: 392/320*50 = 61.25, which rounds to 61.
				// On an 800 dp-tall screen maxHeight is min(90, 120) = 90, so the height is 61.
				if (adWidth > 655) {
					adHeight = Math.round(adWidth / 728.0F * 90.0F);
				} else if (adWidth > 632) {
					adHeight = 81;
				} else if (adWidth > 526) {
					adHeight = Math.round(adWidth / 468.0F * 60.0F);
				} else if (adWidth > 432) {
					adHeight = 68;
				} else {
					adHeight = Math.round(adWidth / 320.0F * 50.0F);
				}
				int cappedHeight = Math.min(adHeight, maxHeight);
				// A capped value below 50 is dropped and 50 is kept. For example, a width of 300
				// gives round(46.875) = 47, so the height stays 50.
				if (cappedHeight >= 50) {
					height = cappedHeight;
				}
				adSize = new AdSize(adWidth, height);
			}
			adSize.isAnchoredAdaptive = true;
			return adSize;
		}
	}
}
