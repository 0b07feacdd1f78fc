/*
 * Six statuses, each storing its own name as text: awaiting input or dependency, validating,
 * accepted, invalid and template.
 */
package com.valvatia.credentialwallet.interfaces

enum class UCAStatus(val str: String) {
    AWAITING_USER_INPUT("AWAITING_USER_INPUT"),
    AWAITING_DEPENDENCY("AWAITING_DEPENDENCY"),
    ACCEPTED("ACCEPTED"),
    INVALID("INVALID"),
    VALIDATING("VALIDATING"),
    TEMPLATE("TEMPLATE");


}
