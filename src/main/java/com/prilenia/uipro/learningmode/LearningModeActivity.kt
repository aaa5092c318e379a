/*
 * Shows the learning mode screen inside the menu drawer activity by setting its title, supplying
 * LearningModeFragment as content and reporting its menu index.
 */
package com.prilenia.uipro.learningmode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.homeautomation.signature.R
import com.prilenia.activities.MenuDrawerActivity

class LearningModeActivity : MenuDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.ui8_learning_mode)
    }

    override fun createContentFragment(): Fragment {
        return LearningModeFragment.companion.newInstance()
    }

    override fun getSelectedMenuIndex(): Int {
        return 32
    }

    companion object {
        /**
         * Exposed as static for Java callers, and the intent carries no extras.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, LearningModeActivity::class.java)
        }
    }
}
