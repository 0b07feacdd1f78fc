/*
 * Response model holding only a status string, with a toString that prints that status.
 */
package com.valvatia.sip.data.model.response

data class VerifyByCodeResponse1(
    val status: String)
{
    class Certificates {
    }
    override fun toString(): String {
        return "VerifyByCodeResponse1(status=$status)"
    }
}
