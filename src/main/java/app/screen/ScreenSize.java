package app.screen;

/**
 * Attribute resource ids for the screen size qualifiers.
 */
public final class ScreenSize {

  public static final int isSmall = 2130968583;

  public static final int isLarge = 2130968581;

  /**
   * Assigned in the static block, so unlike the others it is not a compile-time constant inlined
   * into callers.
   */
  public static final int isTablet;

  public static final int isTV = 2130968584;

  public static final int isPhone = 2130968582;

  static {
    isTablet = 2130968585;
  }
}
