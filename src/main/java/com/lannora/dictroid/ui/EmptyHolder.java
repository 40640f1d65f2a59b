/*
 * Defines an empty package-private class with no fields or methods.
 */
package com.lannora.dictroid.ui;

class EmptyHolder {
}
