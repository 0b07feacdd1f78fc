/*
 * Builds the OkHttp certificate pinner for the identity service hosts. HTTPS connections to them
 * are accepted only when the certificate chain contains one of the listed SHA-256 public-key
 * hashes.
 */
package com.valvatia.sip.util

import okhttp3.CertificatePinner

class CertificatePinnerProvider {
    companion object {
        fun buildCertificatePinner(): CertificatePinner {
            // The same five pins are registered for both host patterns, and OkHttp accepts a
            // connection when any one pin matches a certificate in the chain. A single * matches
            // exactly one leading label, so neither pattern covers the bare domain or deeper
            // subdomains, and the api subdomain's hosts need their own pattern.
            return CertificatePinner.Builder()
                .add("*.identity-service.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                .add("*.identity-service.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                .add("*.identity-service.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                .add("*.identity-service.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                .add("*.identity-service.example", "sha256/dBOXmx/l/KJA/59+RWObnSiaJsP66TKWdQ8jb/YhmS4=")
                .add("*.api.identity-service.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
                .add("*.api.identity-service.example", "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=")
                .add("*.api.identity-service.example", "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=")
                .add("*.api.identity-service.example", "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=")
                .add("*.api.identity-service.example", "sha256/dBOXmx/l/KJA/59+RWObnSiaJsP66TKWdQ8jb/YhmS4=")
                .build()
        }
    }
}
