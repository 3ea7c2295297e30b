// Stand-in for AppIntro's AppIntroPageTransformerType (not served here): the page transition kinds;
// the app names Zoom.
package com.github.appintro

sealed class AppIntroPageTransformerType {
    object Zoom : AppIntroPageTransformerType()
}
