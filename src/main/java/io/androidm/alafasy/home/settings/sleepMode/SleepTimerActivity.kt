/*
 * Lets the user switch a sleep timer on or off and pick one of five options. Both choices are kept
 * as strings in AppPreferences under "TIMER_ENABLE" and "TIMER_VALUE". onCreate restores the
 * switch and the options panel from those keys, marks the stored option through setTimer, and only
 * then attaches the switch listener. Both the switch listener and onClick first write the
 * preference, then refresh the view, then call offPlayer. offPlayer sends a local "PLAYER_TIMER"
 * broadcast with no extras.
 */
package io.androidm.alafasy.home.settings.sleepMode

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.androidm.alafasy.R
import io.androidm.alafasy.remote.local.AppPreferences
import io.androidm.alafasy.utils.SwitchButton

/**
 * Implements View.OnClickListener itself, so the five option views share one onClick that tells
 * them apart by view id.
 */
class SleepTimerActivity : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sleep_timer)
        // Back closes the screen without touching either preference.
        findViewById<AppCompatImageView>(R.id.backImg).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Only the exact string "true" turns the switch on and shows the panel. Any other stored
        // value leaves the switch off and the panel GONE.
        if (AppPreferences.getString(
                this@SleepTimerActivity,
                "TIMER_ENABLE"
            ) == "true"
        ) {
            findViewById<SwitchButton>(R.id.timerSwitch).setChecked(true)
            findViewById<LinearLayout>(R.id.timerLayout).visibility = View.VISIBLE
        } else {
            findViewById<SwitchButton>(R.id.timerSwitch).setChecked(false)
            findViewById<LinearLayout>(R.id.timerLayout).visibility = View.GONE
        }
        // Each option is wired here whatever the switch state; while the panel is hidden they
        // cannot be tapped.
        findViewById<AppCompatTextView>(R.id.thirtyMinTimer).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.oneHourTimer).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.twoHourTimer).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.threeHourTimer).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.fourHourTimer).setOnClickListener(this)
        // Runs after the views exist and reads TIMER_VALUE, so the tick shows the last saved
        // choice even while the panel is hidden.
        setTimer()

        // The setChecked calls above ran before any listener was attached, so restoring state
        // writes no preference and sends no broadcast.
        findViewById<SwitchButton>(R.id.timerSwitch).setOnCheckedChangeListener(null)
        findViewById<SwitchButton>(R.id.timerSwitch).setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: SwitchButton?, isChecked: Boolean) {
                // Boolean.toString gives "true" or "false", the same strings compared at creation.
                AppPreferences.putString(this@SleepTimerActivity, "TIMER_ENABLE", isChecked.toString())
                if (isChecked) {
                    // Slides the panel down from one panel-height above its place to its resting
                    // spot over 300 ms. For example, a 240 px panel starts at a y offset of -240
                    // and ends at 0.
                    val animate = TranslateAnimation(
                        0f,
                        0f,
                        (-findViewById<LinearLayout>(R.id.timerLayout).getHeight()).toFloat(),
                        0f

                    )
                    animate.setDuration(300)
                    findViewById<LinearLayout>(R.id.timerLayout).startAnimation(animate)
                    findViewById<LinearLayout>(R.id.timerLayout).visibility = View.VISIBLE
                } else {

                    // Reverse slide: the panel moves up by its own height over 200 ms. INVISIBLE
                    // then keeps its space in the layout, whereas the GONE set at creation does
                    // not.
                    val animate = TranslateAnimation(
                        0f,
                        0f,
                        0f,
                        (-findViewById<LinearLayout>(R.id.timerLayout).getHeight()).toFloat()

                    )
                    animate.setDuration(200)
                    findViewById<LinearLayout>(R.id.timerLayout).startAnimation(animate)
                    findViewById<LinearLayout>(R.id.timerLayout).visibility = View.INVISIBLE

                }
                // Broadcasts on every toggle, on or off, after the new TIMER_ENABLE has been
                // written.
                offPlayer()
            }
        })


    }

    // Shows the selection marker (R.drawable.ic_tick_selected) at the end of the stored timer option only
    private fun setTimer() {
        // The when has no else branch, so a value other than the five strings leaves every
        // drawable as it was. The argument order is left, top, right, bottom, and 0 means no
        // drawable. Each branch therefore puts the tick in the right slot of one view and clears
        // all four sides of the other four, so at most one tick shows after any matching call.
        val timerValue = AppPreferences.getString(this@SleepTimerActivity, "TIMER_VALUE")
        when (timerValue) {
            "30" -> {
                // "30" branch: only thirtyMinTimer gets the tick, and any tick left on another
                // option from an earlier choice is removed.
                findViewById<AppCompatTextView>(R.id.thirtyMinTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_tick_selected,
                    0
                )
                findViewById<AppCompatTextView>(R.id.oneHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.twoHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.threeHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.fourHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
            "60" -> {
                // "60" branch: only oneHourTimer is ticked.
                findViewById<AppCompatTextView>(R.id.thirtyMinTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.oneHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_tick_selected,
                    0
                )
                findViewById<AppCompatTextView>(R.id.twoHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.threeHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.fourHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
            "120" -> {
                // "120" branch: only twoHourTimer is ticked.
                findViewById<AppCompatTextView>(R.id.thirtyMinTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.oneHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.twoHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_tick_selected,
                    0
                )
                findViewById<AppCompatTextView>(R.id.threeHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.fourHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
            "180" -> {
                // "180" branch: only threeHourTimer is ticked.
                findViewById<AppCompatTextView>(R.id.thirtyMinTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.oneHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.twoHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.threeHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_tick_selected,
                    0
                )
                findViewById<AppCompatTextView>(R.id.fourHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }
            "240" -> {
                findViewById<AppCompatTextView>(R.id.thirtyMinTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.oneHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.twoHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<AppCompatTextView>(R.id.threeHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                // "240" branch: fourHourTimer is ticked after the other four are cleared above.
                findViewById<AppCompatTextView>(R.id.fourHourTimer).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_tick_selected,
                    0
                )
            }

        }

    }

    /**
     * The order matters: the preference is written first so that setTimer, which reads it back,
     * ticks the choice just saved; then offPlayer signals the change. Views with any other id fall
     * through and do nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.thirtyMinTimer -> {
                // For example, tapping thirtyMinTimer stores "30", so setTimer takes its "30"
                // branch and only that option shows the tick.
                AppPreferences.putString(this@SleepTimerActivity, "TIMER_VALUE", "30")
                setTimer()
                offPlayer()
            }
            R.id.oneHourTimer -> {
                AppPreferences.putString(this@SleepTimerActivity, "TIMER_VALUE", "60")
                setTimer()
                offPlayer()
            }
            R.id.twoHourTimer -> {
                AppPreferences.putString(this@SleepTimerActivity, "TIMER_VALUE", "120")
                setTimer()
                offPlayer()
            }
            R.id.threeHourTimer -> {
                AppPreferences.putString(this@SleepTimerActivity, "TIMER_VALUE", "180")
                setTimer()
                offPlayer()
            }
            R.id.fourHourTimer -> {
                // Stores "240", the last string setTimer matches.
                AppPreferences.putString(this@SleepTimerActivity, "TIMER_VALUE", "240")
                setTimer()
                offPlayer()
            }
        }
    }

    /**
     * Sent through LocalBroadcastManager, so it reaches only receivers registered in this app's
     * process for the "PLAYER_TIMER" action. The intent carries no extras, so the new switch state
     * and option exist only in the preferences written before each call.
     */
    private fun offPlayer() {
        val intent = Intent("PLAYER_TIMER")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
