/*
 * Hosts the FAQ navigation graph under a toolbar that serves as the action bar. The content view
 * must be set before the nav controller lookup, because findNavController searches the activity's
 * views for the host fragment. The toolbar is wired to the controller and then given its own click
 * listener, which replaces the up handling that setupWithNavController installed.
 */
package com.prireria.lively.meds.ui.faq

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import com.prireria.lively.R
import com.prireria.lively.databinding.ActivityMedsFaqBinding

class MedsFaqActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMedsFaqBinding
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars; this is set before super.onCreate runs.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        binding = ActivityMedsFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbarMedFaq)

        val navController = findNavController(R.id.nav_host_fragment_content_meds_faq)
        // No openable layout is set and the fallback listener returns false, so going up from the
        // start destination reports unhandled instead of opening a drawer.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.toolbarMedFaq.setupWithNavController(navController, appBarConfiguration)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The toolbar's up button closes this activity
        binding.toolbarMedFaq.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_meds_faq)
        // Uses the default handling when the controller cannot go up.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }
}
