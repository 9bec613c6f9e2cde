/*
 * Lets a user pick the qa, staging or prod environment and then wipes local files, databases and
 * cache. It records the choice through LivelyConfig and finishes this activity and those below it
 * in the task with the same affinity. Half a second later it ends the process, so the next launch
 * starts without the old data.
 */
package com.prireria.lively

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.prireria.lively.application.LivelyConfig

import java.io.File

import kotlin.system.exitProcess

class SwitchEnvironmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_switch_environment)

        val switchTitle: TextView = findViewById(R.id.switch_environment_header_title_text)
        val qaButton: Button = findViewById(R.id.switch_config_buttonQa)
        val stagingButton: Button = findViewById(R.id.switch_config_buttonStaging)
        val prodButton: Button = findViewById(R.id.switch_config_buttonProd)
        val cancelButton: Button = findViewById(R.id.switch_config_buttonCancel)

        switchTitle.text = getString(R.string.switch_environment_title)

        qaButton.setOnClickListener { switchEnvironment("qa") }
        stagingButton.setOnClickListener { switchEnvironment("staging") }
        prodButton.setOnClickListener { switchEnvironment("prod") }
        cancelButton.setOnClickListener { finish() }
    }

    private fun switchEnvironment(environmentName: String) {
        val dir1 = File(this.filesDir.toString())
        val dir2 = File(this.dataDir, "databases")
        val cache = this.cacheDir

        for (dir in listOf(dir1, dir2)) {
            // Only files are deleted here. Directories found in the walk are kept, so filesDir and
            // databases remain as empty trees.
            dir.walk().forEach { file ->
                if (!file.isDirectory) {
                    file.delete()
                }
            }
        }

        // The cache directory, unlike the two above, is removed whole, the directory itself
        // included.
        cache.deleteRecursively()

        Toast.makeText(applicationContext, "Switched to $environmentName", Toast.LENGTH_LONG).show()
        LivelyConfig.changeEnvironment(applicationContext, environmentName)

        finishAffinity()

        // The process exit is posted 500 ms later rather than run at once, leaving the toast and
        // the finishing activities that time before the process ends.
        Handler(Looper.getMainLooper()).postDelayed({
            exitProcess(0)
        }, 500)
    }
}
