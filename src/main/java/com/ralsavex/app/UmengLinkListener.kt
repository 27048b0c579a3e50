/*
 * Implements OaidProvider for three id services chosen by mode, where any mode other than 1 or 2
 * counts as the MSA one. isSupported2 only checks that a package is installed. getOaid binds the
 * matching service through OaidServiceBinder and reads the id with one transaction on the named
 * interface. The binder hands the result or error to the listener.
 */
package com.ralsavex.app

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import oaid.OaidListener
import oaid.OaidProvider
import oaidservice.OaidServiceBinder

/**
 * OAID of the generic sources that requestOaid tries by mode: 1 the ASUS supplementary-id
 * service, 2 the Google advertising id (GMS), 3 the MSA id service (com.mdid.msa).
 */
class UmengLinkListener(
    private val context: Context?,
    private val mode: Int,
) : OaidProvider {
    override fun isSupported2(): Boolean {
        return when (mode) {
            1 -> OaidServiceBinder.hasPackage(context, "com.asus.msa.SupplementaryDID")
            // Mode 2 tests for the Play Store package, while getOaid binds the Play services
            // package.
            2 -> OaidServiceBinder.hasPackage(context, "com.android.vending")
            else -> OaidServiceBinder.hasPackage(context, "com.mdid.msa")
        }
    }

    override fun getOaid(oaidListener: OaidListener) {
        // With no context getOaid returns without calling the listener, so the caller gets neither
        // an id nor an error.
        val context = context ?: return
        when (mode) {
            1 -> OaidServiceBinder.bind(
                context,
                Intent("com.asus.msa.action.ACCESS_DID").setComponent(
                    ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService")
                ),
                oaidListener,
            ) { OaidServiceBinder.transact(it, "com.asus.msa.SupplementaryDID.IDidAidlInterface", 3) }

            2 -> OaidServiceBinder.bind(
                context,
                Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                oaidListener,
            ) { OaidServiceBinder.transact(it, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService", 1) }

            else -> {
                // The MSA service is started with the caller's package name before it is bound.
                val intent = Intent("com.bun.msa.action.bindto.service")
                    .setComponent(ComponentName("com.mdid.msa", "com.mdid.msa.service.MsaIdService"))
                    .putExtra("com.bun.msa.param.pkgname", context.packageName)
                try {
                    // Intent(intent) copies the component and the package-name extra, so the start
                    // request differs from the bind request only in its action. If the start
                    // throws, the error goes to the listener and binding is skipped.
                    context.startService(Intent(intent).setAction("com.bun.msa.action.start.service"))
                } catch (e: Exception) {
                    oaidListener.onOAIDGetError(e)
                    return
                }
                OaidServiceBinder.bind(context, intent, oaidListener) {
                    OaidServiceBinder.transact(it, "com.bun.lib.MsaIdInterface", 3)
                }
            }
        }
    }
}
