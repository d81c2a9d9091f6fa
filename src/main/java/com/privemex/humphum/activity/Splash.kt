/*
 * A full-screen splash activity that animates a progress bar and a percentage label from 0 to the
 * bar's max over seven seconds. One second after the animation ends, it posts SplashFinishRunnable
 * with this activity and 0. onCreate must bind the lateinit views before CheckServer starts the
 * animator, because the animator's listeners write to them. Immersive mode is applied again when
 * focus returns and on restart. The context is wrapped by ViewPump, and the version label shows
 * App.versionName in a font loaded from assets.
 */
package com.privemex.humphum.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.dispatch.SplashFinishRunnable

import com.privemex.humphum.App
import com.privemex.humphum.R

import io.github.inflationx.viewpump.ViewPumpContextWrapper

class Splash : AppCompatActivity() {
    private lateinit var progressBar: ProgressBar
    private lateinit var percent: TextView
    private lateinit var txt_name: TextView
    private lateinit var txt_version_name:TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView; requesting them after content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_splash)
        FullScreen()
        progressBar = findViewById(R.id.progressBar)
        percent = findViewById(R.id.percent)
        txt_name = findViewById(R.id.txt_name)
        txt_version_name = findViewById(R.id.txt_version_name)
        txt_version_name.text= App.versionName
        val typeface = Typeface.createFromAsset(assets, "fonts/forte.TTF")
        txt_version_name.setTypeface(typeface)
        txt_name.setTypeface(typeface)
        // Must come after the findViewById calls above, otherwise the animator's update listener
        // would read uninitialized lateinit properties and throw.
        CheckServer()
    }

    fun CheckServer() {
        val drawable = this.resources.getDrawable(R.drawable.shape_progress_bar)
        progressBar.progressDrawable = drawable
        // The animation runs from 0 up to the bar's max. With a max of 100 the label counts 0% to
        // 100%; with any other max, the label shows the raw progress value followed by %.
        val anim = ValueAnimator.ofInt(0, progressBar.max)
        anim.duration = 7000

        anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // The cast is safe only because the animator was created with ofInt.
                progressBar.progress = animation.animatedValue as Int
                percent.text = "${progressBar.progress}%"
            }

        })
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // A Handler() without arguments binds to the current thread's looper, here the
                // main thread on which animator callbacks run.
                Handler().postDelayed(SplashFinishRunnable(this@Splash, 0), 1000)
            }
        })
        anim.start()
    }

    fun FullScreen() {
        // Sticky immersive mode hides the navigation bar, but the system can bring it back, which
        // is why onWindowFocusChanged and onRestart call this again.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            FullScreen()
        }
    }

    override fun onRestart() {
        super.onRestart()
        FullScreen()
    }

    /**
     * Finishes the splash directly, which also drops the pending finish step's target activity
     * from view.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun attachBaseContext(newBase: Context?) {
        // The !! throws if the framework passes a null base context.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }
}
