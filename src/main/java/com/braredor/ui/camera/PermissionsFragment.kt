/*
 * Gates the camera screen on runtime permissions. On creation, if every permission from
 * ProfileFieldAdapter.requiredPermissions() is granted, it navigates straight to the camera.
 * Otherwise it requests them with request code 10. The result callback then either performs the
 * same navigation or shows a denial toast and finishes the activity. isPermissionsGranted holds
 * the shared check.
 */
package com.braredor.ui.camera

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.core.content.ContextCompat
import sharedresources.StringIds
import cameraresources.CameraIds

class PermissionsFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!isPermissionsGranted(requireContext())) {
            requestPermissions(
                ProfileFieldAdapter.requiredPermissions(), 10
            )
        } else {
            val navHostFragment =
                requireActivity().supportFragmentManager.findFragmentById(CameraIds.nav_host_container) as NavHostFragment
            navHostFragment.navController.navigate(CardButtonConfig.actionPermissionsToCamera())
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for any other request code are ignored.
        if (requestCode == 10) {
            // Only the first entry decides. An empty result array, as when the request is
            // interrupted, counts as denied.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                val navHostFragment3 =
                    requireActivity().supportFragmentManager.findFragmentById(CameraIds.nav_host_container) as NavHostFragment
                navHostFragment3.navController.navigate(CardButtonConfig.actionPermissionsToCamera())
            } else {
                Toast.makeText(context, StringIds.permission_request_denied, Toast.LENGTH_LONG).show()
                activity?.finish()
            }
        }
    }

    companion object {

        /**
         * Returns true only when every required permission is granted. An empty list also gives
         * true.
         */
        fun isPermissionsGranted(context: Context) = ProfileFieldAdapter
            .requiredPermissions().all {
                ContextCompat.checkSelfPermission(context, it
                ) == PackageManager.PERMISSION_GRANTED
            }
    }
}
