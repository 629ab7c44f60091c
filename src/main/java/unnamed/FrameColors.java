package unnamed;

public final class FrameColors {
  // Corner frame indices for the top and bottom of the frame
  public static final int[] frameInnerColorsA = { 10, 12 };
  public static final int[] frameInnerColorsB = { 11, 13 };

  // Border colors
  public static final int[] frameColors = { 0xffffff, 0x84fffb };
}
