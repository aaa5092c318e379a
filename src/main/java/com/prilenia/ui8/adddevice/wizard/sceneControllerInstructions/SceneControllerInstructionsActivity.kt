/*
 * Shows pairing instructions as tabbed pages for one device type. start puts the device type id
 * into the intent extras, and onCreate reads it back, sets the toolbar title and passes the id to
 * an InstructionsPagerAdapter. The TabLayout then mirrors that adapter's pages. Opening the screen
 * and leaving it play opposite slide animation pairs.
 */
package com.prilenia.ui8.adddevice.wizard.sceneControllerInstructions

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.homeautomation.signature.R
import com.prilenia.R.id
import com.prilenia.base.views.BoldTextView
import com.prilenia.base.views.RegularTextView
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.util.Locale

class SceneControllerInstructionsActivity : AppCompatActivity() {

    private lateinit var deviceTypeId : String
    private val toolbar by lazy { findViewById<View>(id.toolbar)!! }
    private val viewPager by lazy { findViewById<ViewPager>(id.viewPager)!! }
    private val tabLayout by lazy { findViewById<TabLayout>(id.tabLayout)!! }

    companion object {
        fun start(activity : FragmentActivity, deviceTypeId: String?) {
            val intent = Intent(activity, SceneControllerInstructionsActivity::class.java)
            // onCreate reads this same "DEVICE_TYPE_ID_KEY" extra; a null id is stored as a null
            // extra.
            intent.putExtra("DEVICE_TYPE_ID_KEY", deviceTypeId)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.anim_from_left,R.anim.anim_to_right)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, so the reverse of start's animation pair applies while
        // leaving this screen.
        overridePendingTransition(R.anim.anim_from_right,R.anim.anim_to_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_scene_controller_instructions)
        // Calling toString() on a missing extra gives the text "null" rather than a Kotlin null,
        // so deviceTypeId is initialized before the adapter reads it.
        deviceTypeId = intent?.extras?.getString("DEVICE_TYPE_ID_KEY").toString()

        // The title string is upper-cased using the device's default locale.
        toolbar.findViewById<BoldTextView>(id.titleTextView)!!.text = resources.getString(R.string.ui7_associate_shade).uppercase(Locale.getDefault())

        // Set up the UI buttons.

        toolbar.findViewById<RegularTextView>(id.backButton)!!.setOnClickListener {
            onBackPressed()
        }

        viewPager.apply {

            // The adapter builds its pages from deviceTypeId through the support fragment manager.
            adapter = InstructionsPagerAdapter(supportFragmentManager,deviceTypeId)

        }

        viewPager.setCurrentItem(0);
        // Called after the adapter is set, so the tabs are created from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager)
    }
}
