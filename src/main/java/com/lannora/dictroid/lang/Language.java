package com.lannora.dictroid.lang;

import com.lannora.dictroid.util.AndroidUtils;
import com.lannora.dictroid.util.AppSettings;

import java.util.LinkedHashSet;

/** Base class for languages of a word supported by Dictroid. */
public abstract class Language {
  /** Unique name for language */
  private final String name;
  /** Short name for language */
  private final String shortName;
  /** Full name for language */
  private final String fullName;
  /** Code covering this language */
  private final AppSettings code;

  /**
   * Starts with this language itself, so the alias set is never empty.
   */
  protected LinkedHashSet<Language> aliases;

  protected Language(final String name, final String shortName, final String fullName,
                     final AppSettings code) {
    this.name = name;
    this.shortName = shortName;
    this.fullName = fullName;
    this.code = code;
    this.aliases = AndroidUtils.newLinkedHashSet(this);
    // Registration by name happens here, before any subclass fields are set.
    LanguageRegistry.register(this);
  }

  /** @return unique name for language */
  public String getName() {
    return name;
  }

  /** Generates hash code for this object equal to hash code of name. */
  @Override
  public int hashCode() {
    // Only the name takes part in hashing and equality; the short name, full name and code are
    // ignored.
    return name.hashCode();
  }

  /** Object is equals if and only if it is a Language with equal name. */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Language)) return false;
    Language other = (Language) o;
    return name.equals(other.name);
  }

  /** @return name of the language */
  @Override
  public String toString() {
    return name;
  }
}
