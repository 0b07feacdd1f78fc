/*
 * Builds the scan step configurations for a document capture flow, each naming the storage key,
 * title and instruction texts for one photo. configsFor decides how many steps a document gets and
 * in what order, and createConfig fills in each step. In two-sided flows the back photo goes to
 * its own ".back" key. configForKey serves screens that ask for a config by document key.
 */
package com.valvatia.sip.ui.scanflow.scan

import com.valvatia.sip.app.R
import com.valvatia.sip.documents.DocumentTypes

/** Generates [ScanActivity.ScanConfig]s for standard document scans. */
class DocumentScanConfigs {

    /**
     * BACK_FIRST and FRONT_LAST call this method again for BACK or FRONT and then copy the result
     * with other texts. documentType is only read for GENERIC, which leaves it null on the
     * two-sided configs.
     */
    fun createConfig(
        type: Type,
        documentType: String? = null,
    ): ScanActivity.ScanConfig {
        return when (type) {
            // documentType!! throws a NullPointerException here if the caller passed no document
            // type.
            Type.GENERIC -> ScanActivity.ScanConfig(
                documentKey = "documents.genericId.image",
                title = R.string.scan_generic_title,
                document = DocumentTypes.labelFor(documentType!!),
                instructions = R.string.scan_instructions,
                toast = R.string.scan_generic_toast_fingers,
                false,
                false,
            )

            Type.FRONT -> ScanActivity.ScanConfig(
                documentKey = "documents.genericId.image",
                title = R.string.scan_front_title,
                document = null,
                instructions = R.string.scan_instructions,
                toast = R.string.scan_front_toast,
                false,
                false,
            )

            Type.BACK -> ScanActivity.ScanConfig(
                documentKey = "documents.genericId.image.back",
                title = R.string.scan_back_title,
                document = null,
                instructions = R.string.scan_back_instructions_now,
                toast = R.string.scan_back_toast_now,
                false,
                false,
            )

            // Keeps BACK's ".back" key and title, and swaps in the texts used when the back is the
            // first photo taken.
            Type.BACK_FIRST -> createConfig(Type.BACK, documentType).copy(
                instructions = R.string.scan_instructions,
                toast = R.string.scan_back_toast,
            )

            Type.FRONT_LAST -> createConfig(Type.FRONT, documentType).copy(
                instructions = R.string.scan_front_instructions_now,
                toast = R.string.scan_front_toast_now,
            )
        }
    }

    /**
     * Only "documents.utilityBill" is known. Any other key throws a RuntimeException rather than
     * returning a default.
     */
    fun configForKey(key: String): ScanActivity.ScanConfig {
        return when (key) {
            "documents.utilityBill" -> {
                ScanActivity.ScanConfig(
                    documentKey = "documents.utilityBill.image",
                    title = R.string.scan_utility_bill_title,
                    document = null,
                    instructions = R.string.scan_instructions,
                    toast = R.string.scan_generic_toast_fingers,
                    false,
                    false,
                )
            }

            else -> throw RuntimeException("No scan config for $key")
        }
    }

    /**
     * List order is the capture order. For example, hasTwoSided=true and backFirst=true gives
     * [BACK_FIRST, FRONT_LAST], so the back is scanned first. backFirst is ignored when
     * hasTwoSided is false.
     */
    fun configsFor(
        hasTwoSided: Boolean,
        documentType: String,
        backFirst: Boolean = false,
    ): List<ScanActivity.ScanConfig> {
        return if (!hasTwoSided) {
            listOf(createConfig(Type.GENERIC, documentType))
        } else {
            if (!backFirst) {
                listOf(
                    createConfig(Type.FRONT, documentType),
                    createConfig(Type.BACK, documentType),
                )
            } else {
                listOf(
                    createConfig(Type.BACK_FIRST, documentType),
                    createConfig(Type.FRONT_LAST, documentType),
                )
            }
        }
    }

    enum class Type {
        FRONT,
        BACK,
        BACK_FIRST,
        FRONT_LAST,
        GENERIC
    }
}
