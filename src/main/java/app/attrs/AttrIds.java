package app.attrs;

/**
 * Reordering entries changes which attribute each index refers to.
 */
public final class AttrIds {
  // Attribute resource ids of a styleable, in declaration order
  public static final int[] themeAttrs = {
  16842966,
  16842967,
  16842968,
  16842969,
  2130903338,
  2130903340,
  2130903367,
  2130903371,
  2130903502
  };
}
