/*
 * Holds one labelled device property and builds a fixed list of them from android.os.Build.
 * getDeviceInfo reads the static Build fields on each call and wraps each in a key and value pair,
 * in a fixed order from MODEL to VERSION INCREMENTAL, so a caller can show them as rows. The class
 * is Serializable, so the pairs can be written through Java serialization.
 */
package com.midedor.updatesoftware.model

import android.content.Context
import android.os.Build
import java.io.Serializable

/**
 * key is a display label and does not always match the Build field name; value is that field's
 * string form.
 */
class DeviceModel(
    val key: String,
    val value: String
) : Serializable {
    companion object {
        val context: Context? = null
        /**
         * Returns a new list on each call holding 20 entries, one for each add below, in the order
         * they are added.
         */
        fun getDeviceInfo(): ArrayList<DeviceModel> {
            val result =
                ArrayList<DeviceModel>()
            result.clear()
            result.add(
                DeviceModel(
                    "MODEL",
                    Build.MODEL
                )
            )
            result.add(
                DeviceModel(
                    "MANUFACTURER",
                    Build.MANUFACTURER
                )
            )
            result.add(
                DeviceModel(
                    "BRAND",
                    Build.BRAND
                )
            )
            result.add(
                DeviceModel(
                    "HARDWARE",
                    Build.HARDWARE
                )
            )
            result.add(
                DeviceModel(
                    "BOARD",
                    Build.BOARD
                )
            )
            result.add(
                DeviceModel(
                    "BOOTLOADER",
                    Build.BOOTLOADER
                )
            )
            result.add(
                DeviceModel(
                    "CPU_ABI",
                    Build.CPU_ABI
                )
            )
            result.add(
                DeviceModel(
                    "DISPLAY",
                    Build.DISPLAY
                )
            )
            result.add(
                DeviceModel(
                    "FINGERPRINT",
                    Build.FINGERPRINT
                )
            )
            result.add(
                DeviceModel(
                    "HOST",
                    Build.HOST
                )
            )
            // Build.ID is shown under the label BUILD NUMBER rather than its own name.
            result.add(
                DeviceModel(
                    "BUILD NUMBER",
                    Build.ID
                )
            )
            result.add(
                DeviceModel(
                    "PRODUCT",
                    Build.PRODUCT
                )
            )
            result.add(
                DeviceModel(
                    "SERIAL",
                    Build.SERIAL
                )
            )
            result.add(
                DeviceModel(
                    "TAGS",
                    Build.TAGS
                )
            )
            result.add(
                DeviceModel(
                    "TYPE",
                    Build.TYPE
                )
            )
            // Build.UNKNOWN is the placeholder string Build uses for values it cannot supply, not
            // a device property, so this row reads the same on every device.
            result.add(
                DeviceModel(
                    "UNKNOWN",
                    Build.UNKNOWN
                )
            )
            result.add(
                DeviceModel(
                    "USER",
                    Build.USER
                )
            )
            result.add(
                DeviceModel(
                    "VERSION RELEASE",
                    Build.VERSION.RELEASE
                )
            )
            // SDK_INT is an Int, unlike the String fields around it, so it is converted first; for
            // example 29 becomes "29".
            result.add(
                DeviceModel(
                    "VERSION SDK",
                    Build.VERSION.SDK_INT.toString()
                )
            )
            result.add(
                DeviceModel(
                    "VERSION INCREMENTAL",
                    Build.VERSION.INCREMENTAL
                )
            )
            return result
        }
    }
}
