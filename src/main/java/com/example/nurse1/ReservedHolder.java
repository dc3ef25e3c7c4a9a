/*
 * Declares an empty final class with no fields or methods.
 */
package com.example.nurse1;

public final class ReservedHolder {
}
