/*
 * Empty abstract class with no fields or methods, and no direct instances.
 */
package com.ixdavio;

public abstract class PlaceholderBaseC {
}
