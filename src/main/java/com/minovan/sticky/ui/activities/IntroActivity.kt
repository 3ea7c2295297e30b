/*
 * Shows one zoom-transition intro slide and, unless AppSettings says ads are removed, requests an
 * interstitial ad with IntroAdLoadCallback. Done or skip shows interstitialAd if one is held, else
 * calls finishIntro, which marks the intro done in preferences and opens MainMenu.
 */
package com.minovan.sticky.ui.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.activities.IntroAdLoadCallback
import app.settings.AppSettings
import com.github.appintro.AppIntro
import com.github.appintro.AppIntroFragment
import com.github.appintro.AppIntroPageTransformerType
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.minovan.sticky.R

class IntroActivity : AppIntro() {

    lateinit var preferenceManager: AppSettings
    /**
     * Null until set outside this class; done and skip treat null as no ad and finish directly.
     */
    var interstitialAd: InterstitialAd? = null

    companion object {
        const val defaultValue: Int = 0;
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferenceManager = AppSettings.getInstance(this)
        addSlide(
            AppIntroFragment.newInstance(
                title = resources.getString(R.string.intro_title_1),
                description = resources.getString(R.string.intro_description_1),
                imageDrawable = R.drawable.intro_1,
                backgroundDrawable = R.drawable.back_slide1
            )
        )

        setTransformer(AppIntroPageTransformerType.Zoom)
        if (!preferenceManager.isAdsRemoved()) {
            val adRequest: AdRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, getString(R.string.splash_interstitial), adRequest, IntroAdLoadCallback(this))
        }
    }

    public override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        if (interstitialAd != null && !preferenceManager.isAdsRemoved()) {
            interstitialAd?.show(this)
        } else{
            finishIntro()
        }
    }

    public override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        // Here only whether an ad is held decides; the ads-removed setting is not consulted,
        // unlike in onDonePressed.
        if (interstitialAd != null) {
            interstitialAd?.show(this)
        } else{
            finishIntro()
        }
    }

    fun finishIntro(){
        val sharedPreference: SharedPreferences =
            AppSettings.getInstance(this).preferences
        val editor = sharedPreference.edit()
        // apply() writes asynchronously, so the flag may not be on disk yet when MainMenu starts.
        editor.putBoolean("APP_INTRO_DONE", true)
        editor.apply()
        val intent = Intent(this, MainMenu::class.java)
        startActivity(intent)
        // Finishing removes the intro from the back stack, so Back from MainMenu does not return
        // here.
        finish()
    }


}
