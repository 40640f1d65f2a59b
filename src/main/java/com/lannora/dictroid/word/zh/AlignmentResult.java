package com.lannora.dictroid.word.zh;

/** represents a type of relationship between two words */
public enum AlignmentResult {
	/** the words match exactly */
	EQUAL,
	/** the base covers the guest */
	BASE_IS_COVERING,
	/** the guest covers the base */
	GUEST_IS_COVERING,
	/** the words do not completely match but are not incompatible */
	MISALIGNED,
	/** the words are incompatible */
	INCOMPATIBLE;
}
