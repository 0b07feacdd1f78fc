/*
 * Package-private class with no fields, methods or explicit constructors.
 */
package com.valvatia.sip.di.component;

class GeneratedModuleRegistry {
}
