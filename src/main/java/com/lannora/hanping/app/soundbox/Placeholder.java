/*
 * Declares an empty package-private class with no members and no behaviour.
 */
package com.lannora.hanping.app.soundbox;

class Placeholder {

}
