package com.lannora.dictroid.word.zh.view;

/**
 * Combines sizing through colorAt with drawing through draw2.
 */
interface SyllableDrawer extends ColorProvider, Drawer {
}
