package com.lannora.dictroid.word.zh.view;

/**
 * Combines sizing through sizeFor with drawing through draw.
 */
interface SyllableDrawer extends ColorProvider, Drawer {
}
