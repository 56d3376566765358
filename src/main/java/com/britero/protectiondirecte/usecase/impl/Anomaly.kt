/*
 * Resolves user-facing anomaly alert texts from string resources. Each function looks up one fixed
 * resource with the given Context, so the text follows that Context's locale and configuration.
 * Nothing is cached, and no state is held between calls.
 */
package com.britero.protectiondirecte.usecase.impl

import android.content.Context
import com.britero.protectiondirecte.R

object Anomaly {

    /**
     * The general power supply alert, next to the separate main and secondary power supply
     * variants below.
     */
    fun getAnomalyPowerSupplyAlert(context: Context): String {
        return context.getString(R.string.anomaly_power_supply_alert)
    }

    fun getAnomalyMainPowerSupplyAlert(context: Context): String {
        return context.getString(R.string.anomaly_main_power_supply_alert)
    }

    fun getAnomalySecondaryPowerSupplyAlert(context: Context): String {
        return context.getString(R.string.anomaly_secondary_power_supply_alert)
    }

    /**
     * The mechanical and wired auto-protection alerts come from separate resources, so callers
     * must choose the matching one.
     */
    fun getAnomalyAutoProtectionMechanicalAlert(context: Context): String {
        return context.getString(R.string.anomaly_auto_protection_mechanical_alert)
    }

    fun getAnomalyDefaultMediaAlert(context: Context): String {
        return context.getString(R.string.anomaly_default_media_alert)
    }

    fun getAnomalyAutoProtectionWiredAlert(context: Context): String {
        return context.getString(R.string.anomaly_auto_protection_wired_alert)
    }

    /**
     * ADSL, GSM and RTC media alerts each have their own resource, unlike the generic default
     * media alert.
     */
    fun getAnomalyMediaADSLlAlert(context: Context): String {
        return context.getString(R.string.anomaly_media_adsl_alert)
    }

    fun getAnomalyMediaGSMAlert(context: Context): String {
        return context.getString(R.string.anomaly_media_gsm_alert)
    }

    fun getAnomalyMediaRTCAlert(context: Context): String {
        return context.getString(R.string.anomaly_media_rtc_alert)
    }

    fun getAnomalyRadioAlert(context: Context): String {
        return context.getString(R.string.anomaly_radio_alert)
    }

    fun getAnomalyOutOfOrderAlert(context: Context): String {
        return context.getString(R.string.anomaly_out_of_order_alert)
    }

    fun getAnomalyLoopAlert(context: Context): String {
        return context.getString(R.string.anomaly_loop_alert)
    }

    fun getAnomalyMaskAlert(context: Context): String {
        return context.getString(R.string.anomaly_mask_alert)
    }

    fun getAnomalySensorAlert(context: Context): String {
        return context.getString(R.string.anomaly_sensor_alert)
    }

    /**
     * This one reads the anomaly_inhibited_alert resource, whose key differs from the function
     * name's wording.
     */
    fun getAnomalyInhibitionAlert(context: Context): String {
        return context.getString(R.string.anomaly_inhibited_alert)
    }
}
