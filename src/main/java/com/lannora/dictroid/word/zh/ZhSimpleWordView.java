package com.lannora.dictroid.word.zh;

/** a view of a simple Chinese word */
public interface ZhSimpleWordView extends ZhWordBase {
}
