package unnamed;

public final class FrameColors {
  // Corner frame indices for the top and bottom of the frame
  public static final int[] topCornerFrames = { 10, 12 };
  public static final int[] bottomCornerFrames = { 11, 13 };

  // Border colors
  public static final int[] frameColors = { 0xffffff, 0x84fffb };
}
