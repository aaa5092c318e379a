/*
 * Hosts the smart start list screen inside the drawer activity. onCreate sets the data-bound
 * layout and installs the titleLayout toolbar as the action bar with its default title hidden. It
 * then writes the screen title into titleTV in place of that title.
 */
package com.prilenia.uipro.smartstart.list

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil

import com.homeautomation.signature.R
import com.prilenia.drawer.BaseDrawerActivity
import com.prilenia.databinding.SmartStartListActivityBinding
import com.prilenia.menu.fragments.MenuFragment

class SmartStartListActivity : BaseDrawerActivity() {
    // Override functions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<SmartStartListActivityBinding>(this, R.layout.smart_start_list_activity)

        setSupportActionBar(findViewById<Toolbar>(R.id.titleLayout))
        val bar = supportActionBar
        bar?.setDisplayShowTitleEnabled(false)

        // titleTV is looked up through com.prilenia.R rather than the imported R, and !! makes a
        // layout without it fail at once.
        val titleTV = findViewById<TextView>(com.prilenia.R.id.titleTV)
        titleTV!!.setText(R.string.ui8_smart_start_list_title)

        initViews()
    }

    override fun getMenuFragment(): MenuFragment? {
        return supportFragmentManager.findFragmentById(R.id.menuFragment) as MenuFragment
    }

    override fun getSelectedMenuIndex(): Int {
        return 31
    }
}
