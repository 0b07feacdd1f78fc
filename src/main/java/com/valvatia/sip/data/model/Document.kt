package com.valvatia.sip.data.model

import com.amazonaws.services.s3.model.CannedAccessControlList

/**
 * A file to upload to S3: the bucket and object key it goes to, the local file, the server-side
 * encryption algorithm and the access the object gets.
 */
data class Document(val bucket: String, val key: String, val filePath: String, val encryption: String,
                    val cannedAcl: CannedAccessControlList)
