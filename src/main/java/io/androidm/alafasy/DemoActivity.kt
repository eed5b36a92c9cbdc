/*
 * Shows the acitvtiyt_demo layout when created and adds nothing beyond the base activity.
 */
package io.androidm.alafasy

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class DemoActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acitvtiyt_demo)
    }

}
