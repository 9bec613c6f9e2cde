/*
 * Lets the user start device pairing once Bluetooth access is in place. The onboarding button
 * calls bluetoothPermission. From API 31 it either asks for the BLUETOOTH_SCAN and
 * BLUETOOTH_CONNECT runtime permissions or goes on to pairing; on older versions it goes straight
 * on. Going on means turning Bluetooth on through BluetoothUtil if it is off, then opening
 * ConnectDeviceActivity as a cancellable flow. The permission answer comes back through
 * onRequestPermissionsResult, which either goes on the same way or shows a toast.
 */
package com.prireria.lively.connect

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.prireria.lively.BaseActivity
import com.prireria.lively.R
import com.prireria.lively.databinding.ActivityConnectDeviceIntroBinding
import com.prireria.lively.utilities.BluetoothUtil

class ConnectDeviceIntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityConnectDeviceIntroBinding>(this, R.layout.activity_connect_device_intro)

        // Back does nothing here, so this close button is the only way to leave without starting
        // pairing.
        attachCloseButton(this, findViewById<Toolbar>(R.id.toolbar)) { finish() }

        binding.content.onboardingButton.setOnClickListener {
            bluetoothPermission()
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled
        trace()
    }

    companion object {
        /**
         * Both are asked for in one dialog, and grantResults lists their answers in this array's
         * order.
         */
        val BLUETOOTH_PERMISSIONS_S = arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
        /**
         * Returned to onRequestPermissionsResult so it can tell this request apart from others.
         */
        const val PERMISSIONS_BLUETOOTH_CODE = 123
    }

    // Request Permissions to access Bluetooth Devices Target Version>=31
    private fun bluetoothPermission() {
        // Both checks run on every API level, but their results are used only in the API 31+
        // branch below.
        val hasConnectPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
        val hasScanPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Only ask for these permissions on runtime when running Android 12 or higher
            if (hasConnectPermission && hasScanPermission) {
                if (!BluetoothUtil.isBluetoothEnabled()) {
                    BluetoothUtil.enableBluetooth()
                }
                startConnectivity()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Nothing more happens here; the flow picks up again in onRequestPermissionsResult
                // after the user answers.
                ActivityCompat.requestPermissions(
                    this, BLUETOOTH_PERMISSIONS_S,
                    PERMISSIONS_BLUETOOTH_CODE
                )
            } else {
                if (!BluetoothUtil.isBluetoothEnabled()) {
                    BluetoothUtil.enableBluetooth()
                }
                startConnectivity()
            }
        } else {
            if (!BluetoothUtil.isBluetoothEnabled()) {
                BluetoothUtil.enableBluetooth()
            }
            startConnectivity()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_BLUETOOTH_CODE) {
            // Only the first answer, for BLUETOOTH_SCAN, is read here. An empty array, which
            // Android sends when the request is cancelled, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BluetoothUtil.enableBluetooth()
                // Pairing starts only if Bluetooth reports enabled right after enableBluetooth
                // returns; otherwise the user stays here and can press the button again.
                if (BluetoothUtil.isBluetoothEnabled()) {
                    startConnectivity()
                }
            } else {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.connect_device_button_permission),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    private fun startConnectivity() {
        val intent = Intent(this, ConnectDeviceActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With true here, ConnectDeviceActivity shows its cancel option and lets back leave the
        // pairing flow.
        intent.putExtra(ConnectDeviceActivity.EXTRA_CANCELLABLE, true)
        startActivity(intent)
    }
}
