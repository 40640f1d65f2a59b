package com.lannora.dictroid.word.zh;

/** a view of a Chinese word */
public interface ZhWordView extends ZhWordBase, ZhSyllableView {
}
